/*
 * Holds an ID scan, an optional front image and a flag for confirming info.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.request

import androidx.annotation.Keep

@Keep
data class Match3D2DIdScanFrontRequest(
    val idScan: String,
    val idScanFrontImage: String?,
    val enableConfirmInfo: Boolean
)
