/*
 * Gson model of one product variant with its option, price, stock, weight and per-variant cap; two
 * getters give non-null reads of the cap and the stock quantity.
 */
package com.melnevex.core.bnkcore.models.shop.variants

import com.google.gson.annotations.SerializedName

data class ProductVariantsInfo(
    @SerializedName("productOptionId")
    var productOptionId: Long? = null,

    @SerializedName("productOptionName")
    var productOptionName: String? = null,

    @SerializedName("productVariantId")
    var productVariantId: Long? = null,

    @SerializedName("variantTitle")
    var variantTitle: String? = null,

    @SerializedName("price")
    var price: Double? = null,

    @SerializedName("baseQuantity")
    var baseQuantity: Int? = null,

    @SerializedName("quantity")
    var quantity: Int? = null,

    @SerializedName("thumbnailImageUrl")
    var thumbnailImageUrl: String? = null,

    @SerializedName("weight")
    var weight: String? = null,

    @SerializedName("maxQuantityPerVariant")
    var maxQuantityPerVariant: Int? = Int.MAX_VALUE
) {
    /**
     * Treats a missing cap as unlimited: a null maxQuantityPerVariant, for example an explicit
     * JSON null, yields Int.MAX_VALUE.
     */
    val realMaxQuantityPerVariant: Int
        get() = maxQuantityPerVariant ?: Int.MAX_VALUE

    /**
     * A null quantity reads as 0, so callers can compare stock without null checks.
     */
    val realQuantity: Int
        get() = quantity ?: 0
}
