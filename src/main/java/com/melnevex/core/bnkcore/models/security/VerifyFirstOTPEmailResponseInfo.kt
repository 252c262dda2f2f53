/*
 * Holds the reply to a first email code check, with a QR code, setup key, expiry and two-factor
 * reference as required strings.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class VerifyFirstOTPEmailResponseInfo(
    @SerializedName("qrCode")
    val qrCode: String,
    @SerializedName("setupKey")
    val setupKey: String,
    @SerializedName("twoFactorExpireAt")
    val twoFactorExpireAt: String,
    @SerializedName("twoFactorReference")
    val twoFactorReference: String
)
