/*
 * Describes the person who posted a comment, mapped by Gson from JSON and made Parcelable.
 * Nullable Long ids are stored as an int flag followed by the long, and strings are stored
 * directly. It is read and written on its own through CREATOR, and is also embedded inline in a
 * CommentViewModel parcel.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CommenterInfo(
        @SerializedName("memberId")
        var memberId:Long? = null,

        @SerializedName("userId")
        var userId:Long? = null,

        @SerializedName("displayImageUrl")
        var displayImageUrl:String? = null,

        @SerializedName("displayName")
        var displayName:String? = null,

        @SerializedName("badgeId")
        var badgeId:Long? = null
): Parcelable {

    /**
     * The write order is memberId, userId, displayImageUrl, displayName, then badgeId. Any change
     * to it also shifts the bytes inside every parcel written by CommentViewModel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (memberId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(memberId!!)
        }
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId!!)
        }
        dest.writeString(displayImageUrl)
        dest.writeString(displayName)
        if (badgeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(badgeId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommenterInfo> = object : Parcelable.Creator<CommenterInfo> {
            override fun createFromParcel(parcel: Parcel): CommenterInfo {
                // For example, if badgeId was null, the last flag read is 0 and no long follows,
                // so badgeId comes back as null.
                return CommenterInfo(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong())
            }

            override fun newArray(size: Int): Array<CommenterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
