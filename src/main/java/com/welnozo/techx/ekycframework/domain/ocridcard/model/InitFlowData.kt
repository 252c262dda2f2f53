/*
 * Carries the OCR encryption key and IV strings from init-flow replies.
 */
package com.welnozo.techx.ekycframework.domain.ocridcard.model

data class InitFlowData(
    val sdkEncryptionKeyOcr: String,
    val sdkEncryptionIv: String
)
