/*
 * Holds one audience member's details for a theater ticket, mapped from JSON by Gson, with each
 * property bound to the key named in its SerializedName annotation.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class TheaterTicketAudienceInfo(
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("isAccept")
    var isAccept: Boolean? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("walletCode")
    var walletCode: String? = null,
    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null,
    @SerializedName("isHost")
    var isHost: Boolean? = null,
    @SerializedName("acceptanceStatusText")
    var acceptanceStatusText: String? = null
)
