/*
 * Holds an exchange ticket response; the field starts as null and init assigns the constructor
 * argument, so it is non-null right after construction.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketAvailableResponseInfo

class ChangeableTicketClickEvent(data: ExchangeTicketAvailableResponseInfo) {
    var info: ExchangeTicketAvailableResponseInfo? = null

    init {
        this.info = data
    }
}
