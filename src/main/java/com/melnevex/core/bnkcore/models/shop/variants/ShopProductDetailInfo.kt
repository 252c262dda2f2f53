/*
 * Holds one shop product's detail as a mutable Gson-mapped data class, with each annotated field
 * read from the JSON key of the same name. Its nested variant list, price range, stock and quota
 * fields, and the unannotated cart and selection fields all sit together so screens can keep one
 * object per product. The two getters turn absent purchase limits into an effectively unlimited
 * cap.
 */
package com.melnevex.core.bnkcore.models.shop.variants

import com.google.gson.annotations.SerializedName

data class ShopProductDetailInfo(
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("categoriesId")
        var categoriesId: Long? = null,
        @SerializedName("maxTotalQuantityPerUser")
        var maxTotalQuantityPerUser: Int? = null,
        @SerializedName("maxQuantityPerOrder")
        var maxQuantityPerOrder: Int? = null,
        @SerializedName("preOrder")
        var preOrder: Boolean? = false,
        @SerializedName("isLimited")
        var isLimited: Boolean? = false,
        @SerializedName("createdAt")
        var createdAt: String? = null,
        @SerializedName("startedPeriod")
        var startedPeriod: String? = null,
        @SerializedName("endPeriod")
        var endPeriod: String? = null,
        @SerializedName("publishAt")
        var publishAt: String? = null,
        @SerializedName("thumbnailImageUrl")
        var thumbnailImageUrl: String? = null,
        @SerializedName("imageFileUrlList")
        var imageFileUrlList: List<String>? = null,
        @SerializedName("isDisable")
        var isDisable: Boolean? = null,
        @SerializedName("minPrice")
        var minPrice: Double? = null,
        @SerializedName("maxPrice")
        var maxPrice: Double? = null,
        @SerializedName("remains")
        var remains: Int? = null,
        @SerializedName("isSoldOut")
        var isSoldOut: Boolean? = null,
        @SerializedName("hasVariations")
        var hasVariations: Boolean? = false,
        @SerializedName("freeShipping")
        var freeShipping: Boolean? = null,
        @SerializedName("productOptionName")
        var productOptionName: String? = null,
        @SerializedName("variants")
        var variants: List<ProductVariantsInfo>? = null,
        @SerializedName("variantsDisplayType")
        var variantsDisplayType: String? = null,
        @SerializedName("brand")
        var brand: String? = null,
        @SerializedName("packageGroupId")
        var packageGroupId: Long? = null,
        @SerializedName("estimatedDays")
        var estimatedDays: Int? = null,
        @SerializedName("weight")
        var weight: Double? = null,
        @SerializedName("weightTxtRange")
        var weightTxtRange: String? = null,
        var cartQuantity:Int = 0,
        var currentVariant: ProductVariantsInfo? = null,
        var status: String? = null,
        var hasOtherVariantStock: Boolean? = null,
        var remainingQuota: Int? = null,
        var stockQty: Int? = null) {


    // A null limit becomes Int.MAX_VALUE, so a check such as quantity <= limit passes for any Int
    // quantity. For example, a null limit gives 2147483647, while 5 stays 5.
    fun getRealMaxQuantityPerOrder(): Int {
        return maxQuantityPerOrder ?: Int.MAX_VALUE
    }

    // This works the same way for the per-user total. A null maxTotalQuantityPerUser becomes
    // Int.MAX_VALUE, so no per-user cap applies.
    fun getRealMaxQuantityPerUser(): Int {
        return maxTotalQuantityPerUser ?: Int.MAX_VALUE
    }
}
