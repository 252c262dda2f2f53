/*
 * Exercises the account settings reached from the profile tab. It covers changing the mobile
 * number, setting gender and title for a verified user, founder status and notification switches,
 * the downloaded live notification sounds, and a dev-mode balloon debug screen. settings and
 * personalInformation chain the taps from the profile tab down to the personal information screen.
 * choose drives the shared choice screen and passes its result back to the caller with
 * receiveResult, because Robolectric does not route a started activity's result back by itself.
 * Each test checks both what the screen shows and what StandIn saved afterwards.
 */
package com.melnevex.core.bnkcore.flow.profile

import android.app.Activity
import android.content.Context
import app.res.SecondaryResIds
import app.ui.binding.DetailHeaderBinding
import app.ui.binding.ActivityProfileGenderBinding
import app.ui.binding.ActivityChoosingBinding
import app.ui.binding.LoadingCardBinding
import app.ui.binding.ActivityMobilePhoneBinding
import app.ui.binding.SettingsScreenBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.LiveNotificationSoundSettingActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MobilePhoneActivity
import com.melnevex.core.bnkcore.flow.profile.activities.PersonalInformationActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileGenderActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSettingActivity
import com.melnevex.core.bnkcore.flow.profile.activities.TestBalloonActivity
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.TestBalloonNinePatch
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundUtil
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.ChoosingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The account settings that the profile tab's settings row opens. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : StandInTest() {
    /**
     * Signs in with the given account, opens the profile tab and taps its sectionG0 row, which
     * starts ProfileSettingActivity.
     */
    private fun settings(email: String, password: String): ProfileSettingActivity =
        openFromProfile(profileTab(email, password)) { it.sectionG0 }

    private fun personalInformation(settings: ProfileSettingActivity): PersonalInformationActivity {
        // settingRow11 is the row that starts the personal information screen.
        tap(bindingOf<SettingsScreenBinding>(settings).settingRow11)
        return open<PersonalInformationActivity>(started(settings, PersonalInformationActivity::class.java)).get()
    }

    @Test
    fun changesTheMobileNumberAndRefusesOneThatIsNotMobile() {
        val personal = personalInformation(settings("friend@example.com", "friend1234"))
        val details = bindingOf<LoadingCardBinding>(personal)
        // Waiting on the e-mail confirms the screen has loaded this account before the phone flow
        // begins.
        assertTrue(waitFor { details.textView3.text.toString() == "friend@example.com" })

        // A number of ten digits that is not a mobile number: the server's reason, then the screen closes.
        tap(details.button2)
        val refused = open<MobilePhoneActivity>(started(personal, MobilePhoneActivity::class.java)).get()
        // 1891234567 has ten digits but does not start with 0, unlike the number that is accepted
        // below.
        bindingOf<ActivityMobilePhoneBinding>(refused).editText.setText("1891234567")
        tap(bindingOf<ActivityMobilePhoneBinding>(refused).button)
        val reason = alert()
        assertEquals("Enter a mobile number of 10 digits.", reason.contentText)
        // The refused screen's finish is checked only after the alert has been confirmed.
        reason.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertTrue(waitFor { refused.isFinishing })

        // A second MobilePhoneActivity is opened for the valid number, since the refused one has
        // finished.
        tap(details.button2)
        val phone = open<MobilePhoneActivity>(started(personal, MobilePhoneActivity::class.java)).get()
        val form = bindingOf<ActivityMobilePhoneBinding>(phone)
        // With nine digits the button stays disabled and the tenth digit enables it, so the length
        // rule is applied on the screen before any tap.
        form.editText.setText("089123456")
        assertFalse(form.button.isEnabled)
        form.editText.setText("0891234567")
        assertTrue(form.button.isEnabled)
        tap(form.button)
        val done = alert()
        assertEquals("Your mobile phone number has been updated.", done.contentText)
        done.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        // Both must hold at once: the phone screen closed and the personal screen's textView7
        // showing the new number.
        assertTrue(waitFor { phone.isFinishing && details.textView7.text.toString() == "0891234567" })
        // The number is stored as the phone field of the account JSON.
        assertTrue(StandIn.saved("accounts").contains("\"phone\":\"0891234567\""))
    }

    @Test
    fun aVerifiedUserSetsGenderAndTitle() {
        val personal = personalInformation(settings("verified@example.com", "verified1234"))
        val details = bindingOf<LoadingCardBinding>(personal)
        // The update button shows once the identity check is known to have passed and no gender is set.
        assertTrue(waitFor { details.button.isShown })
        tap(details.button)
        val genderIntent = started(personal, ProfileGenderActivity::class.java)
        val gender = open<ProfileGenderActivity>(genderIntent).get()
        val form = lazyBindingOf<ActivityProfileGenderBinding>(gender)

        // With no gender chosen, the action button only brings up an alert asking for one.
        tap(form.actionButton)
        alert().let {
            assertEquals("Please select your gender.", it.contentText)
            it.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        }

        tap(form.rowThree)
        // Position 1 of the gender choices is the entry whose label matches genderFemale.
        choose(gender, 1)
        assertEquals(gender.getString(SecondaryResIds.genderFemale), form.labelText.text.toString())
        tap(form.rowFour)
        // The titles of the chosen gender, in the server's order.
        assertEquals(listOf("Ms.", "Mrs.", "Miss"), choose(gender, 0))
        assertEquals("Ms.", form.valueText.text.toString())

        tap(form.actionButton)
        assertTrue(waitFor { gender.isFinishing })
        // The gender screen must end with RESULT_OK, which the next line hands to the personal
        // screen by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(gender).resultCode)
        shadowOf(personal).receiveResult(genderIntent, Activity.RESULT_OK, null)
        // After that result, textView11 shows Female and the update button hides, because a gender
        // is now set.
        assertTrue(waitFor { details.textView11.text.toString() == "Female" && !details.button.isShown })
        // Gender and title are saved side by side, in that order, in the account JSON.
        assertTrue(StandIn.saved("accounts").contains("\"gender\":\"Female\",\"title\":\"Ms.\""))
    }

    @Test
    fun aFounderIsShownVerifiedAndTheNotificationSwitchesTurnOnAndOff() {
        val tab = profileTab()
        val screen = bindingOf<SettingsScreenBinding>(openFromProfile<ProfileSettingActivity>(tab) { it.sectionG0 })
        // profileTab() without arguments signs in an account that shows as a verified founder.
        assertTrue(waitFor { screen.subtitleText.text.toString() == "Founder verified" })
        // The verify button is disabled once the founder status is verified; compare the
        // unverified account below, where it stays enabled.
        assertFalse(screen.actionButton.isEnabled)

        tap(screen.toggle4)
        // Each switch is saved under its own key in notificationSwitches: toggle4 under
        // theater-live and toggle3 under member-live-all.
        assertTrue(waitFor { screen.toggle4.isChecked && switches().contains("\"theater-live\":true") })
        tap(screen.toggle3)
        assertTrue(waitFor { screen.toggle3.isChecked && switches().contains("\"member-live-all\":true") })
        tap(screen.toggle4)
        // Turning a switch off removes its key from the saved switches rather than saving false.
        assertTrue(waitFor { !screen.toggle4.isChecked && !switches().contains("theater-live") })

        // The screen opened again reads the switches from the server.
        val again = bindingOf<SettingsScreenBinding>(openFromProfile<ProfileSettingActivity>(tab) { it.sectionG0 })
        assertTrue(waitFor { again.toggle3.isChecked })
        // toggle4 was turned off before leaving, so only toggle3 comes back on.
        assertFalse(again.toggle4.isChecked)
        tap(again.toggle3)
        assertTrue(waitFor { !again.toggle3.isChecked && !switches().contains("member-live-all") })
    }

    @Test
    fun anAccountNotOnTheFoundersListIsRefusedWithTheReason() {
        val screen = bindingOf<SettingsScreenBinding>(settings("friend@example.com", "friend1234"))
        assertTrue(waitFor { screen.subtitleText.text.toString() == "Founder not verified" })
        // For an account that is not verified, the button is enabled before the refusal and stays
        // enabled after it.
        assertTrue(screen.actionButton.isEnabled)
        tap(screen.actionButton)
        assertEquals("This account is not on the founders' list.", alert().contentText)
        assertTrue(screen.actionButton.isEnabled)
    }

    /** The home screen downloads the live notification sounds as it starts; the settings show them downloaded, in full. */
    @Test
    fun theLiveNotificationSoundsThatTheHomeScreenDownloadsShowDownloadedInTheSettings() {
        val settings = openFromProfile<ProfileSettingActivity>(profileTab()) { it.sectionG0 }
        // settingRow7 starts the live notification sound settings.
        tap(bindingOf<SettingsScreenBinding>(settings).settingRow7)
        val sounds = open<LiveNotificationSoundSettingActivity>(started(settings, LiveNotificationSoundSettingActivity::class.java)).get()
        val screen = bindingOf<DetailHeaderBinding>(sounds)
        // The version line shows the value in the form of a weak HTTP ETag, W/"1", next to a
        // complete download.
        assertTrue(waitFor { screen.statusText.text.toString() == "File downloaded 100%" && screen.subtitleText.text.toString() == "Version: W/\"1\"" })
        // Sorted by name because listFiles gives no order guarantee.
        val files = LiveNotificationSoundUtil.getSoundsDirectory(sounds).listFiles()!!.sortedBy { it.name }
        // Each file's first four bytes must be RIFF, the header a WAV file starts with, so both
        // files hold sound data rather than nothing.
        assertEquals(listOf("bell.wav" to "RIFF", "chime.wav" to "RIFF"), files.map { it.name to it.readText().take(4) })
    }

    @Test
    fun theDebugBalloonScreenInDevModeListsTheBalloonsItSavedForEachMember() {
        val app = RuntimeEnvironment.getApplication()
        // Switches the environment to DEV and passes the current httpStat back unchanged.
        ServiceEnvironment.getInstance().setMode(app, ServiceEnvironment.Mode.DEV, ServiceEnvironment.getInstance().httpStat)
        // A single member with id 1, so the memberId part of the file name written next matches
        // someone.
        UserManager.getInstance().saveMemberList(listOf(MemberProfile().apply { id = 1; displayName = "Member One" }))
        // The screen saves each balloon that it downloads as "<name>-<memberId>-<balloonId>".
        File(app.getDir("balloonDebug", Context.MODE_PRIVATE), "Member One-1-88").writeText("")
        val screen = Robolectric.buildActivity(TestBalloonActivity::class.java).setup().get()
        // prepareBalloonList is private, so it is invoked through reflection after setup;
        // listBalloon is read the same way.
        TestBalloonActivity::class.java.getDeclaredMethod("prepareBalloonList").apply { isAccessible = true }.invoke(screen)
        @Suppress("UNCHECKED_CAST")
        val listed = TestBalloonActivity::class.java.getDeclaredField("listBalloon").apply { isAccessible = true }.get(screen) as List<TestBalloonNinePatch>
        // One entry for the one member, holding only balloon 88 from the file name Member
        // One-1-88.
        assertEquals(listOf(88L), listed.single().balloonItem!!.map { it.imageId })
    }

    /**
     * Any failure while reading the key, such as before a switch has ever been saved, becomes an
     * empty string, so the contains checks then see nothing.
     */
    private fun switches(): String = runCatching { StandIn.saved("notificationSwitches") }.getOrDefault("")

    /** Picks a row of the choice screen that the screen opened, as its caller gets it back; the rows' texts. */
    private fun choose(from: Activity, position: Int): List<String> {
        val choiceIntent = started(from, ChoosingActivity::class.java)
        val choice = open<ChoosingActivity>(choiceIntent).get()
        val list = lazyBindingOf<ActivityChoosingBinding>(choice).itemList
        // Each row's texts are joined with a space into one string, read before the tap while
        // every row is still listed.
        val texts = (0 until list.adapter!!.itemCount).map { texts(row(list, it)).joinToString(" ") }
        tap(row(list, position))
        // No wait here: the tap on a row is expected to end the choice screen at once.
        assertTrue(choice.isFinishing)
        // Hands the choice's result code and intent back to from as the system would, then idles
        // the looper so from handles it before the caller looks.
        shadowOf(from).receiveResult(choiceIntent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return texts
    }
}
