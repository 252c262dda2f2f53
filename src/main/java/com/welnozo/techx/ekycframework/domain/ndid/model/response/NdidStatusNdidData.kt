/*
 * Holds only the requestId, reached from NdidStatusData through its ndidStatusNdidData field.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidStatusNdidData(
    val requestId: String
)
