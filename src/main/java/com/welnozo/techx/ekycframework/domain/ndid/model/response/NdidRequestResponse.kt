/*
 * Pairs a code and description with NdidRequestData, which is nullable and needs checking.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidRequestResponse(
    val code: String,
    val description: String,
    val data: NdidRequestData?
)
