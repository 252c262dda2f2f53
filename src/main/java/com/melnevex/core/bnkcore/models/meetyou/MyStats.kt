/*
 * Meeting statistics parsed by Gson, with a helper that turns the count into display text.
 */
package com.melnevex.core.bnkcore.models.meetyou

import com.google.gson.annotations.SerializedName

data class MyStats(
        @SerializedName("totalRedemptionItem")
        var totalRedemptionItem: Long? = 0,

        @SerializedName("latestDate")
        var latestDate: String? = ""

) {
    /**
     * A null count prints as "null" in the text but counts as zero for the plural, so only counts
     * above one add the "s".
     */
    fun meetingStatus(): String {
        return "You’ve $totalRedemptionItem meeting${if ((totalRedemptionItem ?: 0) > 1) "s" else ""}"
    }
}
