/*
 * Gson maps invoice JSON keys onto these nullable fields, which stay null when a key is absent.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

data class ShopOrderInvoiceResponseInfo(
    @SerializedName("userId")
    var userId: Long? = null,

    @SerializedName("refCode")
    var refCode: String? = null,

    @SerializedName("invoiceNo")
    var invoiceNo: String? = null
)
