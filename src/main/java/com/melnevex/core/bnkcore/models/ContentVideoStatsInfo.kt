/*
 * Carries a video's total gift value and like count from JSON, each null when absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class ContentVideoStatsInfo{
    @SerializedName("totalGiftValue")
    var totalGiftValue: Long? = null
    @SerializedName("totalLikes")
    var totalLikes: Long? = null
}
