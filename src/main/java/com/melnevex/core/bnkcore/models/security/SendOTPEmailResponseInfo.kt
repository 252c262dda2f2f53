/*
 * Same fields and JSON keys as SendEmailOTPResponseInfo, so either class can parse the same email
 * code reply.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class SendOTPEmailResponseInfo(
    @SerializedName("emailOtpReference")
    val emailOtpReference: String? = null,
    @SerializedName("resendOtpAvailableInSeconds")
    val resendOtpAvailableInSeconds: Int? = null
)
