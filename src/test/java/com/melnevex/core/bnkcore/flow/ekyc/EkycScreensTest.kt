package com.melnevex.core.bnkcore.flow.ekyc

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ButtonRowBinding5
import app.ui.binding.LoadingButtonBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.WebPageBinding4
import app.ui.binding.WebViewAppBarBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycConsentWebviewActivity
import com.melnevex.core.bnkcore.flow.ekyc.activities.EkycMainActivity
import com.melnevex.core.bnkcore.flow.profile.open
import com.melnevex.core.bnkcore.flow.profile.profileTab
import com.melnevex.core.bnkcore.flow.profile.signIn
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.profile.texts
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The identity check's screens as a phone of 360x640dp shows them, and the TokenX way into the check. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EkycScreensTest : StandInTest() {
    @After
    fun turnOffTokenX() = FirebaseRemoteConfig.getInstance().setValue(FirebaseRemoteConfigUtils.TOKEN_X_ENABLED, "false")

    @Test
    fun theConsentScreenShowsTheTermsTheTickAndBothAnswers() {
        signIn("friend@example.com", "friend1234")
        val consent = Robolectric.buildActivity(EkycConsentWebviewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EkycConsentWebviewActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val page = bindingOf<WebPageBinding4>(consent)
        // The terms fill the space between the app bar and the consent panel (Robolectric lays no WebView out).
        val rules = (page.webView.layoutParams as RelativeLayout.LayoutParams).rules
        assertEquals(page.appBarLayout.id to page.separator.id, rules[RelativeLayout.BELOW] to rules[RelativeLayout.ABOVE])
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, page.webView.layoutParams.height)
        val terms = Rect(0, onScreen(page.appBarLayout).bottom, page.root.width, onScreen(page.separator).top)
        val tick = onScreen(page.logoImage)
        val tickText = onScreen(page.titleText)
        val decline = onScreen(page.actionButton)
        val accept = onScreen(page.backButton)
        assertTrue("the terms ${terms.height()}px high", terms.height() > 200)
        assertFalse(Rect.intersects(tick, tickText))
        assertFalse(Rect.intersects(decline, accept))
        // In reading order: the terms, the tick, then the answers.
        assertTrue(terms.bottom <= tickText.top && tickText.bottom <= decline.top && tick.bottom <= accept.top)
        assertEquals(listOf("Decline", "Accept"), listOf(page.actionButton.text.toString(), page.backButton.text.toString()))

        assertFalse(page.backButton.isEnabled)
        tap(page.logoImage)
        assertTrue(page.backButton.isEnabled)
    }

    @Test
    fun theIdentityChecksStartScreenShowsItsTitleItsBackIconAndItsButton() {
        signIn("friend@example.com", "friend1234")
        val main = Robolectric.buildActivity(EkycMainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EkycMainActivity::class.java).putExtra("isFromTokenX", false)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = bindingOf<LoadingButtonBinding>(main)
        val title = findText(screen.root, "Identity verification")
        val back = onScreen(screen.leadingIcon)
        val start = onScreen(screen.actionButton)
        assertFalse(Rect.intersects(back, onScreen(title)))
        assertTrue(onScreen(title).bottom <= start.top)
        assertEquals("Verify my identity", screen.actionButton.text.toString())
        tap(screen.leadingIcon)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theTokenXTabAsksForItsTermsThenOpensTheIdentityCheck() {
        FirebaseRemoteConfig.getInstance().setValue(FirebaseRemoteConfigUtils.TOKEN_X_ENABLED, "true")
        val main = profileTab("friend@example.com", "friend1234").first
        tap(bindingOf<ScreenContentBinding>(main).fourthOverlay)
        val termsIntent = started(main, TokenXTermsWebViewActivity::class.java)
        assertEquals("1.0", termsIntent.getStringExtra("versionNumber"))
        val terms = open<TokenXTermsWebViewActivity>(termsIntent).get()
        val page = bindingOf<WebViewAppBarBinding>(terms)
        tap(page.titleText)
        assertTrue(page.actionButton.isEnabled)
        tap(page.actionButton)

        // The user has not passed the identity check yet: the check opens, to come back to TokenX.
        val check = started(terms, EkycMainActivity::class.java)
        assertTrue(check.getBooleanExtra("isFromTokenX", false))
        assertTrue(StandIn.saved("tokenXTermsAccepted").contains("\"1002\":\"1.0\""))
    }

    @Test
    fun termsThatWereReplacedAreRefusedWithTheReason() {
        signIn("friend@example.com", "friend1234")
        val terms = Robolectric.buildActivity(TokenXTermsWebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TokenXTermsWebViewActivity::class.java).putExtra("versionNumber", "0.9")).setup().get()
        val page = bindingOf<WebViewAppBarBinding>(terms)
        tap(page.titleText)
        tap(page.actionButton)
        assertTrue(waitFor { terms.supportFragmentManager.fragments.any { it is CustomAlertFragmentDialog } })
        val alert = terms.supportFragmentManager.fragments.filterIsInstance<CustomAlertFragmentDialog>().single()
        assertEquals("These terms have been replaced. Please read the new ones.", bindingOf<ButtonRowBinding5>(alert).subtitleText.text.toString())
    }

    /** Where a view lies on the screen; it must have a size and lie inside the screen. */
    private fun onScreen(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val rect = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        val screen = view.resources.displayMetrics
        assertTrue("$view at $rect", view.isShown && rect.width() > 0 && rect.height() > 0)
        assertTrue("$view at $rect, outside ${screen.widthPixels}x${screen.heightPixels}",
            rect.left >= 0 && rect.top >= 0 && rect.right <= screen.widthPixels && rect.bottom <= screen.heightPixels)
        return rect
    }

    private fun findText(root: View, text: String): TextView {
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) runCatching { return findText(root.getChildAt(i), text) }
        throw AssertionError("no \"$text\" shown; texts: ${texts(root)}")
    }
}
