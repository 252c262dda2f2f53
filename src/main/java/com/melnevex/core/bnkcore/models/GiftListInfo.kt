/*
 * Lists a gift's id, name and image URLs as Gson reads them from JSON, and every field defaults to
 * null.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class GiftListInfo {
    @SerializedName("animationFileUrl")
    var animationFileUrl: String? = null

    @SerializedName("iconImageUrl")
    var iconImageUrl: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null
}
