/*
 * Gson model for a member video entry. Each field maps to the JSON key of the same name and stays
 * null when that key is missing.
 */
package com.melnevex.core.bnkcore.services

import com.google.gson.annotations.SerializedName

class MemberVideoData {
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
