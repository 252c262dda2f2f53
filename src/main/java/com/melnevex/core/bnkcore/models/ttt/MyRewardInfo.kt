package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class MyRewardInfo {
    var id: Long? = null
    var name: String? = null
    var requiredScore: Long? = null
    var receivedAt: String? = null
    var claimedAt: String? = null
}
