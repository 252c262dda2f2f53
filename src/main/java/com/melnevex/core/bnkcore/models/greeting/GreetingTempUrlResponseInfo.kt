package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

/**
 * Gson model pairing a file ID with a temporary URL, both as plain nullable strings.
 */
class GreetingTempUrlResponseInfo() {

    @SerializedName("fileId")
    var fileId: String? = null

    @SerializedName("url")
    var url: String? = null
}
