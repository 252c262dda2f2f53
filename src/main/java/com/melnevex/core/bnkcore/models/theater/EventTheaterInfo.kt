package com.melnevex.core.bnkcore.models.theater

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class EventTheaterInfo {
    var title: String? = null
    var description: String? = null
    var imageFileUrl: String? = null
    var dateFrom: String? = null
    var dateTo: String? = null
    var coinAmount: Long? = null
    var playableDurationMinute: Long? = null
    var memberIdList: List<Long>? = null
    var theaterId: Long? = null
    var band: String? = null
    var contentType: String? = null
    var isLive: Boolean? = null
}
