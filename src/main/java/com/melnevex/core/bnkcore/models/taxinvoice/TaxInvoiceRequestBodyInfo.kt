/*
 * Holds the purchase history id plus the payee and receiver contact details of a tax invoice
 * request, mapped to and from JSON by Gson under keys that equal the property names.
 */
package com.melnevex.core.bnkcore.models.taxinvoice

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var with a default, so an empty instance can be built and filled in
 * later; only payeeFullName starts as an empty string rather than null.
 */
data class TaxInvoiceRequestBodyInfo(
    @SerializedName("purchaseHistoryId")
    var purchaseHistoryId: Long? = null,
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
