/*
 * Gson maps a security status reply onto this holder, and any field missing from the JSON stays
 * null.
 */
package com.melnevex.core.bnkcore.models.security

import com.google.gson.annotations.SerializedName

data class SecurityStatusResponseInfo(
    @SerializedName("emailAddress")
    var emailAddress: String? = null,
    @SerializedName("is2FAActive")
    var is2FAActive: Boolean? = null
)
