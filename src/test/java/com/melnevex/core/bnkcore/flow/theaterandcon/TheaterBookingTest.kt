package com.melnevex.core.bnkcore.flow.theaterandcon

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.ui.binding.LoadingLayoutBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsCheckoutActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsSelectZoneActivity
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TheaterBookingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandIn.start()
    }

    @After
    fun endProcess() = StandIn.endProcess()

    @Test
    fun booksSeatsOfAZoneInItsBundlesAndOpensTheCheckout() {
        // A device has an id, which the user API sends with every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val intent = Intent(RuntimeEnvironment.getApplication(), TheatersAndConcertsSelectZoneActivity::class.java)
            .putExtra("roundId", 701L)
        val activity = Robolectric.buildActivity(TheatersAndConcertsSelectZoneActivity::class.java, intent).setup().get()
        val binding = bindingOf<LoadingLayoutBinding>(activity)
        // The rows are laid out on a frame, so the clock moves on while the zones load.
        val shown = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            binding.recyclerView.findViewHolderForAdapterPosition(0) != null
        }
        assertTrue(shown)

        // Zone A sells its seats in pairs: two taps on plus make 4 seats.
        tap(binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(binding.imageTwo)
        tap(binding.imageTwo)
        assertEquals("4", binding.titleText.text.toString())
        tap(binding.actionButton)

        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TheatersAndConcertsCheckoutActivity::class.java.name, next.component?.className)
        val booking = JsonParser.parseString(StandIn.saved("bookings")).asJsonArray.last().asJsonObject
        assertEquals(next.getStringExtra("bookingNumber"), booking.get("bookingNo").asString)
        assertEquals(711L, booking.get("zoneId").asLong)
        assertEquals(4, booking.get("numberOfSeat").asInt)
    }
}
