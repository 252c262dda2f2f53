/*
 * ID-scan match payload with document data, scan blob, processed flag and Match3D2DOcrData, each
 * nullable.
 */
package com.welnozo.techx.ekycframework.processor.model.response

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DOcrData

data class Match3D2DIdScanData(
    val documentData: String?,
    val scanResultBlob: String?,
    val wasProcessed: Boolean?,
    val ocrData: Match3D2DOcrData?
)
