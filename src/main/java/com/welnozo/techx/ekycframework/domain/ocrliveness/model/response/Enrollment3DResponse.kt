/*
 * Pairs a code and description with Enrollment3DData, which may be null.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import androidx.annotation.Keep

@Keep
data class Enrollment3DResponse(val code: String, val description: String, val data: Enrollment3DData?)
