/*
 * Gson serializes this into a JSON object with a single message field.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

data class NewCommentBody(
    @SerializedName("message")
    val message: String
)
