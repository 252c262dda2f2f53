/*
 * Gson model of a claim result, with the claim time as an unparsed string, an id, an order id and
 * a total code count.
 */
package com.melnevex.core.bnkcore.models.election

import com.google.gson.annotations.SerializedName

class ElectionClaimResponseInfo {
    @SerializedName("claimedAt")
    var claimedAt: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("shopeeOrderId")
    var shopeeOrderId: String? = null

    @SerializedName("totalCodeAmount")
    var totalCodeAmount: Long? = null

}
