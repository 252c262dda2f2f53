/*
 * Gson model with four nullable strings: app code, device id, access token and Facebook app id,
 * each under its same-named JSON key.
 */
package com.melnevex.core.bnkcore.models.facebook

import com.google.gson.annotations.SerializedName

class FacebookLinkPostInfo {
    @SerializedName("appCode")
    var appCode: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("facebookAppId")
    var facebookAppId: String? = null
}
