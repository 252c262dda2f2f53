/*
 * Ticket order body: round id, zone id and quantity, each under a JSON key equal to its name.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName

data class TheaterTicketOrderRequestBody(
    @SerializedName("roundId") var roundId: Long? = null,
    @SerializedName("zoneId") var zoneId: Long? = null,
    @SerializedName("quantity") var quantity: Int? = null
)
