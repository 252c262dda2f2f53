/*
 * Carries a content id and theater id plus whichever playback options one of four constructors
 * sets; any field a constructor does not assign keeps its declared default.
 */
package com.melnevex.core.bnkcore.event

class OpenTheaterPlaybackEvent {
    var contentId: Long? = null
    var theaterId: Long? = null
    var mViewType: String? = null
    var contentType: String? = null
    var inPlayback: Boolean = false
    /**
     * Nullable but starts as false; only the five-argument constructor assigns it.
     */
    var mIsSubscriptionAllowance: Boolean? = false
    var isTheaterLive: Boolean = false

    constructor(contentId: Long, theaterId: Long) {
        this.contentId = contentId
        this.theaterId = theaterId
    }

    constructor(contentId: Long, theaterId: Long, viewType: String) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.mViewType = viewType
    }

    /**
     * This is the only constructor that sets contentType, inPlayback and the subscription
     * allowance, so mViewType stays null here.
     */
    constructor(contentId: Long, theaterId: Long, contentType: String, inPlayback: Boolean, isSubScriptionAllowance: Boolean) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.contentType = contentType
        this.inPlayback = inPlayback
        this.mIsSubscriptionAllowance = isSubScriptionAllowance
    }

    constructor(contentId: Long, theaterId: Long, isTheaterLive: Boolean) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.isTheaterLive = isTheaterLive
    }
}
