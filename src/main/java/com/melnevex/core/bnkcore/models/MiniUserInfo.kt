/*
 * Carries a member's display name and ID as Gson parses them from JSON.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class MiniUserInfo {

    @SerializedName("displayName")
    var displayName: String? = null
    @SerializedName("id")
    var id: Long? = null
}
