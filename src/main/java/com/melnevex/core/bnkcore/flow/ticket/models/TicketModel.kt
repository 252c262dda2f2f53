/*
 * Carries one ticket and its transfer permission, filled by Gson from the JSON keys in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one field order: a flagged Long, six strings, a flagged Int, a
 * string and a flagged Boolean. Because of this shared order, the two must always be changed
 * together.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isAllowTransfer defaults to true when a Kotlin caller omits it; every other field defaults to
 * null.
 */
data class TicketModel(
    @SerializedName("ticketSkuId") var ticketSkuId: Long? = null,
    @SerializedName("ticketPrefix") var ticketPrefix: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("shortDescription") var shortDescription: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("eventDate") var eventDate: String? = null,
    @SerializedName("placeName") var placeName: String? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("eventPeriod") var eventPeriod: String? = null,
    @SerializedName("isAllowTransfer") var isAllowTransfer: Boolean? = true
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val ticketSkuIdValue = ticketSkuId
        if (ticketSkuIdValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(ticketSkuIdValue)
        }
        writeString(ticketPrefix)
        writeString(name)
        writeString(shortDescription)
        writeString(imageUrl)
        writeString(eventDate)
        writeString(placeName)
        // quantity is an Int here, so after its flag it is written with writeInt and read back
        // with readInt.
        val quantityValue = quantity
        if (quantityValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quantityValue)
        }
        writeString(eventPeriod)
        // Parcel has no nullable Boolean, so it becomes two ints: true writes 1 then 1, false
        // writes 1 then 0, and null writes only 0. The reader maps a nonzero second int to true.
        val allowTransferValue = isAllowTransfer
        if (allowTransferValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (allowTransferValue) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<TicketModel> {
        /**
         * Reads must follow writeToParcel's order exactly; a single mismatch shifts every later
         * field onto the wrong value.
         */
        override fun createFromParcel(source: Parcel): TicketModel =
            TicketModel(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )

        override fun newArray(size: Int): Array<TicketModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketModel> = Creator()
    }
}
