/*
 * Gson model for a comment body: message, per-unit price and gift SKU id, null when absent.
 */
package com.melnevex.core.bnkcore.models.usercomment

import com.google.gson.annotations.SerializedName

class UserCommentBodyInfo {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("pricePerUnit")
    var pricePerUnit: Long? = null

    @SerializedName("giftSkuId")
    var giftSkuId: Long? = null
}
