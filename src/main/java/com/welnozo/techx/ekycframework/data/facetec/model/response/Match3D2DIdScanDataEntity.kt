/*
 * Gson payload of an ID-scan match reply: document data, a scan blob, a processed flag, OCR data,
 * and NFC status and data. Each field is null when the JSON omits it.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Match3D2DIdScanDataEntity(
    @SerializedName("documentData")
    val documentData: String?,
    @SerializedName("scanResultBlob")
    val scanResultBlob: String?,
    @SerializedName("wasProcessed")
    val wasProcessed: Boolean?,
    @SerializedName("ocrData")
    val ocrData: Match3D2DOcrDataEntity?,
    @SerializedName("nfcStatus")
    val nfcStatus: Int?,
    @SerializedName("nfcData")
    val nfcData: PassportNfcDataEntity?
)
