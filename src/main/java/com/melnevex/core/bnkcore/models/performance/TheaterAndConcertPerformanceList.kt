package com.melnevex.core.bnkcore.models.performance

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TheaterAndConcertPerformanceList {
    var available: List<TheaterAndConcertInfo>? = null
    var upcoming: List<TheaterAndConcertInfo>? = null
}
