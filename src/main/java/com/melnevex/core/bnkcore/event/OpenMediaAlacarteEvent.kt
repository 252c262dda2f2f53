/*
 * Holds one content id as a nullable, mutable Long property.
 */
package com.melnevex.core.bnkcore.event

class OpenMediaAlacarteEvent(contentId: Long) {
    var contentId: Long? = contentId
}
