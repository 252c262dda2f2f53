/*
 * Data class pairing a rewardId with a score, both nullable Long, for Gson mapping.
 */
package com.melnevex.core.bnkcore.models.ttt

import com.google.gson.annotations.SerializedName

data class MissionRedeemInfo(
    @SerializedName("rewardId")
    var rewardId: Long? = null,
    @SerializedName("score")
    var score: Long? = null
)
