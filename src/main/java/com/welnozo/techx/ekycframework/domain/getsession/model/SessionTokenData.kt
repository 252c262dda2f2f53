/*
 * Holds the optional eKYC token carried inside a session token reply.
 */
package com.welnozo.techx.ekycframework.domain.getsession.model

import androidx.annotation.Keep

@Keep
data class SessionTokenData(
    val ekycToken: String?
)
