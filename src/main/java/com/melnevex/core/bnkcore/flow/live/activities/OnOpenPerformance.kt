/*
 * Suspends for 500 ms without blocking the thread, then launches TheatersAndConcertsActivity with
 * a plain intent and no extras.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenPerformance() {
    delay(500)
    startActivity(Intent(this, TheatersAndConcertsActivity::class.java))
}
