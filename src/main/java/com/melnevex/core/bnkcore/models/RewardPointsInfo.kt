/*
 * Gson-mapped points balance that starts at 0, so a reply without the key reads as zero.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class RewardPointsInfo {
    @SerializedName("balance")
    var balance: Long? = 0L
}
