/*
 * Carries a single gift value as a nullable Long.
 */
package com.melnevex.core.bnkcore.event

class SendGiftLiveEvent(gift: Long) {
    var gift: Long? = null

    init {
        this.gift = gift
    }
}
