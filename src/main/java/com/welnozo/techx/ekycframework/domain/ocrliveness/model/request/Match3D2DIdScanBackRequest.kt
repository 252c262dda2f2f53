/*
 * Holds an ID scan, an optional back image, a front image that may be set after construction, and
 * a confirm-info flag.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.request

import androidx.annotation.Keep

@Keep
data class Match3D2DIdScanBackRequest(
    val idScan: String,
    val idScanBackImage: String?,
    var idScanFrontImage: String? = null,
    val enableConfirmInfo: Boolean
)
