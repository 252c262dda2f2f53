package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class ProvinceDetailInfo {
    var name: String? = null
    var slogan: String? = null
    var description: String? = null
    var recommend: String? = null
    var badgeImageUrl: String? = null
}
