/*
 * Envelope holding a code and description, with Enrollment3DData that may be null.
 */
package com.welnozo.techx.ekycframework.processor.model.response

data class Enrollment3DResponse(
    val code: String,
    val description: String,
    val data: Enrollment3DData?
)
