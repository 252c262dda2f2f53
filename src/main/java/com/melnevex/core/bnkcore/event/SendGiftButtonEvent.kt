/*
 * Carries a gift button's coin price, gift flag, comment type and comment id.
 */
package com.melnevex.core.bnkcore.event

class SendGiftButtonEvent(var coinPrice: Long?,
                          var isGift: Boolean,
                          var commentType: String,
                          commentId: Long) {
    var commentId: Long? = commentId

    /**
     * The no-argument form gives price 0, isGift false, an empty comment type and id 0.
     */
    constructor() : this(0, false, "", 0)
}
