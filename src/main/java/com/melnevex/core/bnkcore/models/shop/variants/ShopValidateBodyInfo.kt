/*
 * Gson request item naming a product, one of its variants and the wanted quantity, all nullable
 * and null by default.
 */
package com.melnevex.core.bnkcore.models.shop.variants

import com.google.gson.annotations.SerializedName

data class ShopValidateBodyInfo(
    @SerializedName("productId")
    var productId: Long? = null,

    @SerializedName("variantId")
    var variantId: Long? = null,

    @SerializedName("quantity")
    var quantity: Int? = null
)
