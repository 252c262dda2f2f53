/*
 * Waits 500 ms, then opens the event detail screen, adding eventId as a Long extra only when it is
 * present.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.os.Bundle
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsEventDetailActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenPerformanceDetail(eventId: String?) {
    delay(500)
    val bundle = Bundle().apply {
        // A null eventId leaves the bundle empty, "42" becomes 42L, and non-numeric text makes
        // toLong throw NumberFormatException.
        eventId?.apply { putLong("eventId", this.toLong()) }
    }
    val intent = Intent(this, TheatersAndConcertsEventDetailActivity::class.java)
    intent.putExtras(bundle)
    this.startActivity(intent)
}
