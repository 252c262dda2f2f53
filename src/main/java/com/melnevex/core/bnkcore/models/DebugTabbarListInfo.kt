/*
 * Gson-mapped pairing of a member id with that member's four-slot tab bar image set.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class DebugTabbarListInfo {

    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("tabbar")
    var tabbar: DebugTabbarInfo? = null
}
