/*
 * Robolectric tests of the TokenX terms screen. One test turns TokenX on through
 * FirebaseRemoteConfig, opens the terms from the profile tab, accepts them and follows them into
 * EkycMainActivity. The other starts the terms directly with an older version and expects a
 * refusal alert. On both paths, titleText has to be tapped before actionButton accepts.
 */
package com.melnevex.core.bnkcore.flow.ekyc

import android.content.Intent
import app.ui.binding.DialogCustomAlertBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.WebViewAppBarBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.profile.open
import com.melnevex.core.bnkcore.flow.profile.profileTab
import com.melnevex.core.bnkcore.flow.profile.signIn
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.tokenx.activity.TokenXTermsWebViewActivity
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The TokenX way into the identity check: its terms, then the check. */
@RunWith(RobolectricTestRunner::class)
class EkycScreensTest : StandInTest() {
    /**
     * Sets TOKEN_X_ENABLED back to false after every test, so the true set in the first test does
     * not carry into later ones.
     */
    @After
    fun turnOffTokenX() = FirebaseRemoteConfig.getInstance().setValue(FirebaseRemoteConfigUtils.TOKEN_X_ENABLED, "false")

    @Test
    fun theTokenXTabAsksForItsTermsThenOpensTheIdentityCheck() {
        FirebaseRemoteConfig.getInstance().setValue(FirebaseRemoteConfigUtils.TOKEN_X_ENABLED, "true")
        // Only the first element of the pair that profileTab returns is used; it is the activity
        // whose binding is tapped.
        val main = profileTab("friend@example.com", "friend1234").first
        tap(bindingOf<ScreenContentBinding>(main).fourthOverlay)
        val termsIntent = started(main, TokenXTermsWebViewActivity::class.java)
        // The flow sends versionNumber 1.0, and the same value shows up later in the saved
        // acceptances.
        assertEquals("1.0", termsIntent.getStringExtra("versionNumber"))
        val terms = open<TokenXTermsWebViewActivity>(termsIntent).get()
        val page = bindingOf<WebViewAppBarBinding>(terms)
        // The terms can be accepted only once the tick is set.
        assertFalse(page.actionButton.isEnabled)
        tap(page.titleText)
        assertTrue(page.actionButton.isEnabled)
        tap(page.actionButton)

        // The user has not passed the identity check yet: the check opens, to come back to TokenX.
        val check = started(terms, EkycMainActivity::class.java)
        assertTrue(check.getBooleanExtra("isFromTokenX", false))
        // The saved acceptances map "1002" to the accepted version "1.0".
        assertTrue(StandIn.saved("tokenXTermsAccepted").contains("\"1002\":\"1.0\""))
    }

    @Test
    fun termsThatWereReplacedAreRefusedWithTheReason() {
        signIn("friend@example.com", "friend1234")
        // Starting the screen directly with versionNumber 0.9 means that accepting sends 0.9,
        // which the alert below reports as replaced.
        val terms = Robolectric.buildActivity(TokenXTermsWebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TokenXTermsWebViewActivity::class.java).putExtra("versionNumber", "0.9")).setup().get()
        val page = bindingOf<WebViewAppBarBinding>(terms)
        tap(page.titleText)
        tap(page.actionButton)
        // The refusal comes later as a CustomAlertFragmentDialog, and single() then also requires
        // that there is exactly one.
        assertTrue(waitFor { terms.supportFragmentManager.fragments.any { it is CustomAlertFragmentDialog } })
        val alert = terms.supportFragmentManager.fragments.filterIsInstance<CustomAlertFragmentDialog>().single()
        assertEquals("These terms have been replaced. Please read the new ones.", bindingOf<DialogCustomAlertBinding>(alert).subtitleText.text.toString())
    }
}
