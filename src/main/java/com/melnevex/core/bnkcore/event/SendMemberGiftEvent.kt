/*
 * Holds a content id and a gift total; the secondary constructor computes the total.
 */
package com.melnevex.core.bnkcore.event

class SendMemberGiftEvent() {
    var giftTotal: Long = 0
    var contentId: Long = 0

    /**
     * Runs before any secondary constructor body, so these zeros are overwritten there.
     */
    init {
        this.giftTotal = 0
        this.contentId = 0
    }

    constructor(contentId: Long,
                giftValue: Long,
                giftAmount: Int) : this() {
        // The Int amount is multiplied as a Long: a value of 20 times an amount of 3 gives 60.
        this.giftTotal = giftValue * giftAmount
        this.contentId = contentId
    }


}
