/*
 * Holds one rank value decoded by Gson; null when the JSON omits it.
 */
package com.melnevex.core.bnkcore.models.campaign

import com.google.gson.annotations.SerializedName

data class CampaignTopSupporterMyRank(
        @SerializedName("rank")
        var rank: Int? = null
)
