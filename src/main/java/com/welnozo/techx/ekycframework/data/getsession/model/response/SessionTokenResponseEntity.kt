/*
 * Gson model of the session response: code and description strings, plus an optional data object
 * holding the token.
 */
package com.welnozo.techx.ekycframework.data.getsession.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class SessionTokenResponseEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val data: SessionTokenDataEntity?
)
