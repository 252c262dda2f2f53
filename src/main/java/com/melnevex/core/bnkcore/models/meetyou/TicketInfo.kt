/*
 * Describes a ticket read from JSON, with its quantity, SKU id, name, descriptions, image, place
 * and event timing, and carries it between Android components as a Parcel. Two helpers render the
 * quantity as display text, and each treats a missing quantity as zero.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketInfo(
    @SerializedName("quantity") var quantity: Long? = null,
    @SerializedName("ticketSkuId") var ticketSkuId: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("shortDescription") var shortDescription: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("placeName") var placeName: String? = null,
    @SerializedName("eventDate") var eventDate: String? = null,
    @SerializedName("eventPeriod") var eventPeriod: String? = null
) : Parcelable {
    /**
     * The two Long fields are read with readValue and a safe cast because writeToParcel writes
     * them with writeValue, which can carry null. A value that is not a Long becomes null instead
     * of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A null quantity prints "0", giving "(Ticket balance : 0)". A quantity of 5 gives "(Ticket
     * balance : 5)".
     */
    fun ticketBalance(): String = "(Ticket balance : ${quantity ?: "0"})"

    /**
     * "s" is added for any quantity above one: 3 gives "3 Tickets", 1 or 0 gives "1 Ticket" or "0 Ticket".
     */
    fun ticketQuantity(): String = "${quantity ?: 0L} Ticket${if ((quantity ?: 0L) > 1L) "s" else ""}"

    /**
     * This write order must exactly match the read order in the Parcel constructor: the two Longs
     * first, then the six strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(quantity)
        parcel.writeValue(ticketSkuId)
        parcel.writeString(name)
        parcel.writeString(shortDescription)
        parcel.writeString(imageUrl)
        parcel.writeString(placeName)
        parcel.writeString(eventDate)
        parcel.writeString(eventPeriod)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketInfo> {
        override fun createFromParcel(parcel: Parcel): TicketInfo {
            return TicketInfo(parcel)
        }

        override fun newArray(size: Int): Array<TicketInfo?> {
            return arrayOfNulls(size)
        }
    }
}
