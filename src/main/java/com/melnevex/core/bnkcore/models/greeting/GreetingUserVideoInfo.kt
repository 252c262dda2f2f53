package com.melnevex.core.bnkcore.models.greeting

/**
 * Gson model of the fan's greeting video, written from its callers; absent keys stay null.
 */
class GreetingUserVideoInfo {
    var videoFileUrl: String? = null
    var videoSubmittedAt: String? = null
}
