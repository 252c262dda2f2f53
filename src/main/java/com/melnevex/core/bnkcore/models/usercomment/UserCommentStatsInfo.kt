/*
 * Gson model for one comment's stats: id, gift total and loved, hidden and editable flags, null
 * when missing.
 */
package com.melnevex.core.bnkcore.models.usercomment

import com.google.gson.annotations.SerializedName

class UserCommentStatsInfo {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("totalGifts")
    var totalGifts: Long? = null

    @SerializedName("isLoved")
    var isLoved: Boolean? = null

    @SerializedName("isHidden")
    var isHidden: Boolean? = null

    @SerializedName("canEdit")
    var canEdit: Boolean? = null
}
