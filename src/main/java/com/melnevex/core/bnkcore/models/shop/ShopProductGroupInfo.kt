/*
 * Describes one shop product group, mapped by Gson to and from JSON using the key names in the
 * @SerializedName annotations.
 */
package com.melnevex.core.bnkcore.models.shop

import com.google.gson.annotations.SerializedName

/**
 * No field is required, so callers must null-check values such as isDisable and displayIndex;
 * startedPeriod stays a raw String with no date parsing here.
 */
data class ShopProductGroupInfo(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("thumbnailImageUrl")
    var thumbnailImageUrl: String? = null,
    @SerializedName("isDisable")
    var isDisable: Boolean? = null,
    @SerializedName("displayIndex")
    var displayIndex: Int? = null,
    @SerializedName("startedPeriod")
    var startedPeriod: String? = null,
    @SerializedName("brand")
    var brand: String? = null
)
