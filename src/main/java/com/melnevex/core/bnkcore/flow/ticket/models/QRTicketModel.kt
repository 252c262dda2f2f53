/*
 * Holds a quantity, member id, start and end date strings and the svgQrCode string, mapped from
 * JSON by Gson names and passed as a Parcelable. writeToParcel and Creator must agree on the
 * order: two flagged longs, then three strings.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QRTicketModel(
    @SerializedName("quantity")
    var quantity: Long? = null,
    @SerializedName("memberId")
    var memberId: Long? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("svgQrCode")
    var svgQrCode: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable longs are written as a presence flag followed by the value
        quantity?.let {
            // A null quantity writes only 0, so quantity=null, memberId=5 gives 0, 1, 5.
            dest.writeInt(1);dest.writeLong(
            it
        )
        } ?: dest.writeInt(0)
        memberId?.let {
            dest.writeInt(1);dest.writeLong(
            it
        )
        } ?: dest.writeInt(0)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(svgQrCode)
    }

    class Creator : Parcelable.Creator<QRTicketModel> {
        /**
         * Reads in constructor order: a 0 flag yields null without reading a long.
         */
        override fun createFromParcel(parcel: Parcel): QRTicketModel = QRTicketModel(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<QRTicketModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QRTicketModel> = Creator()
    }
}
