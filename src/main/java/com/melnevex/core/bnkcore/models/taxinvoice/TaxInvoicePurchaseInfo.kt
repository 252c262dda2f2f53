/*
 * Holds one purchase line read from JSON by Gson, with no invoice data attached.
 */
package com.melnevex.core.bnkcore.models.taxinvoice

import com.google.gson.annotations.SerializedName

/**
 * totalPrice is kept exactly as received; nothing here computes it from quantity times
 * pricePerUnit, and createdAt stays an unparsed string.
 */
data class TaxInvoicePurchaseInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("quantity")
    var quantity: Long? = null,
    @SerializedName("pricePerUnit")
    var pricePerUnit: Long? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("totalPrice")
    var totalPrice: Long? = null
)
