package com.melnevex.core.bnkcore.models.meetyou

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class Banner {
    var imageFileUrl: String? = null
    var externalUrl: String? = null
    var bannerType: String? = null
}
