/*
 * Records a selected Skus item with its position and pager position, all three set by the
 * constructor.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts
import com.melnevex.core.bnkcore.share_component.models.Skus

class GiftSelect(productGiftItem: Skus, position: Int, pagerPosition: Int) {
    /**
     * This field, isSpecialGift and categoryName stay null unless assigned after construction.
     */
    var mGift: Gifts? = null
    var productGiftItem: Skus? = productGiftItem
    var position: Int? = position
    var pagerPosition: Int? = pagerPosition
    var isSpecialGift: Boolean? = null
    var categoryName: String? = null
}
