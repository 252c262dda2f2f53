/*
 * Gson-mapped authentication reply holding an id, expiry text and two tokens; any absent JSON key
 * leaves its field null.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class AuthenResponseInfo {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("expireDate")
    var expireDate: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("refreshToken")
    var refreshToken: String? = null
}
