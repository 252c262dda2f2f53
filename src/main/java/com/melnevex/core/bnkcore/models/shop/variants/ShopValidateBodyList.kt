/*
 * Gson request wrapper that sends ShopValidateBodyInfo entries under the JSON key items.
 */
package com.melnevex.core.bnkcore.models.shop.variants

import com.google.gson.annotations.SerializedName

data class ShopValidateBodyList(
    @SerializedName("items")
    var items: ArrayList<ShopValidateBodyInfo>? = null
)
