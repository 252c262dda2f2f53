/*
 * Gson-mapped holder for ranking statistics over four windows: all time, last 30 days, last 7 days
 * and today.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class CoreStats {

    @SerializedName("allTime")
    var allTime: RankStats? = null

    @SerializedName("last30Days")
    var last30Days: RankStats? = null

    @SerializedName("last7Days")
    var last7Days: RankStats? = null

    @SerializedName("today")
    var today: RankStats? = null
}
