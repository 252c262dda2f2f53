/*
 * Robolectric tests that take the identity check from the profile tab to one of its ends, using
 * helpers such as verifyFromProfile, openTheCheck and scanBehindTheLicence, then check the dialogs
 * shown, what StandIn.saved returns and whether the main activity finishes. Work that finishes
 * later is polled with waitFor. The last test swaps RxJava's IO scheduler for the trampoline so
 * that a request completes inside the click, and its answer is left waiting until after the screen
 * is destroyed.
 */
package com.melnevex.core.bnkcore.flow.ekyc

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.ui.binding.ActivityConsentWebViewBinding
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycConsentWebviewActivity
import com.melnevex.core.bnkcore.flow.ekyc.dialog.EkycVerifyFinishedDialog
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.welnozo.techx.ekycframework.R
import org.json.JSONObject
import cn.pedant.SweetAlert.SweetAlertDialog
import com.welnozo.techx.ekycframework.UnansweredFaceTecSDK
import com.welnozo.techx.ekycframework.askedForTheLicence
import com.welnozo.techx.ekycframework.openTheCheck
import com.welnozo.techx.ekycframework.registeredCard
import com.welnozo.techx.ekycframework.reviewScreen
import com.welnozo.techx.ekycframework.scanBehindTheLicence
import com.welnozo.techx.ekycframework.startedScreen
import com.welnozo.techx.ekycframework.ui.passportreviewconfirm.PassportReviewConfirmInfoActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.verifyFromProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The identity check as the profile tab opens it: the consent page for a new consent version,
 * then the token, the card read through the FaceTec stand-in, the review and the verification. The
 * FaceTec SDK's stand-in refuses its licence: the check that goes on begins behind it.
 */
@RunWith(RobolectricTestRunner::class)
class EkycMainActivityTest : StandInTest() {
    @Test
    fun theRefusedFaceTecLicenceIsShownAndClosesTheCheck() {
        // Without the UnansweredFaceTecSDK shadow, the flow is expected to stop at a
        // SweetAlertDialog whose content text is "Unable to process".
        val main = verifyFromProfile("leaver@example.com", "leave1234", 1900)
        // The dialog appears later, so the test waits until the latest dialog is a
        // SweetAlertDialog with that exact text before reading it.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.contentText == "Unable to process" })
        val refusal = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertTrue(refusal.isShowing)
        // Confirming the refusal should close the whole check, which shows as the main activity
        // finishing.
        refusal.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertTrue(waitFor { main.isFinishing })
    }

    @Test
    @Config(shadows = [UnansweredFaceTecSDK::class])
    fun consentCardReviewAndVerificationMarkTheUserVerified() {
        // The UnansweredFaceTecSDK shadow lets this run go past the licence step to the card scan,
        // the review and the verification.
        val main = verifyFromProfile("fan@example.com", "fan1234", 1001)
        scanBehindTheLicence(main, registeredCard)
        // Confirming on the review screen sends the verification whose saved record and dialog are
        // checked next.
        reviewScreen().findViewById<Button>(R.id.bt_confirm).performClick()

        // The stand-in may be writing its data file as it is read: read again until it holds the check.
        assertTrue(waitFor { runCatching { JSONObject(StandIn.saved("ekycVerified")).optString("1001") }.getOrNull() == "1101700203450" })
        // The EkycVerifyFinishedDialog fragment can appear after the record is saved, so it gets
        // its own wait.
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is EkycVerifyFinishedDialog } })
        // single() also fails if more than one such fragment was added; its dialog is cast to a
        // platform AlertDialog to read the message and the button.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<EkycVerifyFinishedDialog>().single().dialog as AlertDialog
        assertEquals("Success", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // Tapping the positive button must finish the main activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { main.isFinishing })
    }

    @Test
    fun decliningTheConsentClosesTheIdentityCheck() {
        val main = openTheCheck("friend@example.com", "friend1234")
        // The consent screen is built from the intent that startedScreen returns, so it runs with
        // the extras the flow gave it.
        val consent = Robolectric.buildActivity(EkycConsentWebviewActivity::class.java, startedScreen(EkycConsentWebviewActivity::class.java)).setup().get()

        // actionButton declines here. The consent screen is already finishing after the tap, while
        // the main activity finishes later, so only the second check waits.
        tap(bindingOf<ActivityConsentWebViewBinding>(consent).actionButton)

        assertTrue(consent.isFinishing)
        assertTrue(waitFor { main.isFinishing })
    }

    @Test
    @Config(shadows = [UnansweredFaceTecSDK::class])
    fun aPassportConfirmationStillRunningWhenItsScreenClosesShowsNothing() {
        val main = verifyFromProfile("friend@example.com", "friend1234", 1002)
        // Waiting until the licence has been asked for puts the main activity at the point where
        // the passport review would open.
        assertTrue(waitFor { askedForTheLicence(main) })
        // These fields travel under the PassportFieldsResult extra, so the review screen has
        // values to confirm.
        val read = PassportConfirmedValueDisplay(passportNumber = "AA1234567", surname = "Jaidee", givenNames = "Somchai",
            dateOfBirth = "12/05/1990", dateOfIssue = "01/01/2020", dateOfExpiry = "11/05/2030")
        val screen = Robolectric.buildActivity(PassportReviewConfirmInfoActivity::class.java,
            Intent(main, PassportReviewConfirmInfoActivity::class.java).putExtra("PassportFieldsResult", read)).setup()
        // The request runs as confirm is tapped; its answer waits for the main thread, which the screen leaves first.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The trampoline runs the IO work inside performClick, and reset in finally restores the
        // default schedulers even if the click throws.
        try { screen.get().confirmButton.performClick() } finally { RxJavaPlugins.reset() }
        // Counting the dialogs already shown lets the last assertion catch any dialog raised by
        // the late answer.
        val shown = ShadowDialog.getShownDialogs().size
        screen.pause().stop().destroy()
        // Idling the main looper only after destroy delivers the queued answer to a screen that is
        // gone, so the count must not change.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
