/*
 * Gson model of one ranked donor: names, id, thumbnail URL and nested stats, each left null when
 * its JSON key is absent.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import com.google.gson.annotations.SerializedName

class UserRankDonate() {
    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("fullName")
    var fullName: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("stats")
    var stats: UserRankDonateStat? = null

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null
}
