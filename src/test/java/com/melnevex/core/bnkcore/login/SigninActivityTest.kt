/*
 * Drives the splash, sign-in, profile and forced-logout screens under Robolectric against the
 * BackendServer that StandInTest restarts before the class's first test, with StandIn.endProcess
 * clearing process-wide state after each test. Each test builds real activities and reaches their
 * private view bindings through bindingOf. It acts on them with tap, then polls with waitFor or
 * waitWithClock until a server answer has become a started activity, a dialog or a view's text.
 * The @Before sets ANDROID_ID before any activity is built. Assertions read what Robolectric's
 * shadows recorded: started intents, the latest dialog, finishing state and EventBus registration.
 */
package com.melnevex.core.bnkcore.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.ui.binding.FragmentNewMyProfileBinding
import app.ui.binding.FormBinding
import app.ui.binding.ScreenContentBinding
import com.facebook.FacebookActivity
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.signIn as signInToHome
import com.melnevex.core.bnkcore.flow.live.waitWithClock
import com.melnevex.core.bnkcore.flow.discover.textView
import com.melnevex.core.bnkcore.flow.profile.fragment.NewMyProfileFragment
import cn.pedant.SweetAlert.SweetAlertDialog
import android.os.Looper
import com.melnevex.core.bnkcore.BNK48SplashScreen
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ForceLogoutEvent
import com.melnevex.core.bnkcore.flow.search.SearchActivity
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.models.AdsAll
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import android.provider.Settings
import android.graphics.Rect
import android.widget.ScrollView
import org.robolectric.annotation.Config
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SigninActivityTest : StandInTest() {
    /** A phone always has its ANDROID_ID, which every request of the app sends. */
    @Before
    fun aPhone() {
        // The value is written through the application's content resolver, so every screen built
        // later in the test reads this fixed ANDROID_ID from Settings.Secure.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    /**
     * Builds SigninActivity through create, start and resume, types the email and password into
     * the form's two input fields and taps the action button; it returns straight after the tap,
     * so callers wait for the server's answer themselves.
     */
    private fun signIn(email: String, password: String): SigninActivity {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        val binding = bindingOf<FormBinding>(activity)
        binding.inputField.setText(email)
        binding.secondInputField.setText(password)
        // tap idles the main looper for one second, which is when the screen acts on the click.
        tap(binding.actionButton)
        return activity
    }

    @Test
    fun splashScreenOpensSignInForAVisitor() {
        // setup() runs create, start and resume, so the splash begins its own work before the wait
        // below.
        val splash = Robolectric.buildActivity(BNK48SplashScreen::class.java).setup().get()

        // The splash waits for its ads request, then up to 2.5 s, before it moves on.
        assertTrue(waitFor {
            // waitFor's own idle() runs only tasks already due, so this 100 ms idleFor on each
            // poll is what moves the looper clock past the splash's delays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can
            // still take it.
            shadowOf(splash).peekNextStartedActivity() != null
        })
        assertEquals(SigninActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun theSplashOpenedFromANotificationMovesOnWithOneAdGroupStored() {
        // As an earlier start left the phone: the fan's member theme, the backend's one group of splash ads, its picture.
        UserManager.instance.theme = "member-1"
        // Gson builds an AdsAll holding one splash-screen section with one ad and one default
        // item, which is saved before the splash is built.
        UserManager.instance.saveAdsAll(Gson().fromJson("""{"version": "1", "sections": [{"type": "splash-screen", "version": "1", "ads": [{"priority": 1, "code": "new-single", "version": "1",
            "items": [{"code": "new-single-1", "imageUrl": "https://images.example/ads/new-single-1.jpg", "isDefault": true, "isDisplayCountdown": false, "isAutoClose": true, "displayPercentage": {"from": 0, "to": 100}}]}]}]}""", AdsAll::class.java))
        val app = RuntimeEnvironment.getApplication()
        // A 4 by 4 JPEG is written to the app-private directory under the item's code plus .jpg,
        // so a picture file for the saved item exists when the splash starts.
        File(app.getDir("splash-screen-file-name", Context.MODE_PRIVATE), "new-single-1.jpg").outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // The intent carries a schemeLink extra, as a start from a notification would; with no
        // user signed in, the screen asserted next is still SigninActivity.
        val tapped = Intent(app, BNK48SplashScreen::class.java).putExtra("schemeLink", "app://my-ticket")
        val splash = Robolectric.buildActivity(BNK48SplashScreen::class.java, tapped).setup().get()
        assertTrue(waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(splash).peekNextStartedActivity() != null
        })
        assertEquals(SigninActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The splash must finish itself after handing over, not stay under the sign-in screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun signsInWithTheStandInAccountAndOpensTheApp() {
        // The seeded account with its correct password, sent to the BackendServer.
        val activity = signIn("fan@example.com", "fan1234")

        // Any started activity ends the wait; the token and finishing checks below are what show
        // the login succeeded.
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        // TokenManager holds an access token only once the login answer has been stored.
        assertNotNull(TokenManager.getInstance().accessToken)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun facebookLoginGoesToTheSdkAndItsFailureIsShown() {
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().get()
        // Tapping bodyLayout is what starts the Facebook SDK's login, as the next assertion
        // checks.
        tap(bindingOf<FormBinding>(activity).bodyLayout)

        // The SDK's own login screen opens; Facebook can't be reached here, so it ends with no login.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
        // RESULT_OK with an empty Intent carries none of the SDK's login data; the test expects
        // the screen to answer with its "Oops!" dialog and stay open.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent())

        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.isShowing == true })
        assertEquals("Oops!", (ShadowDialog.getLatestDialog() as SweetAlertDialog).titleText)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun profileTabLoadsItsRewardPointsAndTheHomeScreenCloses() {
        // The intent comes from the live flow's signIn helper; visible() attaches the window so
        // the tab views are laid out and can be tapped.
        val home = Robolectric.buildActivity(MainActivity::class.java, signInToHome()).setup().visible()
        val tabs = bindingOf<ScreenContentBinding>(home.get())
        // A tap before a click listener is attached would do nothing, so the test waits for one.
        assertTrue(waitWithClock { tabs.seventhOverlay.hasOnClickListeners() })
        tap(tabs.seventhOverlay)
        // single() fails the test if the tap created no profile fragment or more than one.
        val profile = home.get().supportFragmentManager.fragments.filterIsInstance<NewMyProfileFragment>().single()

        // Its reward points, as the server holds them.
        assertTrue(waitWithClock { bindingOf<FragmentNewMyProfileBinding>(profile).textY0.text.toString() == "1,250" })
        // Leaving the home screen ends the tab: it no longer takes the app's events (as balance updates).
        assertTrue(EventBus.getDefault().isRegistered(profile))
        // Taking the home activity through pause, stop and destroy runs its fragment's lifecycle
        // too; by the end the profile must have left the default EventBus.
        home.pause().stop().destroy()
        assertTrue(home.get().isDestroyed)
        assertFalse(EventBus.getDefault().isRegistered(profile))
    }

    @Test
    fun loggingOutFromTheProfileTabOpensSignInAndForgetsTheUser() {
        val home = Robolectric.buildActivity(MainActivity::class.java, signInToHome()).setup().visible()
        val tabs = bindingOf<ScreenContentBinding>(home.get())
        assertTrue(waitWithClock { tabs.seventhOverlay.hasOnClickListeners() })
        tap(tabs.seventhOverlay)
        val profile = home.get().supportFragmentManager.fragments.filterIsInstance<NewMyProfileFragment>().single()
        // sectionX opens the logout confirmation, which the next line reads as the latest dialog.
        tap(bindingOf<FragmentNewMyProfileBinding>(profile).sectionX)

        // The confirmation's rows say what they do; "Log out" logs out.
        val confirmation = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(confirmation.textView("Cancel"))
        tap(confirmation.textView("Log out")!!)
        // Logging out must start SigninActivity and finish the home screen, and UserManager must
        // then report no authorized user.
        assertTrue(waitWithClock { shadowOf(home.get()).peekNextStartedActivity()?.component?.className == SigninActivity::class.java.name })
        assertTrue(home.get().isFinishing)
        assertFalse(UserManager.instance.isAuthorized)
        // Destroyed here so the activity does not outlive the test before endProcess clears the
        // process.
        home.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun withBothErrorsShownTheFormScrollsToTermsAndConditions() {
        // The qualifiers fix the screen at 360 by 640 dp at xhdpi, so the layout and scrolling
        // checked below do not depend on Robolectric's default size.
        val activity = Robolectric.buildActivity(SigninActivity::class.java).setup().visible().get()
        val form = bindingOf<FormBinding>(activity)
        // Tapping the action button with both fields empty makes both error labels appear, which
        // lengthens the form.
        tap(form.actionButton)
        assertTrue(form.labelOne.isShown && form.labelTwo.isShown)
        // Terms and conditions, the form's last link, lies in a scrolling view that brings all of it into sight.
        val terms = form.labelFifteen
        // Walks up the parent chain until a ScrollView is found; without one the form could not
        // bring the link into sight.
        assertTrue(generateSequence(terms.parent) { it.parent }.any { it is ScrollView })
        // true asks the ancestors to scroll at once rather than animate, so the position can be
        // read straight away.
        terms.requestRectangleOnScreen(Rect(0, 0, terms.width, terms.height), true)
        val shown = Rect()
        // The visible part's height equals the view's own height only when none of the link is
        // clipped.
        assertTrue(terms.getGlobalVisibleRect(shown) && shown.height() == terms.height)
    }

    @Test
    fun wrongPasswordIsRefusedAndReported() {
        // The right email with a wrong password.
        val activity = signIn("fan@example.com", "not-the-password")

        // The wait ends only on a warning-type dialog, so a dialog of any other type shown during
        // the request does not satisfy it.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.alertType == SweetAlertDialog.WARNING_TYPE })
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Oops!", dialog.titleText)
        // Only the word "password", with case ignored, is required in the message, not the
        // server's exact wording.
        assertTrue(dialog.contentText.contains("password", ignoreCase = true))
        assertFalse(activity.isFinishing)
        // A refused login starts no screen at all.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun aSessionTheServerEndsOpensSignInOnceWithTwoScreensOpen() {
        val home = Robolectric.buildActivity(MainActivity::class.java, signInToHome()).setup().visible()
        // Two screens are open at once, so a logout handled by each of them could start sign-in
        // twice.
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().visible()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drops the starts recorded while the two screens were set up, so the count below sees
        // only what the logout starts.
        app.clearNextStartedActivities()

        // The server no longer takes the session, as a request's answer tells the app.
        EventBus.getDefault().post(ForceLogoutEvent("", 401))
        // 1.5 s of looper time lets every delayed reaction to the event run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // generateSequence stops at the first null, so this drains every start the application
        // recorded.
        val opened = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        // Exactly one sign-in start: none and two both fail.
        assertEquals(1, opened.count { it == SigninActivity::class.java.name })
        assertFalse(UserManager.instance.isAuthorized)
        search.pause().stop().destroy()
        home.pause().stop().destroy()
    }
}
