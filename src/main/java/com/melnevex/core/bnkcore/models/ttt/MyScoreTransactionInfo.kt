package com.melnevex.core.bnkcore.models.ttt

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class MyScoreTransactionInfo {
    var id: Long? = null
    var label: String? = null
    var description: String? = null
    var score: Long? = null
    var timestamp: String? = null
}
