/*
 * Request body whose ocr flag defaults to false when not given.
 */
package com.welnozo.techx.ekycframework.domain.ocridcard.model

data class InitFlowRequest(val ocr: Boolean = false)
