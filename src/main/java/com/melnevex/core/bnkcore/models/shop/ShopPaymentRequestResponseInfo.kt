/*
 * Carries the reply to a payment request; each field is nullable, so a reply that lacks a key
 * still maps to an instance.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

data class ShopPaymentRequestResponseInfo(
    @SerializedName("isSuccess")
    var isSuccess: Boolean? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("invoiceNumber")
    var invoiceNumber: String? = null,
    @SerializedName("message")
    var message: String? = null
)
