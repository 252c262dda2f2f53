package com.welnozo.techx.ekycframework.processor.model.response

/**
 * Every field is nullable, so each one needs a null check before use.
 */
data class DopaData(
    val dopaCode: String?,
    val dopaDesc: String?,
    val userConfirmedValue: UserConfirmedValue?
)
