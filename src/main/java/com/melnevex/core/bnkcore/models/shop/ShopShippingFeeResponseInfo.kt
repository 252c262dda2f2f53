/*
 * Gson-mapped shipping fee reply holding a price and a total weight, both null when absent.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

data class ShopShippingFeeResponseInfo(
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("totalWeight")
    var totalWeight: Double? = null
)
