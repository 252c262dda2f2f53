/*
 * Waits 500 ms, then passes the id, parsed with toLong, to the playback handler.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenPlayback(id: String) {
    delay(500)
    handleOpenPlayback(id.toLong())
}
