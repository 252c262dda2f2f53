package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a ticket a user can still use, with the same JSON keys as GreetingTicketInfo but
 * no Parcel support. The event date and period are kept as raw strings and are not parsed here.
 * Every field is nullable and stays null when its key is missing.
 */
class GreetingTicketAvailableInfo() {

    @SerializedName("ticketSkuId")
    var ticketSkuId: Long? = null

    @SerializedName("quantity")
    var quantity: Long? = null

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
}
