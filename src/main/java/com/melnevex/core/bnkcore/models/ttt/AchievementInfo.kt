/*
 * Gson-mapped achievement record with numeric id and score as nullable Long, plus name,
 * description and badge image URL strings; any key absent from the JSON leaves its field null.
 */
package com.melnevex.core.bnkcore.models.ttt

import com.google.gson.annotations.SerializedName

class AchievementInfo {

    @SerializedName("badgeImageUrl")
    var badgeImageUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("score")
    var score: Long? = null
}
