/*
 * Holds a dopaCode, dopaDesc and UserConfirmedValue, each of which may be null.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import androidx.annotation.Keep

@Keep
data class DopaData(
    val dopaCode: String?,
    val dopaDesc: String?,
    val userConfirmedValue: UserConfirmedValue?
)
