/*
 * Suspends the coroutine for 500 ms before handing off to the ticket handler.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenMyTicket() {
    delay(500)
    handleOpenMyTicket()
}
