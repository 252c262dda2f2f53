/*
 * Gson model whose four fields are all nullable and default to null, so any key missing from the
 * JSON stays null.
 */
package com.melnevex.core.bnkcore.models.meetyou

import com.google.gson.annotations.SerializedName

data class RedeemableMemberInfo(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("memberImageUrl") var memberImageUrl: String? = null,
    @SerializedName("canRedeem") var canRedeem: Boolean? = null,
    @SerializedName("leftMessage") var leftMessage: String? = null
)
