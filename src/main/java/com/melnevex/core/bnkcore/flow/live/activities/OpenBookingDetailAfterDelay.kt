/*
 * Waits 500 ms, then opens the booking detail screen. The given eventId is passed under the
 * "bookingNumber" extra and is the only extra set.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.os.Bundle

import com.melnevex.core.bnkcore.flow.theaterandcon.activities.BookingDetailActivity

import kotlinx.coroutines.delay

suspend fun MainActivity.openBookingDetailAfterDelay(eventId: String)
{
    delay(500)

    val bundle = Bundle().apply {
        putString("bookingNumber", eventId)
    }
    val intent = Intent(this, BookingDetailActivity::class.java)
    intent.putExtras(bundle)
    startActivity(intent)
}
