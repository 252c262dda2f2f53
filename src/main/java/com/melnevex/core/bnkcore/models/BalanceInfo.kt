/*
 * Gson-mapped balance reply: reserved and spendable amounts as nullable Longs, plus a nested
 * DiagnosticInfo object.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class BalanceInfo {

    @SerializedName("reservedBalance")
    var reservedBalance: Long? = null

    @SerializedName("spendableBalance")
    var spendableBalance: Long? = null

    @SerializedName("diagnosticInfo")
    var diagnosticInfo: DiagnosticInfo? = null
}
