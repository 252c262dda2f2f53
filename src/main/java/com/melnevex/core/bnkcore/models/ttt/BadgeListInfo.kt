/*
 * Gson-mapped single badge entry that links its own id to an achievementId and a provinceId, with
 * a display name and an image URL; absent keys stay null.
 */
package com.melnevex.core.bnkcore.models.ttt

import com.google.gson.annotations.SerializedName

class BadgeListInfo {

    @SerializedName("achievementId")
    var achievementId: Long? = null

    @SerializedName("badgeImageUrl")
    var badgeImageUrl: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("provinceId")
    var provinceId: Long? = null
}
