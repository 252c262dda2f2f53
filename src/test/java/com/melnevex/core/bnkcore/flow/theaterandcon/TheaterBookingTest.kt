/*
 * Runs the theater and concert booking flow against a local BackendServer that is started once for
 * the whole class. Booking, payment and cancellation therefore change only a temporary data file,
 * seeded from stubs/server/seed.json. Before the tests, the class starts StandIn, saves two system
 * properties, then points them at the new server and data file; after the tests, it restores the
 * saved values and stops the server. Each test signs in as a fan and moves between screens with
 * launch and next. status reads a booking's status code from the saved bookings JSON to show what
 * the server recorded. BookingRoutes.paying switches how the gateway behaves and is reset after
 * every test.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon

import android.content.Intent
import app.ui.binding.DialogConfirmBookingPlaceHolderBinding
import app.ui.binding.DialogBookingCancelledConfirmBinding
import app.ui.binding.ItemDetailBinding
import app.ui.binding.LoadingLayoutBinding
import app.ui.binding.ActivityTheatersAndConcertsCheckoutBinding
import app.ui.binding.ActivityShowTicketBinding
import app.ui.binding.WebViewBinding
import com.melnevex.core.bnkcore.flow.live.texts
import com.melnevex.core.bnkcore.flow.schedule.launch
import com.melnevex.core.bnkcore.flow.schedule.next
import com.melnevex.core.bnkcore.flow.schedule.row
import com.melnevex.core.bnkcore.flow.schedule.shown
import com.melnevex.core.bnkcore.flow.schedule.signInAsFan
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.BookingDetailActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.MyBookingsActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.ShowTicketActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheaterAndConcertsPaymentWebViewActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheaterPaymentResultActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsCheckoutActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsSelectZoneActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.BookingCancelledConfirmFragmentDialog
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.ConfirmBookingPlaceHolderFragment
import com.melnevex.core.bnkcore.flow.theaterandcon.fragments.MyCurrentBookingsFragment
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.controllers.UserManager
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.AfterClass
import server.BackendServer
import server.BookingRoutes
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TheaterBookingTest {
    companion object {
        /**
         * Shared by every test of the class. It is null until startServer runs, and the
         * no-ticket-list test reads its data through it.
         */
        private var server: BackendServer? = null
        /**
         * Holds the property values as they were before this class changed them; stopServer writes
         * them back.
         */
        private val shared = mutableMapOf<String, String>()

        /** This class books and cancels seats: it runs on a fresh copy of the stand-in, whatever other classes booked. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandIn.start()
            // The values are read after StandIn.start(), so whatever it left in these properties
            // is what gets restored at the end.
            listOf("app.server.url", "stand-in.data").forEach { shared[it] = System.getProperty(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            // Walks up from the working directory until stubs/server/seed.json is found, so the
            // test runs from either the module or the project root. If no folder has the file, dir
            // ends as null, and File(null, path) resolves the path against the working directory.
            while (dir != null && !File(dir, "stubs/server/seed.json").isFile) dir = dir.parentFile
            // Each run gets its own temporary data file, so bookings made here never reach other
            // classes' data.
            val data = Files.createTempDirectory("theater").resolve("data.json").toFile()
            // Port 0 lets the system pick a free port, and baseUrl carries the one that was
            // chosen.
            server = BackendServer(File(dir, "stubs/server/seed.json"), data).start(0)
            System.setProperty("app.server.url", server!!.baseUrl)
            System.setProperty("stand-in.data", data.path)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            shared.forEach { (key, value) -> System.setProperty(key, value) }
            server?.stop()
        }
    }

    @After
    fun endProcess() {
        // Resetting after every test keeps a paying gateway set in one test from carrying into the
        // next, whatever order JUnit runs them in.
        BookingRoutes.paying = false
        StandIn.endProcess()
    }

    /**
     * Parses the whole saved bookings array on every call. first() throws NoSuchElementException
     * if no booking has this number.
     */
    private fun status(bookingNo: String): String =
        JsonParser.parseString(StandIn.saved("bookings")).asJsonArray.map { it.asJsonObject }
            .first { it.get("bookingNo").asString == bookingNo }.get("bookingStatusCode").asString

    @Test
    fun aSeatIsBookedLeftUnpaidByTheStandInGatewayPaidAtAPayingOneAndCancelled() {
        signInAsFan()
        // The event's page opens zone selection for its open round.
        val zones = launch(TheatersAndConcertsSelectZoneActivity::class.java, Intent().putExtra("roundId", 701L))
        val zoneScreen = bindingOf<LoadingLayoutBinding>(zones)
        // Row 0 is the chosen zone. One tap on imageTwo brings the quantity to 1, as the title
        // check shows.
        tap(row(zoneScreen.recyclerView, 0).itemView)
        tap(zoneScreen.imageTwo)
        assertEquals("1", zoneScreen.titleText.text.toString())
        tap(zoneScreen.actionButton)

        // The checkout screen receives the new booking's number. The server already holds that
        // booking as waitingpayment before any payment is tried.
        val checkout = next(zones, TheatersAndConcertsCheckoutActivity::class.java)
        val bookingNo = checkout.intent.getStringExtra("bookingNumber")!!
        assertEquals("waitingpayment", status(bookingNo))
        val checkoutScreen = bindingOf<ActivityTheatersAndConcertsCheckoutBinding>(checkout)
        // Tapping the first row loads the contact details; the phone caption fills in
        // asynchronously, hence the wait.
        tap(row(checkoutScreen.list, 0).itemView)
        assertTrue(waitFor { checkoutScreen.caption.text.toString() == "Phone : 0812345678" })
        // The fan, by the names of her profile, is the booking's host; the show's day is the performance's.
        assertEquals("Fan One", checkoutScreen.priceLabel.text.toString())
        // Only the trailing year and the absence of "null" are checked, so the day's exact format
        // is left free.
        assertTrue(checkoutScreen.title.text.endsWith(" 2099") && !checkoutScreen.title.text.contains("null"))
        tap(checkoutScreen.button)
        tap(bindingOf<DialogConfirmBookingPlaceHolderBinding>(shown<ConfirmBookingPlaceHolderFragment>(checkout)).buttonSecondary)

        // The gateway's page: the fan taps Pay and the gateway sends the browser back to the app.
        val payment = next(checkout, TheaterAndConcertsPaymentWebViewActivity::class.java)
        val gateway = payment.intent.getStringExtra("gateway_url")!!
        val webView = bindingOf<WebViewBinding>(payment).webView
        // Acts out the fan's tap on Pay. It requests the gateway's pay address directly, reads the
        // address the gateway redirects to, and checks that the web view's client claims that
        // address for the app.
        fun tapPay(): String {
            val pay = URL(gateway + "/pay?result=success").openConnection() as HttpURLConnection
            // Redirects are not followed, so the Location header, the address the browser would be
            // sent to, can be read.
            pay.instanceFollowRedirects = false
            val back = pay.getHeaderField("Location")
            // A true result means the app handles the address itself instead of letting the web
            // view load it.
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, back))
            return back
        }
        // The stand-in gateway takes no payment: the app is sent to its fail address and opens the
        // gateway's page again, and the booking still waits for payment.
        val firstPage = shadowOf(webView).webViewClient
        assertTrue(tapPay().contains("result=fail"))
        // The identity comparison shows that a new client is in place, and the last loaded address
        // shows the gateway's page was opened again.
        assertTrue(shadowOf(webView).webViewClient !== firstPage && shadowOf(webView).lastLoadedUrl == gateway)
        // After a failed payment no result screen is started.
        assertEquals(null, shadowOf(payment).peekNextStartedActivity())
        assertEquals("waitingpayment", status(bookingNo))

        // A paying gateway, put in place by the test, pays the booking.
        BookingRoutes.paying = true
        tapPay()
        // A successful payment leads to the result screen, and the server records the booking as
        // paid.
        next(payment, TheaterPaymentResultActivity::class.java)
        assertEquals("paid", status(bookingNo))

        // My bookings: the paid booking is among the current ones and opens its page.
        val myBookings = launch(MyBookingsActivity::class.java)
        val current = shown<MyCurrentBookingsFragment>(myBookings)
        // Row 0 of the current bookings is taken to be the booking just paid.
        tap(row(current.binding.recyclerView, 0).itemView)
        val booking = next(myBookings, BookingDetailActivity::class.java)
        val bookingScreen = bindingOf<ItemDetailBinding>(booking)
        // The booking number arrives after the detail screen loads, so the test waits for it.
        assertTrue(waitFor { bookingScreen.captionLabel.text.toString() == bookingNo })
        // Its ticket is the fan's, by name.
        tap(bookingScreen.bodyRowTwo)
        // bodyRowTwo opens the ticket screen, whose texts are searched across the whole window.
        val ticket = next(booking, ShowTicketActivity::class.java)
        assertTrue(waitFor { texts(ticket.window.decorView).contains("Fan One") })
        // subtitleLabel asks for cancellation through a confirmation dialog, and its positive
        // button confirms.
        tap(bookingScreen.subtitleLabel)
        val confirm = shown<BookingCancelledConfirmFragmentDialog>(booking)
        tap(bindingOf<DialogBookingCancelledConfirmBinding>(confirm).positiveButton)
        // Cancellation is asynchronous, so the status is polled until the server records it as
        // cancelled.
        assertTrue(waitFor { status(bookingNo) == "cancelled" })
    }

    @Test
    fun moreSeatsThanTheZoneHasLeftAreRefusedAndNothingIsBooked() {
        signInAsFan()
        val zones = launch(TheatersAndConcertsSelectZoneActivity::class.java, Intent().putExtra("roundId", 701L))
        val zoneScreen = bindingOf<LoadingLayoutBinding>(zones)
        // With no zone chosen, the action is refused with this message before any quantity is
        // checked.
        tap(zoneScreen.actionButton)
        assertEquals("Please select zone.", (ShadowDialog.getLatestDialog() as SweetAlertDialog).contentText)

        tap(row(zoneScreen.recyclerView, 1).itemView)
        repeat(6) { tap(zoneScreen.imageTwo) }
        // Six taps on row 1's zone show 12, more than the 10 seats left that the refusal names.
        assertEquals("12", zoneScreen.titleText.text.toString())
        // The snapshot is taken before the tap, so the check below can prove that the refusal left
        // the saved bookings unchanged.
        val bookings = StandIn.saved("bookings")
        tap(zoneScreen.actionButton)
        assertEquals("Sorry, your selected quantity exceeds the available quantity of 10 seats",
            (ShadowDialog.getLatestDialog() as SweetAlertDialog).contentText)
        assertEquals(bookings, StandIn.saved("bookings"))
        assertEquals(null, shadowOf(zones).peekNextStartedActivity())
    }

    @Test
    fun aPaidBookingWhoseAnswerHasNoTicketListShowsZeroTickets() {
        signInAsFan()
        // The answer for this booking leaves its ticket list out.
        val data = BackendServer::class.java.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        data.getAsJsonArray("bookings").add(JsonParser.parseString(
            """{"bookingNo": "B0", "userId": ${UserManager.getInstance().profile!!.id}, "bookingStatusCode": "paid"}"""))
        val ticket = launch(ShowTicketActivity::class.java, Intent().putExtra("bookingNumber", "B0"))
        // The screen shows a count of zero for the missing list and raises no error dialog.
        assertTrue(waitFor { bindingOf<ActivityShowTicketBinding>(ticket).titleView.text.toString() == "0 Ticket" })
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
