/*
 * Read-only claim result: amount received plus an optional user message.
 */
package com.melnevex.core.bnkcore.models.purchase

class ClaimPurchaseResponse {

    val receivedAmount: Int = 0

    val userMessage: String? = null
}
