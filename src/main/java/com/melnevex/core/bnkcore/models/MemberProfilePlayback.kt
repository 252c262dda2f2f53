/*
 * Holds one member playback entry as decoded by Gson, with counts, live flag, media URLs and
 * publish date kept as nullable values. publishedDate stays a raw string and is not parsed here.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class MemberProfilePlayback {
    @SerializedName("content")
    var content: String? = null

    @SerializedName("hashTags")
    var hashTags: List<String>? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("isLive")
    var isLive: Boolean? = null

    @SerializedName("memberId")
    var memberId: Int? = null

    @SerializedName("publishedDate")
    var publishedDate: String? = null

    @SerializedName("streamimgUrl")
    var streamimgUrl: String? = null

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    @SerializedName("totalGifts")
    var totalGifts: Int? = null

    @SerializedName("totalLikes")
    var totalLikes: Int? = null

    @SerializedName("totalViews")
    var totalViews: Int? = null
}
