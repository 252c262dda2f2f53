/*
 * Pairs a code and description with NdidStatusData; unlike the other responses, data is non-null.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidStatus(
    val code: String,
    val description: String,
    val data: NdidStatusData
)
