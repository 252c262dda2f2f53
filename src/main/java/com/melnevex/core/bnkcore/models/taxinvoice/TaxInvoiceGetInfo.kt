package com.melnevex.core.bnkcore.models.taxinvoice

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TaxInvoiceGetInfo {
    var type: String? = null
    var fullName: String? = null
    var taxId: String? = null
    var branchNo: String? = null
    var address: String? = null
    var province: String? = null
    var district: String? = null
    var subDistrict: String? = null
    var postalCode: String? = null
    var telNo: String? = null
    var email: String? = null
    var productType: String? = null
    var remembered: Boolean? = null
}
