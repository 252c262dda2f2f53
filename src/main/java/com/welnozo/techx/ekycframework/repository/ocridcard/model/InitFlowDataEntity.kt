/*
 * Gson model of a JSON object that carries two encryption strings.
 */
package com.welnozo.techx.ekycframework.repository.ocridcard.model

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves a field null when its key is absent.
 */
internal data class InitFlowDataEntity(
    @SerializedName("sdkEncryptionKeyOcr")
    val sdkEncryptionKeyOcr: String?,
    @SerializedName("sdkEncryptionIv")
    val sdkEncryptionIv: String?
)
