/*
 * Holds one event id in the nullable, mutable mEventId property.
 */
package com.melnevex.core.bnkcore.event

class OpenEventDetailEvent(eventID: Long) {
    var mEventId: Long? = eventID
}
