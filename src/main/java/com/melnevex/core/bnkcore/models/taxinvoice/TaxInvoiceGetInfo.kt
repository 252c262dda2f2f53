package com.melnevex.core.bnkcore.models.taxinvoice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Gson model written from its callers; absent JSON keys stay null. Parcelable, as the tax
 * information page takes it in its arguments.
 */
@Parcelize
class TaxInvoiceGetInfo(
    var type: String? = null,
    var fullName: String? = null,
    var taxId: String? = null,
    var branchNo: String? = null,
    var address: String? = null,
    var province: String? = null,
    var district: String? = null,
    var subDistrict: String? = null,
    var postalCode: String? = null,
    var telNo: String? = null,
    var email: String? = null,
    var productType: String? = null,
    var remembered: Boolean? = null,
    var number: String? = null
) : Parcelable
