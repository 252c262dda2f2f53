/*
 * Holds the followedAt value as a raw string, or null when it is absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class IsFollowInfo {
    @SerializedName("followedAt")
    var followedAt: String? = null
}
