/*
 * Wraps the per-item validation results found under the JSON key items.
 */
package com.melnevex.core.bnkcore.models.shop.variants

import com.google.gson.annotations.SerializedName

data class ShopValidateResponseList(
    @SerializedName("items")
    var items: List<ShopValidateResponseInfo>? = null
)
