/*
 * Holds a user name and a status string and carries them between Android components as a
 * Parcelable; unlike the sibling models it has no serialized-name annotations.
 */
package com.melnevex.core.bnkcore.flow.live.models

import android.os.Parcel
import android.os.Parcelable

class UserWatchLiveItem() : Parcelable {

    var userName: String? = null

    var userStatus: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads the name and then the status, matching the write order; either may come back null.
        userName = parcel.readString()
        userStatus = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserWatchLiveItem> {
        override fun createFromParcel(parcel: Parcel): UserWatchLiveItem {
            return UserWatchLiveItem(parcel)
        }

        override fun newArray(size: Int): Array<UserWatchLiveItem?> {
            return arrayOfNulls(size)
        }
    }

}
