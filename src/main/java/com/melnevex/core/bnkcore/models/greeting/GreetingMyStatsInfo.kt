/*
 * Gson model for a user's greeting statistics: the latest date, as a string, and the total count
 * of redeemed items.
 */
package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

class GreetingMyStatsInfo {
    @SerializedName("latestDate")
    var latestDate: String? = null

    @SerializedName("totalRedemptionItem")
    var totalRedemptionItem: Long? = null
}
