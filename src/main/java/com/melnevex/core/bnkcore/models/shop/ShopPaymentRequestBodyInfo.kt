/*
 * Holds the fields of a shop payment request, which Gson maps to and from JSON using the exact key
 * names in each @SerializedName annotation.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so an instance can be built empty and
 * filled in one field at a time.
 */
data class ShopPaymentRequestBodyInfo(
    @SerializedName("appCode")
    var appCode: String? = null,
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("customerEmail")
    var customerEmail: String? = null,
    @SerializedName("customerName")
    var customerName: String? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("customData")
    var customData: String? = null,
    @SerializedName("redirectUrl")
    var redirectUrl: String? = null,
    @SerializedName("items")
    var items: List<ShopPaymentProductList>? = null
)
