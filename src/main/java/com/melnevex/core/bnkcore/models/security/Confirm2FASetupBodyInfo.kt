/*
 * Gson-mapped body with the same four JSON keys as the reset body. Each pin is paired with its
 * reference, and all fields are nullable.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class Confirm2FASetupBodyInfo(
    @SerializedName("emailOtpPin")
    var emailOtpPin: String? = null,
    @SerializedName("emailOtpReference")
    var emailOtpReference: String? = null,
    @SerializedName("twoFactorPin")
    var twoFactorPin: String? = null,
    @SerializedName("twoFactorReference")
    var twoFactorReference: String? = null
)
