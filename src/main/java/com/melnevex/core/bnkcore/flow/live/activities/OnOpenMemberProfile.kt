/*
 * Waits 500 ms, then forwards the id, parsed with toLong, to the profile handler.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenMemberProfile(id: String) {
    delay(500)
    handleOnOpenMemberProfile(id.toLong())
}
