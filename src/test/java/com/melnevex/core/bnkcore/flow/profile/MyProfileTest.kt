/*
 * Covers the profile tab of the home screen. It tests renaming the fan, the playback library,
 * linking and unlinking a Facebook account, the personal data consent page, reopening the followed
 * members list after a return to the app, and leaving before the Facebook check answers. Tests
 * reach the tab either by walking from sign-in through the intro screen to MainActivity, or
 * through profileTab. home builds that chain and returns its controller so a test can drive the
 * lifecycle. Facebook's login result is built by reflection and handed back through receiveResult,
 * and private fragment methods are invoked directly.
 */
package com.melnevex.core.bnkcore.flow.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import app.ui.binding.FragmentNewMyProfileBinding
import app.ui.binding.ActivityIntroBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.ActivityWebViewBinding
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.flow.intro.IntroActivity
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyFollowingActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyPlaybackLibraryActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.EditDisplayNameDialogFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.NewMyProfileFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import databinding.EditDisplayNameBinding
import databinding.LoadingListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyProfileTest : StandInTest() {
    @Test
    fun changesTheDisplayNameFromMyProfileAndRefusesAnEmptyOne() {
        val first = signIn()
        // signIn returns the intent for the first screen after sign-in, which must be the intro.
        assertEquals(IntroActivity::class.java.name, first.component?.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, first).setup().get()
        // textFooter on the intro starts MainActivity, whose intent is then taken from the intro's
        // started activities.
        tap(bindingOf<ActivityIntroBinding>(intro).textFooter)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()

        // The tabs take taps once the home screen has loaded the members.
        val tabs = bindingOf<ScreenContentBinding>(main)
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tabs.seventhOverlay.hasOnClickListeners() })
        // seventhOverlay is the tab that puts NewMyProfileFragment into MainActivity's own
        // fragment manager, where exactly one is expected.
        tap(tabs.seventhOverlay)
        val profile = main.supportFragmentManager.fragments.filterIsInstance<NewMyProfileFragment>().single()
        val screen = bindingOf<FragmentNewMyProfileBinding>(profile)
        // Fan One is the starting name, which the last step of this test restores.
        assertTrue(waitFor { screen.textC0.text.toString() == "Fan One" })

        val edit = editName(profile, screen)
        edit.secondInputField.setText("")
        // An empty name disables the save button, and any text enables it again.
        assertFalse(edit.secondaryButton.isEnabled)
        edit.secondInputField.setText("Fan Renamed")
        assertTrue(edit.secondaryButton.isEnabled)
        tap(edit.secondaryButton)

        assertTrue(waitFor { screen.textC0.text.toString() == "Fan Renamed" })
        // The new name is saved as displayName in the account JSON.
        assertTrue(StandIn.saved("accounts").contains("\"displayName\":\"Fan Renamed\""))

        // The dialog opens again on the new name; the fan's old name is put back for the other tests.
        val again = editName(profile, screen)
        assertEquals("Fan Renamed", again.secondInputField.text.toString())
        again.secondInputField.setText("Fan One")
        tap(again.secondaryButton)
        assertTrue(waitFor { screen.textC0.text.toString() == "Fan One" })
    }

    @Test
    fun thePlaybackLibraryListsTheBoughtVideosAndPlaysOne() {
        val tab = profileTab()
        // sectionVRow on the profile tab starts the playback library.
        val library = openFromProfile<MyPlaybackLibraryActivity>(tab) { it.sectionVRow }
        val list = bindingOf<LoadingListBinding>(library).recyclerViewMyLibrary
        // Media 403 is the fan's on the server.
        assertTrue(waitFor { rowTexts(list).contains("Theater Show December") })
        // The bought video's index is found by its texts, so the order of the list does not
        // matter.
        val bought = (0 until list.adapter!!.itemCount).first { texts(row(list, it)).contains("Theater Show December") }
        tap(row(list, bought))
        val player = started(library, ScheduleTheaterPlaybackActivity::class.java)
        // The player gets the HLS playlist URL of video 403 with a request query; only the prefix
        // is checked, not the query's value.
        assertTrue(player.getStringExtra("url")!!.startsWith("https://media.example/videos/403/index.m3u8?request="))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aFacebookAccountIsLinkedFromTheProfileTabAndUnlinkedAgain() {
        // profileTab returns the home screen and the profile fragment as a pair.
        val (main, profile) = profileTab()
        val screen = bindingOf<FragmentNewMyProfileBinding>(profile)
        // The tab shows its Facebook link: the fan has linked no account, so it offers to connect one.
        assertTrue(waitFor { screen.sectionZ.isShown && screen.textHeaderOne.text.toString() == "Connect" })
        touch(screen.textHeaderOne)
        // The tab asks the server what to ask Facebook for, then opens the SDK's login screen.
        assertTrue(waitFor { shadowOf(main).peekNextStartedActivityForResult()?.intent?.component?.className == FacebookActivity::class.java.name })
        // The login intent is consumed here and passed back later with receiveResult.
        val login = shadowOf(main).nextStartedActivityForResult.intent
        // Facebook can't be reached here: its login screen ends as it does for the fan's Facebook
        // account, granting what the server's scope asked for.
        val request = login.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        // A token for Facebook user 10001 granting email and public_profile, with the app id taken
        // from the SDK's configuration.
        val token = AccessToken("facebook-token-of-fan-one", FacebookSdk.getApplicationId(), "10001", listOf("email", "public_profile"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // createTokenResult is not public, so it is reached by reflection and called with the
        // request's runtime class.
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        // Delivered with RESULT_OK under the result key that the SDK's login screen uses.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))

        // After linking, textF0 shows the account's Facebook name and e-mail.
        assertTrue(waitFor { screen.textF0.text.toString() == "Fan One on Facebook (fan.one@facebook.example)" })
        // The link is saved as facebookId in the account JSON.
        assertTrue(StandIn.saved("accounts").contains("\"facebookId\":\"10001\""))
        // Once the success is confirmed, the button asks first, then unlinks the account.
        tap(alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button))
        touch(screen.textHeaderOne)
        // The second confirm answers the question the button asks before unlinking.
        tap(alert().findViewById(cn.pedant.SweetAlert.R.id.confirm_button))
        assertTrue(waitFor { screen.textHeaderOne.text.toString() == "Connect" })
        // Unlinking takes facebookId out of the saved account.
        assertFalse(StandIn.saved("accounts").contains("\"facebookId\":\"10001\""))
    }

    @Test
    fun thePersonalDataConsentOpensFromTheStandIn() {
        val (main, profile) = profileTab()
        // sectionI on the profile tab starts WebViewActivity with the consent page.
        tap(bindingOf<FragmentNewMyProfileBinding>(profile).sectionI)
        val page = bindingOf<ActivityWebViewBinding>(open<WebViewActivity>(started(main, WebViewActivity::class.java)).get()).webView
        assertTrue(waitFor { shadowOf(page).lastLoadedUrl != null })
        // The loaded URL is fetched again with URL.readText, so the page must be served from that
        // address and contain the consent heading.
        assertTrue(URL(shadowOf(page).lastLoadedUrl).readText().contains("<h1>Personal Data Consent</h1>"))
    }

    /** Signs in: the home screen, as the system runs it, once its tabs take taps. */
    private fun home(): ActivityController<MainActivity> {
        val intro = Robolectric.buildActivity(IntroActivity::class.java, signIn()).setup().get()
        tap(bindingOf<ActivityIntroBinding>(intro).textFooter)
        // The controller is returned rather than the activity, so callers can pause, stop, restart
        // and destroy the home screen.
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup()
        val tabs = bindingOf<ScreenContentBinding>(home.get())
        // Each poll advances the looper 100 ms; the tab's click listener appears once the members
        // have loaded.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); tabs.seventhOverlay.hasOnClickListeners() })
        return home
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFollowedMembersRowOpensTheirListAgainOnceTheFanIsBackOnTheProfile() {
        val home = home()
        val (main, profile) = profileTab(home.get())
        val row = bindingOf<FragmentNewMyProfileBinding>(profile).sectionB0
        // Scrolls the row into view on this screen size so the touch lands on it.
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        touch(row)
        // Only the start of MyFollowingActivity matters here; the intent is not used.
        started(main, MyFollowingActivity::class.java)
        // The list covers the home screen; the fan comes back from it and taps the row again.
        home.pause().stop().restart().start().resume()
        // The second touch must start the list again after the home screen's round trip.
        touch(row)
        started(main, MyFollowingActivity::class.java)
    }

    @Test
    fun leavingTheAppBeforeTheFacebookLinkCheckAnswersCrashesNothing() {
        val home = home()
        val (_, profile) = profileTab(home.get())
        assertTrue(waitFor { bindingOf<FragmentNewMyProfileBinding>(profile).textHeaderOne.text.toString() == "Connect" })
        // Counts only the recorded exceptions whose stack trace names NewMyProfileFragment, so
        // crashes elsewhere don't affect the check.
        fun crashes() = FirebaseCrashlytics.getInstance().exceptions.count { it.stackTraceToString().contains(NewMyProfileFragment::class.java.name) }
        val before = crashes()
        // The tab asks again whether a Facebook account is linked (as it does on each refresh), and
        // the fan closes the app before the answer comes.
        NewMyProfileFragment::class.java.getDeclaredMethod("onCheckIsFacebookConnected").apply { isAccessible = true }.invoke(profile)
        // Pauses, stops and destroys the home screen while the check is still pending.
        home.pause().stop().destroy()
        // Gives the check's answer a second of real time to arrive, then idles the main looper so
        // any callback it posted runs against the destroyed screen.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Passes only if the late answer added no crash traced to the fragment.
        assertEquals(before, crashes())
    }

    private fun editName(profile: NewMyProfileFragment, screen: FragmentNewMyProfileBinding): EditDisplayNameBinding {
        // panelHeader opens the edit dialog as a child fragment of the profile fragment.
        tap(screen.panelHeader)
        // The dialog must be the only EditDisplayNameDialogFragment among the fragment's children.
        val dialog = profile.childFragmentManager.fragments.filterIsInstance<EditDisplayNameDialogFragment>().single()
        return bindingOf(dialog)
    }
}
