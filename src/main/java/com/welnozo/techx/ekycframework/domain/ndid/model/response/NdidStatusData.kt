/*
 * Status payload with ids, status, expireTime, IdpStatus, NdidErrorStatus and NdidStatusNdidData;
 * every field is non-null.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidStatusData(
    val sessionId: String,
    val referenceId: String,
    val status: String,
    val expireTime: Int,
    val idpStatus: IdpStatus,
    val ndidError: NdidErrorStatus,
    val ndidStatusNdidData: NdidStatusNdidData
)
