/*
 * Gson-mapped verification result, with a nullable success flag and message, each null when the
 * JSON omits it.
 */
package com.melnevex.core.bnkcore.models.ekyc

import com.google.gson.annotations.SerializedName

data class EkycVerifyUserResponseInfo(
        @SerializedName("isSuccess")
        var isSuccess: Boolean? = null,
        @SerializedName("message")
        var message: String? = null
)
