/*
 * Maps one ordered product to and from JSON through Gson. Each property is read and written under
 * the key in its SerializedName annotation, including hasVaraint as it stands.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor, and a missing key leaves its field null.
 */
data class OrderItemInfo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("optionName")
    var optionName: String? = null,
    @SerializedName("hasVaraint")
    var hasVaraint: Boolean? = null,
    @SerializedName("isPreOrder")
    var isPreOrder: Boolean? = null,
    @SerializedName("isLimited")
    var isLimited: Boolean? = null,
    @SerializedName("variantTitle")
    var variantTitle: String? = null,
    @SerializedName("thumbnailImageUrl")
    var thumbnailImageUrl: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("vat")
    var vat: Double? = null,
    @SerializedName("productGroupId")
    var productGroupId: Long? = null,
    @SerializedName("productId")
    var productId: Long? = null,
    @SerializedName("quantity")
    var quantity: Int? = null
)
