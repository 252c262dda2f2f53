/*
 * ID scan match reply payload; all four fields are nullable, and ocrData nests an entity from the
 * data.facetec package.
 */
package com.welnozo.techx.ekycframework.repository.facetec.model.response

import com.welnozo.techx.ekycframework.data.facetec.model.response.Match3D2DOcrDataEntity
import com.google.gson.annotations.SerializedName

data class Match3D2DIdScanDataEntity(
    @SerializedName("documentData") val documentData: String?,
    @SerializedName("scanResultBlob") val scanResultBlob: String?,
    @SerializedName("wasProcessed") val wasProcessed: Boolean?,
    @SerializedName("ocrData") val ocrData: Match3D2DOcrDataEntity?
)
