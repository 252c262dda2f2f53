/*
 * Holds one content id in a nullable, mutable Long property.
 */
package com.melnevex.core.bnkcore.event

class OpenTheaterAlacarteEvent(contentId: Long) {
    var contentId: Long? = contentId
}
