/*
 * Holds one purchase as read from JSON by Gson, with the same six item fields as
 * TaxInvoicePurchaseInfo plus the abbreviated and full tax invoice objects, two flags for the full
 * invoice request and its cancellation, and a document file id.
 */
package com.melnevex.core.bnkcore.models.taxinvoice

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives this class a no-argument constructor and Gson
 * keeps these defaults for absent keys; description stays "" unless the JSON sends null.
 */
data class TaxInvoicePurchaseHistoryInfo(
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
    var totalPrice: Long? = null,
    @SerializedName("abbrTaxInvoice")
    var abbrTaxInvoice: AbbrTaxInvoiceInfo? = null,
    @SerializedName("fullTaxInvoice")
    var fullTaxInvoice: FullTaxInvoiceInfo? = null,
    @SerializedName("hasFullTaxInvoiceRequested")
    var hasFullTaxInvoiceRequested: Boolean? = null,
    @SerializedName("isFullTaxInvoiceCancelled")
    var isFullTaxInvoiceCancelled: Boolean? = null,
    @SerializedName("fullInvoiceDocumentFileId")
    var fullInvoiceDocumentFileId: String? = null
)
