package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * Counts stay null, not zero, when the JSON omits them.
 */
class UserProfileStats {
    @SerializedName("coins")
    var coins: Int? = null

    @SerializedName("following")
    var following: Int? = null
}
