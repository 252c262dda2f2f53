package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped video summary; unlike VideoFullInfo, hashtags arrive as one String and id and
 * memberId as Long, so the two types are not interchangeable.
 */
class VideoInfo {
    @SerializedName("hashtags")
    var hashtags: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("isLive")
    var isLive: Boolean? = null

    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("publishedAt")
    var publishedAt: String? = null

    @SerializedName("thumbnailImageUrl")
    var thumbnailImageUrl: String? = null
}
