/*
 * Enrollment reply mapped by Gson; code and description are declared non-null, while data may be
 * null.
 */
package com.welnozo.techx.ekycframework.repository.facetec.model.response

import com.google.gson.annotations.SerializedName

data class Enrollment3DResponseEntity(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val data: Enrollment3DDataEntity?
)
