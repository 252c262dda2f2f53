package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * Holds the single URL that Gson reads from the "resourceUrl" JSON key.
 */
data class VideoContentUrl(
    @SerializedName("resourceUrl")
    val resourceUrl: String
)
