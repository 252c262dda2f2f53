/*
 * Session token reply with a result code, its description and optional token data.
 */
package com.welnozo.techx.ekycframework.domain.getsession.model

import androidx.annotation.Keep

@Keep
data class SessionTokenResponse(
    val code: String,
    val description: String,
    val data: SessionTokenData?
)
