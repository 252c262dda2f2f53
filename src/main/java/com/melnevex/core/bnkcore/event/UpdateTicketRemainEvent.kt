/*
 * Carries an error code, with init replacing the 200 initializer by the constructor argument.
 */
package com.melnevex.core.bnkcore.event

class UpdateTicketRemainEvent(errorCode: Int) {
    var errorCode: Int? = 200

    init {
        this.errorCode = errorCode
    }
}
