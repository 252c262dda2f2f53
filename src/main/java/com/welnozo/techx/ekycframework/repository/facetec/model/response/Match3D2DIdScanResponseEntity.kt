/*
 * Match reply envelope with non-null code and description and an optional payload; it is plain,
 * not Parcelable.
 */
package com.welnozo.techx.ekycframework.repository.facetec.model.response

import com.google.gson.annotations.SerializedName

data class Match3D2DIdScanResponseEntity(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val data: Match3D2DIdScanDataEntity?
)
