/*
 * Envelope holding a code and description, with Match3D2DIdScanData that may be null.
 */
package com.welnozo.techx.ekycframework.processor.model.response

data class Match3D2DIdScanResponse(
    val code: String,
    val description: String,
    val data: Match3D2DIdScanData?
)
