/*
 * Holds the reply to a cancel request; @Keep stops shrinking, and both payloads may be null.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class RequestCancel(
    val code: String,
    val description: String,
    val data: DataRequestCancel?,
    val ndidData: NdidDataRequestCancel?
)
