/*
 * Gson-mapped purchase record for a restore request. It keys on an order id, a package name, a
 * product id and a purchase token, with an integer state and a Long timestamp.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class RestorePurchaseInfo {
    @SerializedName("orderId")
    var orderId: String? = null

    @SerializedName("packageName")
    var packageName: String? = null

    @SerializedName("productId")
    var productId: String? = null

    @SerializedName("purchaseState")
    var purchaseState: Int? = null

    @SerializedName("purchaseTime")
    var purchaseTime: Long? = null

    @SerializedName("purchaseToken")
    var purchaseToken: String? = null
}
