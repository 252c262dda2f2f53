/*
 * Decodes a cancel-request response via Gson: a code and a description plus two optional payloads,
 * read from the "data" and "ndidData" keys.
 */
package com.welnozo.techx.ekycframework.data.ndid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestCancelEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val dataEntity: DataRequestCancelEntity?,
    @SerializedName("ndidData")
    val ndidDataEntity: NdidDataEntity?
)
