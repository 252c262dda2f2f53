/*
 * likeStatus starts false, not null, so an absent key reads as false.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class LikeTimelineInfo {
    @SerializedName("likeStatus")
    var likeStatus: Boolean? = false
}
