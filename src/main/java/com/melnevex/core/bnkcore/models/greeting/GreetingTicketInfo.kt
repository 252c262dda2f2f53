/*
 * Describes a ticket (quantity, SKU ID, name, short description, image, place and event date and
 * period), mapped from JSON by Gson and passable through an Android Parcel.
 * GreetingRedeemResponseInfo writes it with writeParcelable and reads it back through this
 * CREATOR, so this class's order is used inside that parent's Parcel too. The Parcel constructor
 * reads in exactly the order writeToParcel writes, starting with quantity and then ticketSkuId. A
 * change to one method without the other corrupts this ticket and every later field of the parent.
 */
package com.melnevex.core.bnkcore.models.greeting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GreetingTicketInfo() : Parcelable {

    @SerializedName("quantity")
    var quantity: Long? = null

    @SerializedName("ticketSkuId")
    var ticketSkuId: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("shortDescription")
    var shortDescription: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("placeName")
    var placeName: String? = null

    @SerializedName("eventDate")
    var eventDate: String? = null

    @SerializedName("eventPeriod")
    var eventPeriod: String? = null

    /**
     * The two Long reads use readValue with a safe cast, so a null quantity or SKU ID written by
     * writeValue comes back as null, not 0.
     */
    constructor(parcel: Parcel) : this() {
        quantity = parcel.readValue(Long::class.java.classLoader) as? Long
        ticketSkuId = parcel.readValue(Long::class.java.classLoader) as? Long
        // The six strings follow in the same order as the writeString calls; readString gives null
        // where null was written.
        name = parcel.readString()
        shortDescription = parcel.readString()
        imageUrl = parcel.readString()
        placeName = parcel.readString()
        eventDate = parcel.readString()
        eventPeriod = parcel.readString()
    }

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

    companion object CREATOR : Parcelable.Creator<GreetingTicketInfo> {
        override fun createFromParcel(parcel: Parcel): GreetingTicketInfo {
            return GreetingTicketInfo(parcel)
        }

        override fun newArray(size: Int): Array<GreetingTicketInfo?> {
            return arrayOfNulls(size)
        }
    }
}
