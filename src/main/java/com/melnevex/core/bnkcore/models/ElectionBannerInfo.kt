/*
 * Gson-mapped banner entry with id, type, image URL, external link and orderIndex; fields stay
 * null when their keys are missing.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class ElectionBannerInfo {

    @SerializedName("bannerType")
    var bannerType: String? = null

    @SerializedName("externalUrl")
    var externalUrl: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    @SerializedName("orderIndex")
    var orderIndex: Long? = null
}
