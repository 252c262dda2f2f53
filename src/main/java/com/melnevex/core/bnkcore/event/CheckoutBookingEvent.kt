/*
 * Stores the constructor's id argument as the booking number in a nullable field.
 */
package com.melnevex.core.bnkcore.event

class CheckoutBookingEvent(id: String) {
    var mBookingNo: String? = null

    init {
        this.mBookingNo = id
    }

}
