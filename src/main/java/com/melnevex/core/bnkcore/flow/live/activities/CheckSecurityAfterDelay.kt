/*
 * Waits 500 ms, then runs the main activity's security check.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import kotlinx.coroutines.delay

suspend fun MainActivity.checkSecurityAfterDelay()
{
    delay(500)

    checkSecurityService()
}
