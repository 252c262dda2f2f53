/*
 * Gson response envelope wrapping an optional InitFlowDataEntity.
 */
package com.welnozo.techx.ekycframework.repository.ocridcard.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can still leave code and description null despite their non-null types.
 */
internal data class InitFlowResponseEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val data: InitFlowDataEntity?,
)
