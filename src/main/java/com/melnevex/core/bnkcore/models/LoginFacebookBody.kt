/*
 * Holds Facebook login fields that Gson maps to and from the JSON keys accessToken, email,
 * facebookId and name.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class LoginFacebookBody {
    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("facebookId")
    var facebookId: String? = null

    @SerializedName("name")
    var name: String? = null
}
