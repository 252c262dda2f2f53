/*
 * Carries one position, stored as nullable although the constructor demands an Int.
 */
package com.melnevex.core.bnkcore.event

class PaymentSelectPositionEvent(position: Int) {
    var position: Int? = position
}
