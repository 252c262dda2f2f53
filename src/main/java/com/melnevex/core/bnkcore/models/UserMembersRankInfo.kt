/*
 * Gson model pairing a member profile with that member's rank stats, either of which may be null.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class UserMembersRankInfo {
    @SerializedName("profile")
    var profile: MemberProfile? = null

    @SerializedName("rank")
    var rank: RankStats? = null
}
