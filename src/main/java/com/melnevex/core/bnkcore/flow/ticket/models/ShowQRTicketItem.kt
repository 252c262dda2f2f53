/*
 * Holds three nullable Long values, quantity, memberId and ticketSkuId, for Gson mapping and
 * Parcel transport. Each value is written as an int flag, 0 for null and 1 for present. The long
 * follows the flag only when the value is present. The Creator reads the flags and values back in
 * the same field order.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShowQRTicketItem(
        @SerializedName("quantity")
        var quantity: Long? = null,

        @SerializedName("memberId")
        var memberId: Long? = null,

        @SerializedName("ticketSkuId")
        var ticketSkuId: Long? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // For example, quantity=null, memberId=5, ticketSkuId=7 writes 0, 1, 5, 1, 7. The reader
        // must consume each flag before it knows whether a long follows.
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because quantity is a mutable property, so Kotlin does not
            // smart-cast it after the null check.
            dest.writeLong(quantity!!)
        }

        if (memberId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(memberId!!)
        }

        if (ticketSkuId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(ticketSkuId!!)
        }

    }

    class Creator : Parcelable.Creator<ShowQRTicketItem> {
        override fun createFromParcel(parcel: Parcel): ShowQRTicketItem {
            return ShowQRTicketItem(
                    {
                        // Each lambda runs at once, and Kotlin evaluates arguments left to right,
                        // so the reads line up with the writes. Any nonzero flag counts as
                        // present.
                        val exists = parcel.readInt()
                        if (exists == 0) null else parcel.readLong()
                    }.invoke(),
                    {
                        val exists = parcel.readInt()
                        if (exists == 0) null else parcel.readLong()
                    }.invoke(),
                    {
                        val exists = parcel.readInt()
                        if (exists == 0) null else parcel.readLong()
                    }.invoke()
            )
        }

        override fun newArray(size: Int): Array<ShowQRTicketItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowQRTicketItem> = Creator()
    }

}
