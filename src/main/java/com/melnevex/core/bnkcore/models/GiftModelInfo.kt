/*
 * Gives a gift SKU id with a unit price and a quantity, each null when its JSON key is missing.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class GiftModelInfo {
    @SerializedName("giftSkuId")
    var giftSkuId: Long? = null

    @SerializedName("pricePerUnit")
    var pricePerUnit: Long? = null

    @SerializedName("quantity")
    var quantity: Long? = null
}
