/*
 * Gson model for a transaction record with a coin amount, product type, title, description,
 * numeric purchase id, string transaction id and a raw purchase time string.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class UserTransactionInfo {
    @SerializedName("coinAmount")
    var coinAmount: Long? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("productType")
    var productType: String? = null
    @SerializedName("purchaseId")
    var purchaseId: Long? = null
    @SerializedName("purchasedAt")
    var purchasedAt: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("transactionId")
    var transactionId: String? = null

}
