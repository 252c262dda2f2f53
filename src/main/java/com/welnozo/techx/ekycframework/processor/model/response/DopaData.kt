/*
 * Payload holding a dopa code, its description and a UserConfirmedValue, each of which may be
 * null.
 */
package com.welnozo.techx.ekycframework.processor.model.response

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue

data class DopaData(
    val dopaCode: String?,
    val dopaDesc: String?,
    val userConfirmedValue: UserConfirmedValue?
)
