package com.melnevex.core.bnkcore.flow.ekyc

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.melnevex.core.bnkcore.flow.profile.row
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.reviewconfirm.activity.ReviewInformationEkycActivity
import com.welnozo.techx.ekycframework.util.EkycUtilities
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The identity check as the profile tab opens it: the consent page for a new consent version,
 * then the token, the card read through the FaceTec stand-in, the review and the verification.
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

    @Test
    fun consentCardReviewAndVerificationMarkTheUserVerified() {
        val main = openAs("fan@example.com", "fan1234")
        val consent = Robolectric.buildActivity(EkycConsentWebviewActivity::class.java, started(EkycConsentWebviewActivity::class.java)).setup().get()
        val page = bindingOf<WebPageBinding4>(consent)
        tap(page.titleText)
        tap(page.backButton)
        assertTrue(waitFor { consent.isFinishing })
        assertTrue(waitFor { runCatching { StandIn.saved("ekycConsents").contains("1.0") }.getOrDefault(false) })

        tap(bindingOf<LoadingButtonBinding>(main).actionButton)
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


    /**
     * The NDID check on the framework as the app sets it up, with the app's theme: nothing in the app
     * opens the check, so it is opened from the identity check's screen once the set-up has run.
     */
    @Test
    fun theNdidListWithTheAppsThemeShowsItsProvidersAndTakesAPick() {
        // A user of its own: the stand-in keeps the consents the other tests give.
        val main = openAs("leaver@example.com", "leave1234")
        val consent = Robolectric.buildActivity(EkycConsentWebviewActivity::class.java, started(EkycConsentWebviewActivity::class.java)).setup().get()
        bindingOf<WebPageBinding4>(consent).let { tap(it.titleText); tap(it.backButton) }
        tap(bindingOf<LoadingButtonBinding>(main).actionButton)
        // The card read starts once the set-up (the theme with it) is done.
        started(FaceTecSessionActivity::class.java)
        EkycUtilities().ndidVerification(main, "citizen_id", "1101700203450", "001.cust_info_001",
            object : EkycUtilities.NdidVerificationCallback {
                override fun onResult(success: Boolean, description: String, ndidStatus: String?,
                    ndidError: EkycUtilities.NdidError?, ndidData: EkycUtilities.NdidData?) = Unit
            })
        val ndid = Robolectric.buildActivity(NdidVerificationActivity::class.java, started(NdidVerificationActivity::class.java)).setup().get()

        val banks = ndid.findViewById<RecyclerView>(R.id.rv_bank_list)
        assertTrue(waitFor { banks.adapter?.itemCount == 4 })
        // The registered provider, then the others, each under its heading.
        assertEquals(listOf("ธนาคารหนึ่ง", "ธนาคารสอง"),
            listOf(1, 3).map { row(banks, it).findViewById<TextView>(R.id.tv_bank_name).text.toString() })
        val next = ndid.findViewById<Button>(R.id.btn_idp_next)
        assertFalse(next.isEnabled)
        tap(row(banks, 1))
        assertTrue(next.isEnabled)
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
