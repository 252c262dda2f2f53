package com.melnevex.core.bnkcore.models.performance

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TheaterAndConcertPerformanceInfo {
    var type: String? = null
    var title: String? = null
    var band: String? = null
    var date: String? = null
    var time: String? = null
    var placeName: String? = null
    var description: String? = null
    var imageFileUrl: String? = null
    var memberIdList: List<Long>? = null
    var roundList: List<TheaterAndConcertRoundList>? = null
}
