/*
 * Gson model of a store product's details, with each JSON key mapped to the field of the same
 * name.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class SkuDetailInfo {
    /**
     * price_amount_micros starts at 0 and every string starts empty.
     */
    @SerializedName("price_amount_micros")
    var price_amount_micros: Long = 0

    @SerializedName("description")
    var description: String = ""

    @SerializedName("price")
    var price: String = ""

    @SerializedName("price_currency_code")
    var price_currency_code: String = ""

    @SerializedName("productId")
    var productId: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("type")
    var type: String = ""
}
