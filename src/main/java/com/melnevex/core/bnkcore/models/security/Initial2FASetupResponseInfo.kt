/*
 * Gson-mapped response whose four fields stay null when absent. The expiry is kept as a raw string
 * and is never parsed here.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class Initial2FASetupResponseInfo(
    @SerializedName("twoFactorReference")
    var twoFactorReference: String? = null,
    @SerializedName("qrCode")
    var qrCode: String? = null,
    @SerializedName("setupKey")
    var setupKey: String? = null,
    @SerializedName("twoFactorExpireAt")
    var twoFactorExpireAt: String? = null
)
