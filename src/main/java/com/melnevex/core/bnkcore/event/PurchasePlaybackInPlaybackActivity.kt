/*
 * Carries one content id in a nullable mutable property.
 */
package com.melnevex.core.bnkcore.event

class PurchasePlaybackInPlaybackActivity(contentId: Long) {
    var contentId: Long? = contentId
}
