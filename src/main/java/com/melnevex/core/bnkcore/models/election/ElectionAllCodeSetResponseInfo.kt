/*
 * Gson model of a code set, with body and subject text, an order id and a total code count, each
 * null when absent.
 */
package com.melnevex.core.bnkcore.models.election

import com.google.gson.annotations.SerializedName

class ElectionAllCodeSetResponseInfo{

    @SerializedName("body")
    var body: String? = null

    @SerializedName("shopeeOrderId")
    var shopeeOrderId: String? = null

    @SerializedName("subject")
    var subject: String? = null

    @SerializedName("totalCodeAmount")
    var totalCodeAmount: Long? = null
}
