/*
 * Gson-mapped diagnostic fields: a sandbox flag plus user and wallet group ids, null when absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class DiagnosticInfo {

    @SerializedName("isSandbox")
    var isSandbox: Boolean? = null

    @SerializedName("userId")
    var userId: Long? = null

    @SerializedName("walletGroupId")
    var walletGroupId: Long? = null
}
