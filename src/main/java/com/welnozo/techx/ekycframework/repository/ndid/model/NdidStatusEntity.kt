/*
 * Gson-parsed status response: a non-null code and description, plus a nullable DataStatusEntity
 * payload read from the "data" key.
 */
package com.welnozo.techx.ekycframework.repository.ndid.model

import com.welnozo.techx.ekycframework.data.ndid.model.DataStatusEntity
import com.google.gson.annotations.SerializedName

data class NdidStatusEntity(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val dataEntity: DataStatusEntity?
)
