/*
 * Wraps a single nullable id that Gson reads from the "id" key.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class FollowMemberInfo {
    @SerializedName("id")
    var id: Long? = null
}
