package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class MyRankInfo {
    var rankNo: Int? = null
    var score: Long? = null
}
