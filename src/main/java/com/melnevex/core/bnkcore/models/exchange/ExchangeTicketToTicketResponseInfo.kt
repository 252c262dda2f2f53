/*
 * Carries nullable fields read from JSON under the keys set by each SerializedName, and derives
 * two display values from them: a message color picked by level and a quantity label.
 */
package com.melnevex.core.bnkcore.models.exchange

import app.res.ColorRes
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves that
 * field null and callers must handle null on each one.
 */
data class ExchangeTicketToTicketResponseInfo(
    @SerializedName("fromTicketQuantity")
    var fromTicketQuantity: Long? = null,
    @SerializedName("toTicketQuantity")
    var toTicketQuantity: Long? = null,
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
    @SerializedName("fullDescription")
    var fullDescription: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("eventDate")
    var eventDate: String? = null,
    @SerializedName("eventPeriod")
    var eventPeriod: String? = null,
    @SerializedName("placeName")
    var placeName: String? = null,
    @SerializedName("isAllowTransfer")
    var isAllowTransfer: Boolean? = null
) {
    // Level 1 messages get their own color, all others the default one
    fun getDisplayMessageColor(): Int = displayMessageLevel?.takeIf { it == 1L }?.let { ColorRes.LEVEL_ONE_MESSAGE } ?: ColorRes.DEFAULT_MESSAGE
    /**
     * A null, zero or negative quantity falls back to "-", so the text never reads "null"; for
     * example 5 gives "5", while 0 or null gives "-".
     */
    fun getQuantityText(): String = if ((quantity ?: 0L) > 0L) quantity.toString() else "-"
}
