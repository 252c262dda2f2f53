/*
 * Gson-mapped response holding one nullable quantity, which stays null when the JSON omits that
 * key.
 */
package com.melnevex.core.bnkcore.models.exchange

import com.google.gson.annotations.SerializedName

class ExchangeStatsResponseInfo {
    @SerializedName("quantity")
    var quantity: Long? = null
}
