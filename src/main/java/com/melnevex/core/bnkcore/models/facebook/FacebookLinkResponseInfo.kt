/*
 * Gson model with a display name, an email and a numeric id that is read from the JSON key userId.
 */
package com.melnevex.core.bnkcore.models.facebook

import com.google.gson.annotations.SerializedName

class FacebookLinkResponseInfo {
    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("emailAddress")
    var emailAddress: String? = null

    @SerializedName("userId")
    var id: Long? = null
}
