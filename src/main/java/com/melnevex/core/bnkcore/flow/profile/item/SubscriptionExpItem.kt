package com.melnevex.core.bnkcore.flow.profile.item

import com.google.gson.annotations.SerializedName

/**
 * The user's theater subscription as read from /user-api/user/{userId}/subscription.
 */
class SubscriptionExpItem {
    @SerializedName("expireDate")
    var expireDate: String? = null
}
