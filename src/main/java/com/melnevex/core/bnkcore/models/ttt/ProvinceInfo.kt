package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class ProvinceInfo {
    var id: Long? = null
    var name: String? = null
}
