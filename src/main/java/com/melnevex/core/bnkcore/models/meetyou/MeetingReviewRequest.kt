/*
 * Request body for a meeting review, serialized by Gson under the given names; message defaults to
 * an empty string.
 */
package com.melnevex.core.bnkcore.models.meetyou

import com.google.gson.annotations.SerializedName

data class MeetingReviewRequest(
        @SerializedName("refCode")
        var refCode: String,

        @SerializedName("score")
        var score: Long,

        @SerializedName("message")
        var message: String = ""

)
