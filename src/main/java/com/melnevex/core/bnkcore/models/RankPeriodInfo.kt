/*
 * Gson binds the keys 7days and 30days, which are invalid Kotlin names, to these fields.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class RankPeriodInfo {
    @SerializedName("7days")
    var sevenDays: String? = null

    @SerializedName("30days")
    var thirtyDays: String? = null
}
