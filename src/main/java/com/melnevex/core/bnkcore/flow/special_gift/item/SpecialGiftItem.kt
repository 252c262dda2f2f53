/*
 * Holds a gift's image, coin and type values as mutable Int properties.
 */
package com.melnevex.core.bnkcore.flow.special_gift.item

class SpecialGiftItem (
    var imageGift : Int,
    var coinGift : Int,
    var giftType : Int)
