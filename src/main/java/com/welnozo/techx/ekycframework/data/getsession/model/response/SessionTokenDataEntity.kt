/*
 * Holds the token object that Gson parses from the response's data field.
 */
package com.welnozo.techx.ekycframework.data.getsession.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class SessionTokenDataEntity(
    @SerializedName("ekycToken")
    val ekycToken: String?
)
