/*
 * Gson target for one live video entry and its members; it is not Parcelable, so it cannot be put
 * into a Bundle or Intent as it is.
 */
package com.melnevex.core.bnkcore.flow.schedule.models

import com.google.gson.annotations.SerializedName

class LiveStudioVideo {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("streamimgUrl")
    var streamimgUrl: String? = null

    @SerializedName("isLive")
    var isLive: Boolean? = null

    @SerializedName("members")
    var members: List<ParticipantMemberItem>? = null

    @SerializedName("publishedDate")
    var publishedDate: String? = null
}
