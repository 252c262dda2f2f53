/*
 * Gson model for a gift quota entry with amount, name, description, image link and raw creation
 * and expiry strings, but no gift or member lists.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class UserGiftQuotaInfo {
    @SerializedName("amount")
    var amount: Long? = null
    @SerializedName("createdAt")
    var createdAt: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("expireAt")
    var expireAt: String? = null
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null
    @SerializedName("name")
    var name: String? = null
}
