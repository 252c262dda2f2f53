/*
 * Holds a selected Skus item with its position and pager position.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts
import com.melnevex.core.bnkcore.share_component.models.Skus

class InventoryGiftSelect(productGiftItem: Skus, position: Int, pagerPosition: Int) {
    var productGiftItem: Skus? = productGiftItem
    var position: Int? = position
    var pagerPosition: Int? = pagerPosition
    /**
     * Starts null; mGift, isSpecialGift and categoryName are set after construction.
     */
    var mGift: Gifts? = null
    var isSpecialGift: Boolean? = null
    var categoryName: String? = null
}
