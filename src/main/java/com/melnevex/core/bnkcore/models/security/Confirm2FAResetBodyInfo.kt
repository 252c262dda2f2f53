/*
 * Gson-mapped body pairing an email OTP pin with its reference and a two-factor pin with its
 * reference. Every field defaults to null.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class Confirm2FAResetBodyInfo(
    @SerializedName("emailOtpPin")
    var emailOtpPin: String? = null,
    @SerializedName("emailOtpReference")
    var emailOtpReference: String? = null,
    @SerializedName("twoFactorPin")
    var twoFactorPin: String? = null,
    @SerializedName("twoFactorReference")
    var twoFactorReference: String? = null
)
