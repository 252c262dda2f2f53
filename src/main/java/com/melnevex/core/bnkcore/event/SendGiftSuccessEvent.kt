/*
 * Reports a gift send with SKU id, coin price, quality, file name and optional balance, badge and
 * rank values; the secondary constructors fill omitted values with 0 or an empty name.
 */
package com.melnevex.core.bnkcore.event

class SendGiftSuccessEvent(var giftSkusId: Long,
                           var coinPrice: Long,
                           var quality: Long,
                           var giftFileName: String?,
                           var balance: Long?,
                           var badgeId: Long?,
                           var rankNo: Long?) {
    constructor() : this(0, 0, 0, "", 0, 0, 0)
    /**
     * Leaves balance, badgeId and rankNo at 0.
     */
    constructor(giftSkusId: Long, coinPrice: Long, quality: Long, giftFileName: String?)
            : this(giftSkusId, coinPrice, quality, giftFileName, 0, 0, 0)

    /**
     * Only badgeId and rankNo default to 0 here.
     */
    constructor(giftSkusId: Long, coinPrice: Long, quality: Long, giftFileName: String?, balance: Long?)
            : this(giftSkusId, coinPrice, quality, giftFileName, balance, 0, 0)

    /**
     * For example, SendGiftSuccessEvent(50) gives coinPrice 50, file name "" and every other field
     * 0.
     */
    constructor(coinPrice: Long) : this(0, coinPrice, 0, "", 0, 0, 0)

}
