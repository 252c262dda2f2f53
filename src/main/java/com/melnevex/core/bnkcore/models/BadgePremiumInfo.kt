/*
 * Gson-mapped wrapper around one CurrentActiveBadge object, null when omitted.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class BadgePremiumInfo {
    @SerializedName("currentActiveBadge")
    var currentActiveBadge: CurrentActiveBadge? = null
}
