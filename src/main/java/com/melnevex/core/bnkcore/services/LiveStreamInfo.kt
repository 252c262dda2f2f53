/*
 * Gson model of a live stream's JSON. Every field is nullable and stays null when its key is
 * missing from the payload.
 */
package com.melnevex.core.bnkcore.services

import com.google.gson.annotations.SerializedName

class LiveStreamInfo {

    @SerializedName("description")
    var description: String? = null

    @SerializedName("isStreaming")
    var isStreaming: Boolean? = null

    @SerializedName("liveId")
    var liveId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("streamId")
    var streamId: String? = null

}
