package com.melnevex.core.bnkcore.models.shop

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class ShopShippingFeeBodyInfo {
    var province: String? = null
    var district: String? = null
    var subDistrict: String? = null
    var postalCode: String? = null
    var orderItem: List<Any>? = null
}
