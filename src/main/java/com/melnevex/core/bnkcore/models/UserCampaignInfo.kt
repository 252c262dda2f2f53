/*
 * Gson-mapped campaign summary with image, title, description, progress, backer count and end
 * date; each field stays null when its key is absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class UserCampaignInfo {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    /**
     * A Float, so fractional percentages survive parsing.
     */
    @SerializedName("progressPercentage")
    var progressPercentage: Float? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("backerCount")
    var backerCount: Long? = null

    @SerializedName("endDate")
    var endDate: String? = null
}
