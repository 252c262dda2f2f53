/*
 * Gson request body naming a buyer username and an order id for a claim.
 */
package com.melnevex.core.bnkcore.models.election

import com.google.gson.annotations.SerializedName

class ElectionClaimBodyInfo {
    @SerializedName("buyerUsername")
    var buyerUsername: String? = null

    @SerializedName("orderId")
    var orderId: String? = null
}
