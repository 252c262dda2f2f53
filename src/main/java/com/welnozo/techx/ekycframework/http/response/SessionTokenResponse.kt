/*
 * Gson fills code, description and an optional data object, which carries the token, from JSON
 * keys.
 */
package com.welnozo.techx.ekycframework.http.response

import com.google.gson.annotations.SerializedName

data class SessionTokenResponse(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("data") val data: SessionTokenData?
)
