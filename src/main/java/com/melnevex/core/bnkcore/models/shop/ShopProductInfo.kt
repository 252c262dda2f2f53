package com.melnevex.core.bnkcore.models.shop

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class ShopProductInfo {
    var title: String? = null
    var thumbnailImageUrl: String? = null
    var price: Double? = null
    var quantity: Int? = null
    var id: Long? = null
}
