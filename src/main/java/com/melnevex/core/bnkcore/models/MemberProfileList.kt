/*
 * Wraps the items array of a member list response; outside code can only read items.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class MemberProfileList {
    @SerializedName("items")
    var items: List<MemberProfile>? = null
        private set
}
