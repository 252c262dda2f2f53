/*
 * Gson-mapped holder for member statistics split into coin, gift and like figures, plus the
 * ranking period they cover.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class CoreMembersStats {

    @SerializedName("coin")
    var coin: MembersStats? = null

    @SerializedName("gift")
    var gift: MembersStats? = null

    @SerializedName("like")
    var like: MembersStats? = null

    @SerializedName("period")
    var period: RankPeriodInfo? = null
}
