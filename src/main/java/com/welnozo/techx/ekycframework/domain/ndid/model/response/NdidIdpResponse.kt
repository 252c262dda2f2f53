/*
 * Wraps a code and description around IdpData; data is nullable, so check before use.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidIdpResponse(
    val code: String,
    val description: String,
    val data: IdpData?
)
