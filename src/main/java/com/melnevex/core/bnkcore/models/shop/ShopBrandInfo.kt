/*
 * Wraps a JSON list of brand strings under the key brand.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

data class ShopBrandInfo(
    @SerializedName("brand")
    var brand: List<String>? = null
)
