/*
 * Holds the payee and receiver contact details of a tax invoice request for Gson, with the same
 * JSON keys as TaxInvoiceRequestBodyInfo but no purchase history id.
 */
package com.melnevex.core.bnkcore.models.taxinvoice

import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so the no-argument form works; payeeFullName defaults to an empty
 * string and every other field to null.
 */
data class TaxInvoiceRequestInfo(
    @SerializedName("payeeTaxId")
    var payeeTaxId: String? = null,
    @SerializedName("payeeFullName")
    var payeeFullName: String? = "",
    @SerializedName("payeeAddress")
    var payeeAddress: String? = null,
    @SerializedName("payeeTelNo")
    var payeeTelNo: String? = null,
    @SerializedName("payeeEmail")
    var payeeEmail: String? = null,

    @SerializedName("receiverFullName")
    var receiverFullName: String? = null,
    @SerializedName("receiverAddress")
    var receiverAddress: String? = null,
    @SerializedName("receiverTelNo")
    var receiverTelNo: String? = null



)
