/*
 * Gson model of a gift to send: SKU id, price per unit and quantity, all nullable Longs.
 */
package com.melnevex.core.bnkcore.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SendGiftInfo {

    @SerializedName("giftSkuId")
    var giftSkuId: Long? = null

    @SerializedName("pricePerUnit")
    var pricePerUnit: Long? = null

    @SerializedName("quantity")
    var quantity: Long? = null

}
