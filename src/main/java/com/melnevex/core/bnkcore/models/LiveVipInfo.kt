/*
 * Pairs a user id with a profile image URL, both null until Gson sets them.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class LiveVipInfo {
    @SerializedName("userId")
    var userId: Long? = null

    @SerializedName("userImageProfleUrl")
    var userImageProfleUrl: String? = null
}
