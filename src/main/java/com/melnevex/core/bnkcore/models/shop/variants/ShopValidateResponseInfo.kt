/*
 * Holds the validation result for one cart item, read by Gson from the JSON keys named in the
 * annotations.
 */
package com.melnevex.core.bnkcore.models.shop.variants

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key absent from the JSON leaves its property null.
 */
data class ShopValidateResponseInfo(
    @SerializedName("productId")
    var productId: Long? = null,
    @SerializedName("variantId")
    var variantId: Long? = null,
    @SerializedName("cartQty")
    var cartQty: Int? = null,
    @SerializedName("stockQty")
    var stockQty: Int? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("hasOtherVariantStock")
    var hasOtherVariantStock:Boolean? =  null,
    @SerializedName("remainingQuota")
    var remainingQuota:Int? =  null,
)
