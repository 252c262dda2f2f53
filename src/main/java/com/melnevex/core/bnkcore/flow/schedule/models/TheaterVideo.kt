/*
 * Gson target for a theater video with its stream URLs and members. Both lists start empty, so a
 * key missing from the JSON leaves an empty list.
 */
package com.melnevex.core.bnkcore.flow.schedule.models

import com.google.gson.annotations.SerializedName

class TheaterVideo {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("streamimgUrls")
    var streamimgUrls: List<String> = emptyList()

    @SerializedName("isLive")
    var isLive: Boolean? = null

    @SerializedName("members")
    var members: List<ParticipantMemberItem> = emptyList()

    @SerializedName("publishedDate")
    var publishedDate: String? = null
}
