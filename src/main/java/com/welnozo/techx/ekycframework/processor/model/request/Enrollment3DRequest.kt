/*
 * Holds a face scan, two audit-trail images and a function name, each defaulting to empty.
 */
package com.welnozo.techx.ekycframework.processor.model.request

data class Enrollment3DRequest(
    val faceScan: String = "",
    val auditTrailImage: String = "",
    val lowQualityAuditTrailImage: String = "",
    val function: String = ""
)
