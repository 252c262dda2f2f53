/*
 * Holds the reply to sending an email one-time code: its reference and the seconds until a resend
 * is allowed.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class SendEmailOTPResponseInfo(
    @SerializedName("emailOtpReference")
    val emailOtpReference: String? = null,
    @SerializedName("resendOtpAvailableInSeconds")
    val resendOtpAvailableInSeconds: Int? = null
)
