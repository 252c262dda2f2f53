/*
 * Gson payload of an enrollment reply; each field is null when the JSON omits it.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Enrollment3DDataEntity(
    @SerializedName("scanResultBlob")
    val scanResultBlob: String?,
    @SerializedName("wasProcessed")
    val wasProcessed: Boolean?
)
