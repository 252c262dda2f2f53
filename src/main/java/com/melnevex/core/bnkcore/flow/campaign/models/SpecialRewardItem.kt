/*
 * Pairs a package name with a nullable getReward integer; both default to null.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

data class SpecialRewardItem(
        var packageName: String? = null,
        var getReward: Int? = null
)
