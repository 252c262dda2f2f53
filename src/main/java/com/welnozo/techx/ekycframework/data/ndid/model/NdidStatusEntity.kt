/*
 * Wraps a Gson-decoded status response in which the code and description are non-null, while the
 * "data" payload may be absent.
 */
package com.welnozo.techx.ekycframework.data.ndid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NdidStatusEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val dataEntity: DataStatusEntity?
)
