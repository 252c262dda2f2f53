/*
 * Gson request body that pairs a required idScan with nullable front and back images. As a plain
 * class, it lacks data-class equals and copy.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Match3D2DIdScanBackRequestEntity (
    @SerializedName("idScan") val idScan: String,
    @SerializedName("idScanFrontImage") val idScanFrontImage: String?,
    @SerializedName("idScanBackImage") val idScanBackImage: String?,
    @SerializedName("enableConfirmInfo") val enableConfirmInfo: Boolean
)
