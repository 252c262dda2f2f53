/*
 * Request body for redeeming a greeting. It names the member, redeem type and ticket, and carries
 * the owner's PIN as a plain string field.
 */
package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

class GreetingRedeemBodyInfo {
    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("ownerPIN")
    var ownerPIN: String? = null

    @SerializedName("redeemTypeId")
    var redeemTypeId: Long? = null

    @SerializedName("ticketId")
    var ticketId: Long? = null
}
