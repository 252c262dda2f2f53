/*
 * Holds a redeem flag whose false default is replaced in init by the constructor value.
 */
package com.melnevex.core.bnkcore.event

class BackFromShoppingOrderDetailEvent(isRedeem: Boolean) {
    var mIsRedeem: Boolean? = false

    init {
        mIsRedeem = isRedeem
    }

}
