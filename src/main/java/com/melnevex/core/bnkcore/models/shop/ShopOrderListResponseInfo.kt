/*
 * Describes one shop order from a list response, with its total, status strings, expiry and nested
 * OrderItemInfo entries, all filled by Gson.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so absent JSON keys leave null and expiredAt stays an unparsed
 * string.
 */
data class ShopOrderListResponseInfo(
    @SerializedName("id")
    var id: Long? = null,

    @SerializedName("refCode")
    var refCode: String? = null,

    @SerializedName("totalAmount")
    var totalAmount: Double? = null,

    @SerializedName("redeemStatus")
    var redeemStatus: String? = null,

    @SerializedName("orderStatus")
    var orderStatus: String? = null,

    @SerializedName("orderStatusCode")
    var orderStatusCode: String? = null,

    @SerializedName("expiredAt")
    var expiredAt: String? = null,

    @SerializedName("itemCount")
    var itemCount: Long? = null,

    @SerializedName("orderItem")
    var orderItem: List<OrderItemInfo>? = null
)
