/*
 * Carries a selected product item with its list position, pager position, tab type and
 * comment-origin flag, all given at construction. Three more values (the special-gift flag, the
 * category name and mGift) start null and are filled afterward through setters or direct
 * assignment.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts
import com.melnevex.core.bnkcore.share_component.models.Skus

class SpecialGiftSelect(
    productGiftItem: Skus,
    position: Int,
    pagerPosition: Int,
    tabType: String,
    isFromComment: Boolean
) {
    /**
     * Stays null until setSpecialGift is called, and isSpecialGift returns it unchanged.
     */
    private var _isSpecialGift: Boolean? = null
    private var categoryName: String? = null

    var mGift: Gifts? = null

    private var _productGiftItem: Skus? = productGiftItem
    private var _position: Int? = position
    private var _pagerPosition: Int? = pagerPosition
    private var _tabType: String? = tabType
    var mIsFromComment: Boolean? = isFromComment

    fun getCategoryName(): String? {
        return categoryName
    }

    fun setCategoryName(categoryName: String?) {
        this.categoryName = categoryName
    }

    fun getPagerPosition(): Int? {
        return _pagerPosition
    }

    fun setPagerPosition(pagerPosition: Int?) {
        _pagerPosition = pagerPosition
    }

    fun getTabType(): String? {
        return _tabType
    }

    fun setTabType(tabType: String?) {
        _tabType = tabType
    }

    fun isSpecialGift(): Boolean? {
        return _isSpecialGift
    }

    fun setSpecialGift(isSpecialGift: Boolean?) {
        _isSpecialGift = isSpecialGift
    }

    fun getProductGiftItem(): Skus? {
        return _productGiftItem
    }

    /**
     * The setters accept null, so getters can return null even for values the constructor
     * required.
     */
    fun setProductGiftItem(productGiftItem: Skus?) {
        _productGiftItem = productGiftItem
    }

    fun getPosition(): Int? {
        return _position
    }

    fun setPosition(position: Int?) {
        _position = position
    }
}
