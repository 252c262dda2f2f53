/*
 * Gson model of a member's ticket entitlement: the member ID, start, end and expiry dates as raw
 * strings, and the redeem types open to that member. availableRedeemType is declared nullable and
 * starts as an empty list. It becomes null only when the JSON sets it to null, so callers still
 * need a null check.
 */
package com.melnevex.core.bnkcore.models.greeting


import com.google.gson.annotations.SerializedName

class GreetingTicketMemberTypeInfo() {

    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("startDate")
    var startDate: String? = null

    @SerializedName("endDate")
    var endDate: String? = null

    @SerializedName("expireDate")
    var expireDate: String? = null

    @SerializedName("availableRedeemType")
    var availableRedeemType: List<GreetingAvailableRedeemTypeInfo>? = emptyList()
}
