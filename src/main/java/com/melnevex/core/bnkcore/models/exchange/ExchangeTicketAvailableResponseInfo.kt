/*
 * Describes one ticket offered for exchange, filled by Gson from JSON, copied from a ticket detail
 * model, or read back from an Android Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order and the same read/write kinds, or values shift into the wrong fields on
 * restore. CREATOR is the hook the platform calls to rebuild instances from a Parcel.
 */
package com.melnevex.core.bnkcore.models.exchange

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.flow.ticket.models.TicketDetailModel

data class ExchangeTicketAvailableResponseInfo(
    @SerializedName("quantity")
    var quantity: Long? = null,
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
     * Copies the nine matching fields; a null detail yields an instance whose fields are all null.
     */
    constructor(ticketDetail: TicketDetailModel?) : this(
        ticketDetail?.quantity,
        ticketDetail?.ticketSkuId,
        ticketDetail?.name,
        ticketDetail?.shortDescription,
        ticketDetail?.imageUrl,
        ticketDetail?.placeName,
        ticketDetail?.eventDate,
        ticketDetail?.eventPeriod,
        ticketDetail?.isAllowTransfer
    )

    /**
     * Reads fields in the order writeToParcel wrote them; readValue gives back null for a number
     * or boolean written as null, and as? turns an unexpected type into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * The nullable Long and Boolean fields use writeValue because it records null, which primitive
     * writers such as writeLong cannot.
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
        parcel.writeValue(isAllowTransfer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeTicketAvailableResponseInfo> {
        override fun createFromParcel(parcel: Parcel): ExchangeTicketAvailableResponseInfo {
            return ExchangeTicketAvailableResponseInfo(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<ExchangeTicketAvailableResponseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
