/*
 * 3D enrollment result with an optional scan result blob and processed flag.
 */
package com.welnozo.techx.ekycframework.processor.model.response

data class Enrollment3DData(
    val scanResultBlob: String?,
    val wasProcessed: Boolean?
)
