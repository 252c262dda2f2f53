/*
 * Holds the ids for opening theater playback. Each of three constructors sets both ids, and
 * optionally either a content type with a playback flag or a live flag.
 */
package com.melnevex.core.bnkcore.event

class OpenTheaterPlaybackInActivityEvent {
    var contentId: Long? = null
    var theaterId: Long? = null
    var contentType: String? = null
    var inPlayback: Boolean = false
    var isTheaterLive: Boolean = false

    constructor(contentId: Long, theaterId: Long) {
        this.contentId = contentId
        this.theaterId = theaterId
    }

    constructor(contentId: Long, theaterId: Long, contentType: String, inPlayback: Boolean) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.contentType = contentType
        this.inPlayback = inPlayback
    }

    /**
     * When this constructor is used, contentType stays null and inPlayback stays false.
     */
    constructor(contentId: Long, theaterId: Long, isTheaterLive: Boolean) {
        this.contentId = contentId
        this.theaterId = theaterId
        this.isTheaterLive = isTheaterLive
    }
}
