/*
 * Gson request body holding four required strings under fixed JSON keys: a face scan, full and
 * low-quality audit-trail images, and a function value.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Enrollment3DRequestEntity (
    @SerializedName("faceScan") val faceScan: String,
    @SerializedName("auditTrailImage") val auditTrailImage: String,
    @SerializedName("lowQualityAuditTrailImage") val lowQualityAuditTrailImage: String,
    @SerializedName("function") val function: String
)
