package com.melnevex.core.bnkcore.models.address

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class SubDistrictInfo {
    var subDistrictId: Long? = null
    var subDistrictNameTh: String? = null
    var subDistrictNameEn: String? = null
    var postalCode: List<Long>? = null
}
