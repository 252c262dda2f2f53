/*
 * As a data class, its equality, hashCode and copy all derive from its single optional ticket
 * field, which defaults to null.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo

data class ChooseNewTicketToChangeClickEvent(
    var info: ExchangeTicketResponseInfo? = null
)
