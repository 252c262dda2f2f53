/*
 * Gson envelope for an ID-scan match reply: code, description and a Match3D2DIdScanDataEntity
 * payload that is null when omitted.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Match3D2DIdScanResponseEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val data: Match3D2DIdScanDataEntity?
)
