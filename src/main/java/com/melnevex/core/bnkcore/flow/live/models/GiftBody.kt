/*
 * Gson request body naming a gift SKU with its per-unit price and quantity, all defaulting to
 * zero.
 */
package com.melnevex.core.bnkcore.flow.live.models

import com.google.gson.annotations.SerializedName

class GiftBody {
    @SerializedName("giftSkuId")
    var giftSkuId: Long = 0
    @SerializedName("pricePerUnit")
    var pricePerUnit: Long = 0
    @SerializedName("quantity")
    var quantity: Long = 0
}
