/*
 * Describes one shop variant parsed by Gson: its title, thumbnail, brand, price range and flags
 * for stock and sale state.
 */
package com.melnevex.core.bnkcore.models.shop.variants

import com.google.gson.annotations.SerializedName

/**
 * preOrder and isLimited default to false while every other property defaults to null, so a
 * missing key leaves those two false and the rest null.
 */
data class ShopVariantInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("preOrder")
    var preOrder: Boolean? = false,
    @SerializedName("isLimited")
    var isLimited: Boolean? = false,
    @SerializedName("thumbnailImageUrl")
    var thumbnailImageUrl: String? = null,
    @SerializedName("minPrice")
    var minPrice: Double? = null,
    @SerializedName("maxPrice")
    var maxPrice: Double? = null,
    @SerializedName("isSoldout")
    var isSoldout: Boolean? = null,
    @SerializedName("hasVariations")
    var hasVariations: Boolean? = null,
    @SerializedName("brand")
    var brand: String? = null,
    @SerializedName("startedPeriod")
    var startedPeriod: String? = null
)
