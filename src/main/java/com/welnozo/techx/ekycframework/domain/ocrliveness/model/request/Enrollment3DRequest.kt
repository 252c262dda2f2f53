/*
 * Groups a face scan, two audit trail images and a function name into one request.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.request

import androidx.annotation.Keep

@Keep
data class Enrollment3DRequest(
    val faceScan: String,
    val auditTrailImage: String,
    val lowQualityAuditTrailImage: String,
    val function: String
)
