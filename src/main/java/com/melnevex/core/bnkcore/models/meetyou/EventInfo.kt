package com.melnevex.core.bnkcore.models.meetyou

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class EventInfo {
    var title: String? = null
    var description: String? = null
    var imageFileUrl: String? = null
    var datePeriod: String? = null
    var timePeriod: String? = null
    var termsAndCondition: String? = null
}
