/*
 * Gson model holding per-comment stats, a total comment amount, a list of Long ids and an
 * allow-comment flag, each null when absent.
 */
package com.melnevex.core.bnkcore.models.usercomment

import com.google.gson.annotations.SerializedName

class UserCommentInfo {
    @SerializedName("commentStats")
    var commentStats: List<UserCommentStatsInfo>? = null

    @SerializedName("totalCommentAmount")
    var totalCommentAmount: Int? = null

    @SerializedName("displayItemBy")
    var displayItemBy: List<Long>? = null

    @SerializedName("isAllowUserComment")
    var isAllowUserComment: Boolean? = null
}
