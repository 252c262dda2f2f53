/*
 * Records one purchased theater ticket, with its buyer and event ids, the ticket product and a
 * code, as parsed by Gson from the SerializedName keys. The nested ScheduleEvent and
 * TheaterTicketItem are written as Parcelables inside this object's Parcel. Sending a ticket
 * therefore also carries both nested objects, and each one is rebuilt through its own CREATOR.
 */
package com.melnevex.core.bnkcore.flow.schedule.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.flow.schedule.items.TheaterTicketItem

class PurchaseTheaterTicket constructor() : Parcelable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("userId")
    var userId: Int? = null

    @SerializedName("event")
    var event: ScheduleEvent? = null

    @SerializedName("eventId")
    var eventId: Int? = null

    @SerializedName("product")
    var product: TheaterTicketItem? = null

    @SerializedName("productId")
    var productId: Int? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("purchasedDate")
    var purchasedDate: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested objects are written first and the scalar fields after them. The Parcel
        // constructor depends on exactly this order, since the values carry no names.
        dest.writeParcelable(event, flags)
        dest.writeParcelable(product, flags)
        dest.writeValue(id)
        dest.writeValue(userId)
        dest.writeValue(eventId)
        dest.writeValue(productId)
        dest.writeString(code)
        dest.writeString(purchasedDate)
    }

    constructor(source: Parcel) : this() {
        // Each nested type's own class loader is passed so that its CREATOR can be found. A nested
        // object that was null when written reads back as null.
        event = source.readParcelable<ScheduleEvent>(ScheduleEvent::class.java.classLoader)
        product = source.readParcelable<TheaterTicketItem>(TheaterTicketItem::class.java.classLoader)
        this.id = source.readValue(Int::class.java.classLoader) as? Int
        this.userId = source.readValue(Int::class.java.classLoader) as? Int
        this.eventId = source.readValue(Int::class.java.classLoader) as? Int
        this.productId = source.readValue(Int::class.java.classLoader) as? Int
        this.code = source.readString()
        this.purchasedDate = source.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseTheaterTicket> = object : Parcelable.Creator<PurchaseTheaterTicket> {
            override fun createFromParcel(source: Parcel): PurchaseTheaterTicket {
                return PurchaseTheaterTicket(source)
            }

            override fun newArray(size: Int): Array<PurchaseTheaterTicket?> {
                return arrayOfNulls(size)
            }
        }
    }

}
