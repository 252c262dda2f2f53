package com.melnevex.core.bnkcore.models.performance

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TheaterAndConcertRoundList {
    var roundName: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var isSoldOut: Boolean? = null
    var roundId: Long? = null
    var isOpenForBooking: Boolean? = null
}
