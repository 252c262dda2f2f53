package com.welnozo.techx.ekycframework.repository.ndid.model

import com.welnozo.techx.ekycframework.data.ndid.model.DataRequestCancelEntity
import com.google.gson.annotations.SerializedName

/**
 * This NDID payload is read from the key "ndidDataEntity", not "data". Either payload may be null.
 */
data class RequestCancelEntity(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val dataEntity: DataRequestCancelEntity?,
    @SerializedName("ndidDataEntity") val ndidDataEntity: NdidDataEntity?
)
