/*
 * Wraps a session response; code and description are non-null in Kotlin, but Gson can still leave
 * them null when absent.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionFaceTecResponseEntity(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val data: SessionFaceTecDataEntity?
)
