/*
 * Carries one position in a nullable field, although the constructor requires an Int.
 */
package com.melnevex.core.bnkcore.event

class ShopCartVariationButtonClickEvent(pos: Int) {
    var pos: Int? = pos
}
