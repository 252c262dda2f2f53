/*
 * Gson-mapped reply to an NDID request: a code, a description and an optional data payload.
 */
package com.welnozo.techx.ekycframework.data.ndid.model.idplist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NdidRequestResponseEntity(
    @SerializedName("code")
    val code: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("data")
    val data: NdidRequestDataEntity?
)
