/*
 * Parcelable record of a blocked user's id, name and profile image string, passed between Android
 * components.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

class BlockedUserInfo() : Parcelable {
    var blockedUserId: Long? = null
    var blockedUserName: String? = null
    var blockedUserImageProfile: String? = null

    constructor(parcel: Parcel) : this() {
        // Fields are read in the order writeToParcel writes them: the id first as a boxed value
        // that may be null, then the two strings.
        blockedUserId = parcel.readValue(Long::class.java.classLoader) as? Long
        blockedUserName = parcel.readString()
        blockedUserImageProfile = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null id distinct from any number, and readValue pairs with it on the
        // way back.
        parcel.writeValue(blockedUserId)
        parcel.writeString(blockedUserName)
        parcel.writeString(blockedUserImageProfile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlockedUserInfo> {
        override fun createFromParcel(parcel: Parcel): BlockedUserInfo {
            return BlockedUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<BlockedUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
