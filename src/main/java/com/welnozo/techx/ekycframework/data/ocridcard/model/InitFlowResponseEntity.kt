/*
 * Gson shape of the init-flow response; code and description are declared non-null, while a
 * missing data block is left to the response mapper.
 */
package com.welnozo.techx.ekycframework.data.ocridcard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InitFlowResponseEntity (
    @SerializedName("code")
    val code: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("data")
    val data: InitFlowDataEntity?
)
