/*
 * Gson model of an approval flag, its approval time kept as raw text, and a rejection reason.
 */
package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

class GreetingApprovalInfo {
    @SerializedName("isApprove")
    var isApprove: Boolean? = null

    @SerializedName("approveAt")
    var approveAt: String? = null
    @SerializedName("rejectReason")
    var rejectReason: String? = null
}
