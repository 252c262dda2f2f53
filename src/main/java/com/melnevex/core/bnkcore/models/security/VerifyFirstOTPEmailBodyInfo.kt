/*
 * Pairs an OTP pin with its reference key, and its var fields can be filled after construction.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class VerifyFirstOTPEmailBodyInfo(
    @SerializedName("otpPin")
    var otpPin: String? = null,
    @SerializedName("referenceKey")
    var referenceKey: String? = null
)
