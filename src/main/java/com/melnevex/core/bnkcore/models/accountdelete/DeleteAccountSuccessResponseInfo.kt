package com.melnevex.core.bnkcore.models.accountdelete

import com.google.gson.annotations.SerializedName

/**
 * Unlike its siblings, this holds one read-only recoveryInfoMessage, which may be null.
 */
data class DeleteAccountSuccessResponseInfo(
    @SerializedName("recoveryInfoMessage")
    val recoveryInfoMessage: String? = null
)
