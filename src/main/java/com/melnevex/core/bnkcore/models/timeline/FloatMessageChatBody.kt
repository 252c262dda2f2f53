package com.melnevex.core.bnkcore.models.timeline

import com.google.gson.annotations.SerializedName

/**
 * Request body
 */
data class FloatMessageChatBody(
        @SerializedName("message")
        val message: String,
        @SerializedName("giftSkuId")
        val giftSkuId: Long,
        @SerializedName("pricePerUnit")
        val pricePerUnit: Long
)
