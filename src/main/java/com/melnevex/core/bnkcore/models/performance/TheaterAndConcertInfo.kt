package com.melnevex.core.bnkcore.models.performance

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class TheaterAndConcertInfo {
    var eventId: Long? = null
    var type: String? = null
    var title: String? = null
    var band: String? = null
    var date: String? = null
    var time: String? = null
    var placeName: String? = null
    var imageFileUrl: String? = null
    var eventStatusText: String? = null
    var isOpenForBooking: Boolean? = null
}
