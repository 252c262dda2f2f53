/*
 * Holds a commit-payment request body; Gson maps each property to the JSON key named in its
 * SerializedName annotation.
 */
package com.melnevex.core.bnkcore.models.shoppayment

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so unset ones are left out of Gson output unless null serialization
 * is enabled.
 */
data class ShopCommitPaymentBodyInfo(
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("refCode")
    var refCode: String? = null,
    @SerializedName("originalInvoiceNo")
    var originalInvoiceNo: String? = null,
    @SerializedName("isSandbox")
    var isSandbox: Boolean? = null,
    @SerializedName("netPrice")
    var netPrice: Double? = null,
    @SerializedName("gatewayCode")
    var gatewayCode: String? = null
)
