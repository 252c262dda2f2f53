package com.melnevex.core.bnkcore.models.shop

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class ShopProductInfoV2 {
    var title: String? = null
    var thumbnailImageUrl: String? = null
    var price: Long? = null
}
