package com.melnevex.core.bnkcore.models.performance

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TheaterAndConcertRoundInfo {
    var roundName: String? = null
    var bookingNo: String? = null
    var limitTicket: Long? = null
    var seatMapUrl: String? = null
    var isSoldOut: Boolean? = null
    var zoneList: List<TheaterAndConcertZoneList>? = null
}
