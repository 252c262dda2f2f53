/*
 * Holds a content id and theater id as nullable Longs.
 */
package com.melnevex.core.bnkcore.event

class OpenTheaterLibraryEvent(contentId: Long, theaterId: Long) {
    var contentId: Long? = contentId
    var theaterId: Long? = theaterId
}
