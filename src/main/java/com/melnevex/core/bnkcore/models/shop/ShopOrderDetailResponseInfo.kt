/*
 * Holds one shop order's details as decoded from JSON by Gson, with each property bound to the key
 * named in its SerializedName annotation. It carries order totals and statuses, a list of
 * OrderItemInfo entries, buyer contact and address, payment and tracking data, and tax invoice
 * request fields. Every property is a nullable var defaulting to null, so a key missing from the
 * payload leaves that property null.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

/**
 * Timestamps such as createdAt and paymentAt stay raw strings, so callers parse them. Renaming a
 * Kotlin property leaves its JSON key unchanged, since the annotation fixes the key.
 */
data class ShopOrderDetailResponseInfo(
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
    var orderItem: List<OrderItemInfo>? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("shippingFee")
    var shippingFee: Double? = null,
    @SerializedName("paymentChannel")
    var paymentChannel: String? = null,
    @SerializedName("paymentImageUrl")
    var paymentImageUrl: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("paymentAt")
    var paymentAt: String? = null,
    @SerializedName("trackingNo")
    var trackingNo: String? = null,
    @SerializedName("trackingUrl")
    var trackingUrl: String? = null,
    @SerializedName("taxInvoiceRequestStatus")
    var taxInvoiceRequestStatus: String? = null,
    @SerializedName("taxInvoiceRequestExpireAt")
    var taxInvoiceRequestExpireAt: String? = null,
    @SerializedName("taxInvoiceRequestEmail")
    var taxInvoiceRequestEmail: String? = null
)
