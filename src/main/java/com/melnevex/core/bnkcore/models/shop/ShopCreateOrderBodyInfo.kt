/*
 * Forms the create-order request body: recipient name, phone and address parts, a payment method
 * id and the OrderItemInfo list, each under its SerializedName key.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null. postalCode and paymentMethodId are Long, so they go out as JSON
 * numbers rather than strings.
 */
data class ShopCreateOrderBodyInfo(
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("subDistrict") var subDistrict: String? = null,
    @SerializedName("district") var district: String? = null,
    @SerializedName("province") var province: String? = null,
    @SerializedName("postalCode") var postalCode: Long? = null,
    @SerializedName("paymentMethodId") var paymentMethodId: Long? = null,
    @SerializedName("orderItem") var orderItem: List<OrderItemInfo>? = null
)
