/*
 * Groups an identifier type and value with a service id.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.request

import androidx.annotation.Keep

@Keep
data class NdidIdpRequest(
    val identifierType: String,
    val identifierValue: String,
    val serviceId: String,
)
