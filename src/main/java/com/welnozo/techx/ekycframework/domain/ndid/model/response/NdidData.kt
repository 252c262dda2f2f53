/*
 * Immutable wrapper carrying a single non-null requestId string.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidData (
    val requestId: String
)
