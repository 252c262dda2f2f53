/*
 * Holds a session id, reference id and status, each possibly null.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class DataRequestCancel(
    val sessionId: String?,
    val referenceId: String?,
    val status: String?
)
