/*
 * Holds a member's follower, gift, like and oshis counts decoded by Gson; each stays null when its
 * key is missing.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class MemberProfileStatsInfo {
    @SerializedName("followers")
    var followers: Long? = null

    @SerializedName("gifts")
    var gifts: Long? = null

    @SerializedName("likes")
    var likes: Long? = null

    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("oshis")
    var oshis: Long? = null
}
