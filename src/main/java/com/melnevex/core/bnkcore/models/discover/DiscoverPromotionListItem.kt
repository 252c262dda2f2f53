/*
 * Holds one discover promotion entry, filled by Gson from the SerializedName keys; absent keys
 * leave their fields null.
 */
package com.melnevex.core.bnkcore.models.discover

import com.google.gson.annotations.SerializedName

class DiscoverPromotionListItem {
    @SerializedName("bannerImageUrl")
    var bannerImageUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("linkUrl")
    var linkUrl: String? = null

    @SerializedName("title")
    var title: String? = null

}
