package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * Used for getting rank information of every member
 */
class MembersStats() {

    /**
     * A list of members' stats for today
     */
    @SerializedName("today")
    var today: List<MembersStatsInfo>? = null

    /**
     * A list of members' stats for the last 7 days
     */
    @SerializedName("last7Days")
    var last7Days: List<MembersStatsInfo>? = null

    /**
     * A list of members' stats for the last 30 days
     */
    @SerializedName("last30Days")
    var last30Days: List<MembersStatsInfo>? = null

    /**
     * A list of members' stats for all time
     */
    @SerializedName("allTime")
    var allTime: List<MembersStatsInfo>? = null
}
