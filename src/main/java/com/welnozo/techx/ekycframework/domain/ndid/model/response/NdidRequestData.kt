/*
 * Carries one request's sessionId, referenceId, status, expireTime, Idp and NdidData, all
 * non-null.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidRequestData(
    val sessionId: String,
    val referenceId: String,
    val status: String,
    val expireTime: Int,
    val idp: Idp,
    val ndidData: NdidData
)
