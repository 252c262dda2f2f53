package com.welnozo.techx.ekycframework.repository.ndid.model

import com.welnozo.techx.ekycframework.data.ndid.model.DataRequestCancelEntity
import com.google.gson.annotations.SerializedName

/**
 * This NDID payload is read from the key "ndidData", not "data". Either payload may be null.
 */
data class RequestCancelEntity(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val dataEntity: DataRequestCancelEntity?,
    @SerializedName("ndidData") val ndidDataEntity: NdidDataEntity?
)
