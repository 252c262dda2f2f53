package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TttStatsRankingInfo {
    var userId: Long? = null
    var displayName: String? = null
    var imageFileUrl: String? = null
    var badgeId: Long? = null
    var rankNo: Int? = null
    var score: Long? = null
}
