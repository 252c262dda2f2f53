/*
 * Groups the normal and special round lists from JSON; either list may be null.
 */
package com.melnevex.core.bnkcore.models.meetyou

import com.google.gson.annotations.SerializedName

data class MemberRounds(
        @SerializedName("normalRound")
        var normalRound: List<Round>? = null,

        @SerializedName("specialRound")
        var specialRound: List<Round>? = null
)
