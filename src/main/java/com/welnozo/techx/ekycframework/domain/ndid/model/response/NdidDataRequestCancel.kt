/*
 * Holds one requestId which, unlike NdidData's, is nullable; callers must handle null.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidDataRequestCancel (
    val requestId: String?
)
