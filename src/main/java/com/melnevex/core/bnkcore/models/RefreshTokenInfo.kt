/*
 * Gson-mapped token reply holding an id, a token, a refresh token and an expiry date string. Every
 * field is nullable and stays null when its JSON key is missing.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class RefreshTokenInfo {
    @SerializedName("expireDate")
    var expireDate: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("refreshToken")
    var refreshToken: String? = null

    @SerializedName("token")
    var token: String? = null
}
