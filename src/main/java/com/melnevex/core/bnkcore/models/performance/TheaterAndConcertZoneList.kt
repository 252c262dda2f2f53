package com.melnevex.core.bnkcore.models.performance

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TheaterAndConcertZoneList {
    var name: String? = null
    var price: Long? = null
    var remainingSeat: Long? = null
    var seatBundle: Long? = null
    var zoneId: Long? = null
}
