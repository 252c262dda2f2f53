/*
 * Carries a content id and theater id plus optional playback settings. Each of four constructors
 * fills a different subset, and the remaining fields keep their defaults.
 */
package com.melnevex.core.bnkcore.event

class OpenVideoEvent {
    var contentId: Long? = null
    var theaterId: Long? = null
    var mViewType: String? = null
    var contentType: String? = null
    var inPlayback: Boolean = false
    var mIsSubscriptionAllowance: Boolean? = false
    var isTheaterLive: Boolean = false

    constructor(contentId: Long, theaterId: Long) {
        this.contentId = contentId
        this.theaterId = theaterId
    }

    /**
     * The parameter order is contentType then viewType, the reverse of the assignments below.
     * inPlayback stays false.
     */
    constructor(contentId: Long, theaterId: Long, contentType: String, viewType: String, isSubscriptionAllowance: Boolean) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.mViewType = viewType
        this.contentType = contentType
        this.mIsSubscriptionAllowance = isSubscriptionAllowance
    }
    /**
     * Leaves mViewType null and mIsSubscriptionAllowance at its false default.
     */
    constructor(contentId: Long, theaterId: Long, contentType: String, inPlayback: Boolean) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.contentType = contentType
        this.inPlayback = inPlayback
    }

    /**
     * This is the only constructor that sets isTheaterLive.
     */
    constructor(contentId: Long, theaterId: Long, isTheaterLive: Boolean) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.isTheaterLive = isTheaterLive
    }
}
