/*
 * Holds one user's entry in a timeline item's gift ranking: user id, gift amount, rank, display
 * name, profile image, nullDisplayName and badge id. Gson reads it through the SerializedName
 * keys, and it passes between Android components as a Parcelable. Each Long is written as an int
 * presence flag followed by the value, and strings go through writeString, which handles null.
 * Creator.createFromParcel reads everything back in the same order, and the companion CREATOR is
 * the static entry point the framework uses.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimelineItemGiftStats(
    userId: Long? = null,
    giftAmount: Long? = null,
    rankNo: Long? = null,
    userDisplayName: String? = null,
    imageProfileUrl: String? = null,
    nullDisplayName: String? = null,
    badgeId: Long? = null
) : Parcelable {

    @SerializedName("userId")
    var userId: Long? = userId
    /**
     * Kotlin already generates getUserId for the property, so this explicit function takes the JVM
     * name userIdOf to avoid a signature clash; from Kotlin, both return the same value.
     */
    @JvmName("userIdOf") fun getUserId() = userId

    @SerializedName("giftAmount")
    var giftAmount: Long? = giftAmount

    @SerializedName("rankNo")
    var rankNo : Long? = rankNo

    @SerializedName("userDisplayName")
    var userDisplayName: String? = userDisplayName

    @SerializedName("imageProfileUrl")
    var imageProfileUrl: String? = imageProfileUrl

    @SerializedName("nullDisplayName")
    var nullDisplayName: String? = nullDisplayName

    @SerializedName("badgeId")
    var badgeId: Long? = badgeId
    /**
     * Renamed for the same reason as userIdOf: the property's own getter already takes the JVM
     * name getBadgeId.
     */
    @JvmName("badgeIdOf") fun getBadgeId() = badgeId

    /**
     * For example, userId 7, giftAmount null and rankNo 1 write the ints and longs 1, 7, 0, 1, 1
     * before the three strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        giftAmount?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        rankNo?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(userDisplayName)
        parcel.writeString(imageProfileUrl)
        parcel.writeString(nullDisplayName)
        badgeId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TimelineItemGiftStats> {
        override fun createFromParcel(parcel: Parcel): TimelineItemGiftStats {
            val userId = if (parcel.readInt() == 0) null else parcel.readLong()
            val giftAmount = if (parcel.readInt() == 0) null else parcel.readLong()
            val rankNo = if (parcel.readInt() == 0) null else parcel.readLong()
            val userDisplayName = parcel.readString()
            val imageProfileUrl = parcel.readString()
            val nullDisplayName = parcel.readString()
            // badgeId comes after the three strings because it was written last.
            val badgeId = if (parcel.readInt() == 0) null else parcel.readLong()
            return TimelineItemGiftStats(
                userId,
                giftAmount,
                rankNo,
                userDisplayName,
                imageProfileUrl,
                nullDisplayName,
                badgeId
            )
        }

        override fun newArray(size: Int): Array<TimelineItemGiftStats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineItemGiftStats> = Creator()
    }

}
