package com.melnevex.core.bnkcore.flow.ekyc

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.widget.Button
import android.widget.TextView
import app.ui.binding.DetailBinding4
import app.ui.binding.LoadingButtonBinding
import app.ui.binding.WebPageBinding4
import com.facetec.sdk.FaceTecSessionActivity
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycConsentWebviewActivity
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.ekyc.dialog.EkycVerifyFinishedDialog
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.flow.profile.openFromProfile
import com.melnevex.core.bnkcore.flow.profile.profileTab
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import org.json.JSONObject
import cn.pedant.SweetAlert.SweetAlertDialog
import com.welnozo.techx.ekycframework.UnansweredFaceTecSDK
import com.welnozo.techx.ekycframework.askedForTheLicence
import com.welnozo.techx.ekycframework.beginBehindTheLicence
import com.welnozo.techx.ekycframework.util.facetechelper.model.FaceTecFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    private val card = """{"nationalId":"1101700203450","titleTh":"นาย","firstNameTh":"สมชาย","lastNameTh":"ใจดี",
        "titleEn":"Mr.","firstNameEn":"Somchai","lastNameEn":"Jaidee","dateOfBirth":"12/05/1990",
        "dateOfIssue":"01/01/2020","dateOfExpiry":"11/05/2030","laserId":"JT1234567890"}"""

    /** Signs in and opens the identity check from the profile tab's "Not verified" row. */
    private fun openAs(email: String, password: String): EkycMainActivity {
        val tab = profileTab(email, password)
        val status = bindingOf<DetailBinding4>(tab.second)
        assertTrue(waitFor { status.labelText.text.toString() == "Not verified" && status.sectionN0.isEnabled })
        return openFromProfile(tab) { it.sectionN0 }
    }

    /** The next screen of the given class that the app started, once it has. */
    private fun started(screen: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        assertTrue(waitFor {
            found = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            found != null
        })
        return found!!
    }

    /** Opens the identity check and accepts its terms, which take the tick first; then taps Verify. */
    private fun consentAndVerify(email: String, password: String, user: Long): EkycMainActivity {
        val main = openAs(email, password)
        val consent = Robolectric.buildActivity(EkycConsentWebviewActivity::class.java, started(EkycConsentWebviewActivity::class.java)).setup().get()
        val page = bindingOf<WebPageBinding4>(consent)
        assertFalse(page.backButton.isEnabled)
        tap(page.titleText)
        tap(page.backButton)
        assertTrue(waitFor { consent.isFinishing })
        assertTrue(waitFor { runCatching { JSONObject(StandIn.saved("ekycConsents")).optString("$user") }.getOrNull() == "1.0" })
        tap(bindingOf<LoadingButtonBinding>(main).actionButton)
        return main
    }

    @Test
    fun theRefusedFaceTecLicenceIsShownAndClosesTheCheck() {
        val main = consentAndVerify("leaver@example.com", "leave1234", 1900)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.contentText == "Unable to process" })
        val refusal = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertTrue(refusal.isShowing)
        refusal.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertTrue(waitFor { main.isFinishing })
    }

    @Test
    @Config(shadows = [UnansweredFaceTecSDK::class])
    fun consentCardReviewAndVerificationMarkTheUserVerified() {
        val main = consentAndVerify("fan@example.com", "fan1234", 1001)
        assertTrue(waitFor { askedForTheLicence(main) })
        beginBehindTheLicence(main, FaceTecFeature.OCRLIVENESS, true)
        val session = started(FaceTecSessionActivity::class.java)
        session.putExtra(FaceTecSessionActivity.EXTRA_ID_FRONT, Base64.encodeToString(card.toByteArray(), Base64.NO_WRAP))
        Robolectric.buildActivity(FaceTecSessionActivity::class.java, session).setup()
        val review = Robolectric.buildActivity(ReviewInformationEkycActivity::class.java, started(ReviewInformationEkycActivity::class.java)).setup().get()
        review.findViewById<Button>(R.id.bt_confirm).performClick()

        // The stand-in may be writing its data file as it is read: read again until it holds the check.
        assertTrue(waitFor { runCatching { JSONObject(StandIn.saved("ekycVerified")).optString("1001") }.getOrNull() == "1101700203450" })
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is EkycVerifyFinishedDialog } })
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<EkycVerifyFinishedDialog>().single().dialog as AlertDialog
        assertEquals("Success", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { main.isFinishing })
    }

    @Test
    fun decliningTheConsentClosesTheIdentityCheck() {
        val main = openAs("friend@example.com", "friend1234")
        val consent = Robolectric.buildActivity(EkycConsentWebviewActivity::class.java, started(EkycConsentWebviewActivity::class.java)).setup().get()

        tap(bindingOf<WebPageBinding4>(consent).actionButton)

        assertTrue(consent.isFinishing)
        assertTrue(waitFor { main.isFinishing })
    }
}
