/*
 * Gson model of a liked video: its content, ids, publish date kept as text, like and view totals,
 * file and thumbnail URLs and type. Every field is nullable and starts as null, so any field
 * missing from the JSON stays null.
 */
package com.melnevex.core.bnkcore.flow.live.models

import com.google.gson.annotations.SerializedName

class LikedVideoData {
    @SerializedName("content")
    var content: String? = null
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("memberId")
    var memberId: Long? = null
    @SerializedName("publishedDate")
    var publishedDate: String? = null
    @SerializedName("totalLikes")
    var totalLikes: Long? = null
    @SerializedName("totalViews")
    var totalViews: Long? = null
    @SerializedName("videoFileUrl")
    var videoFileUrl: String? = null
    @SerializedName("videoThumbnailUrl")
    var videoThumbnailUrl: String? = null
    @SerializedName("videoType")
    var videoType: String? = null

}
