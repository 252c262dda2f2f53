/*
 * Response for one redeemed greeting fetched by id. videoUrl turns a missing video link into an
 * empty string, so callers need no null check.
 */
package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

data class GreetingRedeemResponseByIdInfo(
    @SerializedName("memberId")
    var memberId: Long? = null,
    @SerializedName("videoFileUrl")
    var videoFileUrl: String? = null,
    @SerializedName("isAudioOnly")
    var isAudioOnly: Boolean? = null
) {
    fun videoUrl(): String = videoFileUrl?:""
}
