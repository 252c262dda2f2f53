/*
 * Describes one payment option in a list returned as JSON, with its title, image, gateway code and
 * gateway URL.
 */
package com.melnevex.core.bnkcore.models.shoppayment

import com.google.gson.annotations.SerializedName

/**
 * displayIndex is only carried here and nothing in this class orders by it; a missing key leaves
 * it null.
 */
data class ShopPaymentListResponseInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null,
    @SerializedName("gatewayCode")
    var gatewayCode: String? = null,
    @SerializedName("gatewayUrl")
    var gatewayUrl: String? = null,
    @SerializedName("displayIndex")
    var displayIndex: Int? = null
)
