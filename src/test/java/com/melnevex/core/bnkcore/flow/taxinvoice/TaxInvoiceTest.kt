package com.melnevex.core.bnkcore.flow.taxinvoice

import android.content.Intent
import android.view.View
import app.res.SecondaryResIds
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.DetailsBinding
import app.ui.binding.FormLayoutBinding
import app.ui.binding.ActivityChoosingTaxTypeBinding
import com.melnevex.core.bnkcore.event.BookingEvent
import com.melnevex.core.bnkcore.flow.profile.alert
import com.melnevex.core.bnkcore.flow.profile.next
import com.melnevex.core.bnkcore.flow.profile.open
import com.melnevex.core.bnkcore.flow.profile.row
import com.melnevex.core.bnkcore.flow.profile.signIn
import com.melnevex.core.bnkcore.flow.taxinvoice.activity.ChoosingAddressActivity
import com.melnevex.core.bnkcore.flow.taxinvoice.activity.ChoosingTaxTypeActivity
import com.melnevex.core.bnkcore.flow.taxinvoice.activity.RequestTaxInvoiceActivity
import com.melnevex.core.bnkcore.flow.taxinvoice.fragment.TaxInformationFragment
import com.melnevex.core.bnkcore.flow.taxinvoice.fragment.TaxInvoiceSubmitDialog
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TaxInvoiceTest : StandInTest() {
    /** The request screen as a shop order or a booking opens it. */
    private fun openRequest(type: String = "shop", number: String = "SO-1001"): RequestTaxInvoiceActivity {
        // The screen is built with a type, a number and a fixed expiry instant with a +0000
        // offset; the defaults describe a shop order.
        val intent = Intent().putExtra("type", type).putExtra("number", number).putExtra("expiredAt", "2027-01-31T10:00:00+0000")
        val screen = Robolectric.buildActivity(RequestTaxInvoiceActivity::class.java, intent).setup().get()
        // setup() brings the activity to resumed, and the wait then lasts until no dialog shown
        // during start-up is still showing, so callers never type into a form that is still
        // loading.
        assertTrue(waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } })
        return screen
    }

    /**
     * The binding has no public getter, so getBinding is looked up by name and made accessible. If
     * that method is renamed or removed, this throws NoSuchMethodException and every test here
     * fails.
     */
    private fun formOf(screen: RequestTaxInvoiceActivity) =
        screen.javaClass.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(screen) as FormLayoutBinding

    /** Taps a place field and picks the first name of the list that it opens. */
    private fun choose(screen: RequestTaxInvoiceActivity, field: View) {
        tap(field)
        // The intent this tap started is kept so that the chooser's result can be delivered
        // against it at the end.
        val request = next(screen)
        val chooser = open<ChoosingAddressActivity>(request).get()
        // The list binding is read from a private binding field by reflection, and row 0 is
        // tapped, so the first name in the list is always the one chosen.
        val list = ChoosingTaxTypeActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(chooser) as ActivityChoosingTaxTypeBinding
        tap(row(list.listView, 0))
        // A chooser that is finishing has already set the result code and intent that the next
        // line passes back.
        assertTrue(chooser.isFinishing)
        // Robolectric does not route results between activities on its own, so the chooser's
        // result is handed to the request screen here, as onActivityResult would receive it.
        shadowOf(screen).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
    }

    /**
     * Fills every text field with fixed buyer values. Only the tax id varies, so the refusal test
     * can reuse the rest with a 12-digit id.
     */
    private fun fillPersonalForm(form: FormLayoutBinding, taxId: String) {
        form.noteInput.setText("Fan One")
        form.stateInput.setText("fan@example.com")
        form.codeInput.setText(taxId)
        form.passwordInput.setText("1 Rama I Road")
        form.emailInput.setText("0812345678")
        form.nameInput.setText("10330")
    }

    /** Fills a personal buyer in Bangkok, Pathum Wan, Rong Mueang and sends the request. */
    private fun request(type: String, number: String, remember: Boolean) {
        val screen = openRequest(type, number)
        val form = formOf(screen)
        fillPersonalForm(form, "1234567890123")
        // The three place fields are chosen in turn. The check below reads labelSix, labelFive and
        // labelSeven to get the three names back in the order they were picked.
        choose(screen, form.bodyLayout)
        choose(screen, form.headerLayout)
        choose(screen, form.footerLayout)
        assertEquals(listOf("กรุงเทพมหานคร", "ปทุมวัน", "รองเมือง"), listOf(form.labelSix, form.labelFive, form.labelSeven).map { it.text.toString() })
        // The switch decides whether the buyer is remembered. The shop test turns it on and checks
        // the remembered values, while the booking test turns it off.
        form.toggleSwitch.isChecked = remember

        // Submit only shows the summary fragment, and single() fails if there is none or more than
        // one. The summary's secondary button is what sends the request.
        tap(form.submitButton)
        val summary = screen.supportFragmentManager.fragments.filterIsInstance<TaxInformationFragment>().single()
        tap(bindingOf<DetailsBinding>(summary).secondaryButton)
        // Sending is asynchronous, so the test waits for the submit dialog before it reads saved
        // data.
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is TaxInvoiceSubmitDialog } })
        val saved = StandIn.saved("taxInvoiceRequests")
        // The saved JSON is matched by substring rather than parsed, so key order and extra fields
        // don't matter. The message argument prints the whole saved text if the check fails.
        assertTrue(saved, listOf("\"productType\":\"$type\"", "\"number\":\"$number\"", "\"subDistrict\":\"รองเมือง\"").all { it in saved })
        val done = screen.supportFragmentManager.fragments.filterIsInstance<TaxInvoiceSubmitDialog>().single()
        // Tapping the done dialog's subtitle text closes the flow, and the request screen must
        // then be finishing.
        tap(bindingOf<ConstraintItemBinding>(done).subtitleText)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun requestsATaxInvoiceForAShopOrderAndRemembersTheBuyer() {
        signIn()
        request("shop", "SO-1001", remember = true)

        // The next request starts with the remembered buyer and place.
        val again = formOf(openRequest())
        assertTrue(waitFor { again.noteInput.text.toString() == "Fan One" })
        // Both a typed field and a chosen district come back, so remembering covers the place
        // choices as well as the text fields.
        assertEquals(listOf("1234567890123", "ปทุมวัน"), listOf(again.codeInput.text.toString(), again.labelFive.text.toString()))
    }

    /**
     * Set only by onBooking. JUnit creates a new instance for each test, so the flag starts false
     * and can only be set by an event posted during that test.
     */
    private var bookingRefreshed = false

    /**
     * EventBus calls this only after the instance has been registered, and only the booking test
     * registers it.
     */
    @Subscribe
    fun onBooking(event: BookingEvent) {
        bookingRefreshed = true
    }

    @Test
    fun aBookingsRequestGoesToThePerformanceDeskAndRefreshesTheBooking() {
        signIn()
        // Registration happens before the request, so a BookingEvent posted while it is sent
        // reaches onBooking.
        EventBus.getDefault().register(this)
        request("performance", "BK-2001", remember = false)
        // The flag is read as soon as request returns, so the event must have been delivered by
        // then.
        assertTrue(bookingRefreshed)
    }

    @Test
    fun refusesATaxIdShorterThanThirteenDigits() {
        signIn()
        val screen = openRequest()
        val form = formOf(screen)
        // The id has twelve digits, one short of the thirteen-digit id that the successful
        // requests use.
        fillPersonalForm(form, "123456789012")
        tap(form.submitButton)
        // The refusal arrives as an alert with the validate_tax_id text, and no summary fragment
        // is added, so nothing can be sent.
        assertEquals(screen.getString(SecondaryResIds.validate_tax_id), alert().contentText)
        assertFalse(screen.supportFragmentManager.fragments.any { it is TaxInformationFragment })
    }
}
