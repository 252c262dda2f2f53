package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class RewardInfo {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var requiredScore: Long? = null
}
