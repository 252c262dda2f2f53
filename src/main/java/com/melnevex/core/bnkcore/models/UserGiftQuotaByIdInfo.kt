/*
 * Gson model for a gift quota entry by id, holding its amount, name, description, image link,
 * creation and expiry strings, the gifts it contains and the member ids it covers.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class UserGiftQuotaByIdInfo {
    @SerializedName("amount")
    var amount: Long? = null
    @SerializedName("createdAt")
    var createdAt: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("expireAt")
    var expireAt: String? = null
    @SerializedName("giftList")
    var giftList: List<GiftListInfo>? = null
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null
    @SerializedName("memberIdList")
    var memberIdList: List<Long>? = null
    @SerializedName("name")
    var name: String? = null
}
