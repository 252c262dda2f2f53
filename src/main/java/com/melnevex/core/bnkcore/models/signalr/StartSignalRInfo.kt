/*
 * Holds the start data for a session with non-null defaults. Kotlin gives the class a no-argument
 * constructor because every parameter has a default, and Gson can build it through that
 * constructor. A key missing from the JSON then keeps its default of 0, false or an empty string.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode, copy and toString over all eleven fields, and because
 * every field is var an instance can still be changed after parsing.
 */
data class StartSignalRInfo(
        @SerializedName("prepareCountdownSeconds")
        var prepareCountdownSeconds: Int = 0,
        @SerializedName("isDisplayCountdown")
        var isDisplayCountdown: Boolean = false,
        @SerializedName("memberEndSessionCountdownSeconds")
        var memberEndSessionCountdownSeconds: Int = 0,
        @SerializedName("ticketAmount")
        var ticketAmount: Int = 0,
        @SerializedName("userEndSessionCountdownSeconds")
        var userEndSessionCountdownSeconds: Int = 0,
        @SerializedName("userDisplayCode")
        var userDisplayCode: String = "",
        @SerializedName("paddingSeconds")
        var paddingSeconds: Int = 0,
        @SerializedName("totalSessionSeconds")
        var totalSessionSeconds: Int = 0,
        @SerializedName("userId")
        var userId: Long = 0,
        @SerializedName("redeemRefCode")
        var redeemRefCode: String = "",
        @SerializedName("secondsPerTicket")
        var secondsPerTicket: Int = 0
)
