/*
 * Holds one ticket entry of an exchange response, filled from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable. Every field is nullable and
 * defaults to null. The parcel constructor and writeToParcel must handle the twelve fields in the
 * same order, and CREATOR rebuilds instances on the receiving side.
 */
package com.melnevex.core.bnkcore.models.exchange

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExchangeTicketResponseInfo(
    @SerializedName("quantity")
    var quantity: Long? = null,
    @SerializedName("canRedeem")
    var canRedeem: Boolean? = null,
    @SerializedName("displayMessage")
    var displayMessage: String? = null,
    @SerializedName("displayMessageLevel")
    var displayMessageLevel: Long? = null,
    @SerializedName("ticketSkuId")
    var ticketSkuId: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("shortDescription")
    var shortDescription: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("placeName")
    var placeName: String? = null,
    @SerializedName("eventDate")
    var eventDate: String? = null,

    @SerializedName("eventPeriod")
    var eventPeriod: String? = null,

    @SerializedName("isAllowTransfer")
    var isAllowTransfer: Boolean? = null
) : Parcelable {
    /**
     * writeValue and readValue carry a type tag, so a null Long or Boolean comes back as null; the
     * as? cast also yields null if the value read is of another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    /**
     * The order must mirror the parcel constructor exactly: swapping ticketSkuId and
     * displayMessageLevel would go unnoticed at runtime, since both are Long, and their values
     * would trade places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(quantity)
        parcel.writeValue(canRedeem)
        parcel.writeString(displayMessage)
        parcel.writeValue(displayMessageLevel)
        parcel.writeValue(ticketSkuId)
        parcel.writeString(name)
        parcel.writeString(shortDescription)
        parcel.writeString(imageUrl)
        parcel.writeString(placeName)
        parcel.writeString(eventDate)
        parcel.writeString(eventPeriod)
        parcel.writeValue(isAllowTransfer)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeTicketResponseInfo> {
        override fun createFromParcel(parcel: Parcel): ExchangeTicketResponseInfo {
            return ExchangeTicketResponseInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every entry null.
         */
        override fun newArray(size: Int): Array<ExchangeTicketResponseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
