/*
 * Gson-mapped pairing of a member id with that member's image URL.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class DebugHeaderListInfo {

    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("memberImageUrl")
    var memberImageUrl: String? = null
}
