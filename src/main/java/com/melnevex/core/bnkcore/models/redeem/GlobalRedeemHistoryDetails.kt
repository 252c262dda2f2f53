/*
 * Holds the detailed view of one redeem history entry parsed by Gson, including the products from
 * the skus key, and exposes display strings built from its raw fields.
 */
package com.melnevex.core.bnkcore.models.redeem

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat

data class GlobalRedeemHistoryDetails(
    @SerializedName("code") var code: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("isNFC") var isNFC: Boolean? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("skus") var redeemProductList: List<GlobalRedeemProductInfo>? = null
) {
    /**
     * Reformats the server GMT timestamp to a month-name display pattern, or returns an empty
     * string when createdAt is null.
     */
    fun createdAt(): String = createdAt?.dateTimeFormat(
        DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
        DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME
    ) ?: ""

    fun redeemCode(): String = "Code: ${code ?: ""}"
}
