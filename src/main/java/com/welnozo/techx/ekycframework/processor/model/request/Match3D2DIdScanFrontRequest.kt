/*
 * Request body pairing an ID-scan payload with the front image; idScan defaults to empty.
 */
package com.welnozo.techx.ekycframework.processor.model.request

data class Match3D2DIdScanFrontRequest(
    val idScan: String = "",
    val idScanFrontImage: String?,
    val enableConfirmInfo: Boolean
)
