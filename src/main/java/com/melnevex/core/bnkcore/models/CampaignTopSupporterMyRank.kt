/*
 * Gson-mapped data class holding one nullable rank, null by default.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

data class CampaignTopSupporterMyRank(@SerializedName("rank") var rank: Int? = null)
