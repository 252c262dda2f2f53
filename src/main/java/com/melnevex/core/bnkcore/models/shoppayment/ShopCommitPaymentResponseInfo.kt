/*
 * Gson-parsed result of committing a payment; any key missing from the JSON leaves its field null.
 */
package com.melnevex.core.bnkcore.models.shoppayment

import com.google.gson.annotations.SerializedName

data class ShopCommitPaymentResponseInfo(
    @SerializedName("isSuccess")
    var isSuccess: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("transactionId")
    var transactionId: Long? = null
)
