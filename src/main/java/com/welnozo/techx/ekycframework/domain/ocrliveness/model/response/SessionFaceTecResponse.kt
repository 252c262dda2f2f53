/*
 * Pairs a required code and description with session data that may be null.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import androidx.annotation.Keep

@Keep
data class SessionFaceTecResponse(
    val code: String,
    val description: String,
    val data: SessionFaceTecData?
)
