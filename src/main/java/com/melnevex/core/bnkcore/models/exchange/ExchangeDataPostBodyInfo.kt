/*
 * Gson-mapped request body holding two ticket SKU ids, a quantity and an owner PIN, all nullable
 * until the caller sets them.
 */
package com.melnevex.core.bnkcore.models.exchange

import com.google.gson.annotations.SerializedName

class ExchangeDataPostBodyInfo {
    @SerializedName("fromTicketSkuId")
    var fromTicketSkuId: Long? = null

    @SerializedName("ownerPIN")
    var ownerPIN: String? = null

    @SerializedName("quantity")
    var quantity: Long? = null

    @SerializedName("toTicketSkuId")
    var toTicketSkuId: Long? = null
}
