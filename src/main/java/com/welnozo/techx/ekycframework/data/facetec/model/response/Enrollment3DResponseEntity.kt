/*
 * Gson envelope for an enrollment reply: code, description and an Enrollment3DDataEntity payload
 * that is null when omitted.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Enrollment3DResponseEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val data: Enrollment3DDataEntity?
)
