/*
 * Gson fields for a redeem request; ownerPin maps to the JSON key ownerPIN, and each Long defaults
 * to zero.
 */
package com.melnevex.core.bnkcore.models.meetyou

import com.google.gson.annotations.SerializedName

data class RedeemMeetYouRequest(
        var ticketId: Long = 0L,
        var memberId: Long = 0L,
        @SerializedName("timeSlotId")
        var timeSlotId: Long = 0L,
        var ticketAmount: Long = 0L,

        @SerializedName("ownerPIN")
        var ownerPin: String = "",
)
