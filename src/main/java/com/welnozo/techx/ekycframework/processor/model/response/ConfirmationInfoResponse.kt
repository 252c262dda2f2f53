/*
 * Response envelope with a status code, description and nullable DopaData payload.
 */
package com.welnozo.techx.ekycframework.processor.model.response

data class ConfirmationInfoResponse(
    val code: String,
    val description: String,
    val data: DopaData?
)
