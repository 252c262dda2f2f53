/*
 * Holds one game entry of a discover list, filled by Gson from the SerializedName keys, with store
 * decoded as a nested StoreInfo; absent keys leave fields null.
 */
package com.melnevex.core.bnkcore.models.discover

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.StoreInfo

class DiscoverGameListItem {
    @SerializedName("bannerFileUrl")
    var bannerFileUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("iconFileUrl")
    var iconFileUrl: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("store")
    var store: StoreInfo? = null

    @SerializedName("title")
    var title: String? = null

}
