/*
 * Nested donor stats from JSON: amount and rank, each possibly null.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import com.google.gson.annotations.SerializedName

class UserRankDonateStat() {
    @SerializedName("amount")
    var amount: Long? = null

    @SerializedName("rank")
    var rank: Long? = null
}
