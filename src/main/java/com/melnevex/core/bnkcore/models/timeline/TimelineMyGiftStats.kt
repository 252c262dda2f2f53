/*
 * Carries a nullable rank and gift amount through an Android Parcel. Each is written as an int
 * presence flag (0 for null, 1 for set), followed by the long only when present, and
 * createFromParcel reads the two fields back in that same order.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimelineMyGiftStats(
        @SerializedName("rank")
        var rank: Long? = null,
        @SerializedName("amount")
        var amount: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: rank null and amount 5 write the ints 0 and 1, then the long 5.
        if (rank == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(rank!!)
        }

        if (amount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(amount!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineMyGiftStats> {
            override fun createFromParcel(parcel: Parcel): TimelineMyGiftStats {
                return TimelineMyGiftStats(
                        if (parcel.readInt() == 0) null
                        else parcel.readLong(),
                        if (parcel.readInt() == 0) null
                        else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TimelineMyGiftStats?> = arrayOfNulls(size)
        }
    }
}
