/*
 * Request body pairing an ID-scan payload with the back image; idScan defaults to empty.
 */
package com.welnozo.techx.ekycframework.processor.model.request

data class Match3D2DIdScanBackRequest(
    val idScan: String = "",
    val idScanBackImage: String?,
    val enableConfirmInfo: Boolean
)
