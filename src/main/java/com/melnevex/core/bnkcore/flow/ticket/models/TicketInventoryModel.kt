/*
 * Carries one ticket inventory entry that Gson fills from the JSON keys named in @SerializedName
 * and that Android can pass between components as a Parcelable. writeToParcel flattens the fields
 * in a fixed order and Creator.createFromParcel reads them back in exactly that order, so any
 * field added or moved must change both.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketInventoryModel(
    @SerializedName("quantity") var quantity: Long? = null,
    @SerializedName("ticketSkuId") var ticketSkuId: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("shortDescription") var shortDescription: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("eventDate") var eventDate: String? = null,
    @SerializedName("eventPeriod") var eventPeriod: String? = null,
    @SerializedName("placeName") var placeName: String? = null
): Parcelable {

    override fun describeContents() = 0

    // Nullable numbers are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Copying the mutable property into a local lets the compiler smart-cast it to Long; for
        // example a quantity of 5 is written as 1 then 5, and null as a lone 0.
        val quantityValue = quantity
        if (quantityValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(quantityValue)
        }
        val ticketSkuIdValue = ticketSkuId
        if (ticketSkuIdValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(ticketSkuIdValue)
        }
        // Parcel.writeString accepts null and readString returns it, so strings need no presence
        // flag.
        writeString(name)
        writeString(shortDescription)
        writeString(imageUrl)
        writeString(eventDate)
        writeString(eventPeriod)
        writeString(placeName)
    }

    class Creator : Parcelable.Creator<TicketInventoryModel> {
        /**
         * Each number reads its flag first and calls readLong only when the flag is nonzero,
         * mirroring the writer.
         */
        override fun createFromParcel(source: Parcel): TicketInventoryModel =
            TicketInventoryModel(
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

        override fun newArray(size: Int): Array<TicketInventoryModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketInventoryModel> = Creator()
    }
}
