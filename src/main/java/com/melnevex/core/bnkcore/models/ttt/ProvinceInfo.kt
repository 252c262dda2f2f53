package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class ProvinceInfo {
    var id: Long? = null
    var name: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var description: String? = null
    var badgeImageUrl: String? = null
}
