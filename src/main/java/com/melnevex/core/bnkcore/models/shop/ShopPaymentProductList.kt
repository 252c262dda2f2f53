/*
 * Describes a purchasable shop product with its code, description, type, price and unit, as Gson
 * deserializes it.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

/**
 * Price is a Double and unit an Int; missing keys leave them null.
 */
data class ShopPaymentProductList(
    @SerializedName("productCode")
    var productCode: String? = null,

    @SerializedName("productDescription")
    var productDescription: String? = null,

    @SerializedName("productType")
    var productType: String? = null,

    @SerializedName("price")
    var price: Double? = null,

    @SerializedName("unit")
    var unit: Int? = null
)
