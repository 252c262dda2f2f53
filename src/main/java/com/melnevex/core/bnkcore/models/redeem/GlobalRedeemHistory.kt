/*
 * Holds one redeem history entry parsed by Gson and turns its raw fields into display strings: a
 * reformatted timestamp, a labelled code and a reward line.
 */
package com.melnevex.core.bnkcore.models.redeem

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat

data class GlobalRedeemHistory(
    @SerializedName("description") var description: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("redeemCode") var redeemCode: String? = null,
    @SerializedName("itemAmount") var itemAmount: Long? = null,
    @SerializedName("isNFC") var isNFC: Boolean? = null
) {
    /**
     * Converts from the server GMT pattern to a month-name display pattern; a null createdAt
     * yields an empty string.
     */
    fun createdAt(): String = createdAt?.dateTimeFormat(
        DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
        DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME
    ) ?: ""

    fun redeemCode(): String = "Code: ${redeemCode ?: ""}"
    /**
     * Null, zero or negative amounts return null; 1 gives "Reward 1 item", 3 gives "Reward 3
     * items".
     */
    fun rewardItemAmount(): String? = run {
        if ((itemAmount ?: 0) > 0)
            "Reward ${itemAmount ?: 0} ${"item"}${if ((itemAmount ?: 0) > 1) "s" else ""}"
        else
            null
    }
}
