/*
 * Robolectric tests that drive the profile tab's screens end to end. Each test signs in through
 * signIn or profileTab and taps a tab row with openFromProfile, which finds the intent that the
 * home screen started and builds that activity. It then polls with waitFor until a list or text
 * shows what the server returned. Rows are read through row, which forces a layout when a row is
 * not yet bound, and liked lives are read from the adapter's own data. Server-side effects are
 * checked in StandIn.saved records, so a test must sign in before any helper that reads the
 * signed-in profile, such as like.
 */
package com.melnevex.core.bnkcore.flow.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.res.Constants
import app.ui.binding.CardListScreenBinding
import app.ui.binding.CollapsingTabsBinding
import app.ui.binding.ContentLoadingBinding
import app.ui.binding.FragmentNewMyProfileBinding
import app.ui.binding.ItemMemberProfileSectionBinding
import app.ui.binding.ListLoadingBinding
import app.ui.binding.ActivityMyInventoryDetailBinding
import app.ui.binding.ScreenLayoutBinding
import app.ui.binding.ToolbarListBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.flow.profile.activities.BaseProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyInventoryActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyInventoryDetailActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyOshiActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileAccountActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.ProfileSuggestActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfilePlaybackAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.MyProfileLikedVideoFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileLikedVideoFragment
import com.melnevex.core.bnkcore.flow.subscriptions.activity.SubscriptionListActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import databinding.FragmentProfileLikedVideoBinding
import databinding.RefreshListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The screens that the profile tab's rows open, and the profiles of the fan, of another fan and of a member. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest : StandInTest() {
    /**
     * The like is sent before the account screen opens, so the liked page's load already includes
     * live 402. The ids are compared through the adapter's data rather than its text.
     */
    @Test
    fun theAccountScreenShowsTheLivesTheFanLikesAndTheNotifications() {
        val tab = profileTab()
        // like reads UserManager's profile, so it only works after profileTab has signed in.
        like(402)
        // Both rows open MyProfileAccountActivity; the fragment in Constants.fragmentContainer
        // tells which page it shows, and each cast fails the test if the row opened the other
        // page.
        val liked = openFromProfile<MyProfileAccountActivity>(tab) { it.sectionJ0 }
        val videos = liked.supportFragmentManager.findFragmentById(Constants.fragmentContainer) as MyProfileLikedVideoFragment
        val list = bindingOf<ListLoadingBinding>(videos).recyclerView
        // likedIds returns an empty list until the adapter is a ProfilePlaybackAdapter holding
        // data, so the poll keeps going while the page loads.
        assertTrue(waitFor { likedIds(list) == listOf(402L) })
        assertTrue(texts(row(list, 0)).contains("Replay"))

        val notifications = openFromProfile<MyProfileAccountActivity>(tab) { it.sectionU }
        val fragment = notifications.supportFragmentManager.findFragmentById(Constants.fragmentContainer) as NotificationFragment
        val rows = bindingOf<ToolbarListBinding>(fragment).listView
        // The list's two rows are its new and earlier notifications; which holds it depends on the hour of the run.
        assertTrue(waitFor { (0..1).flatMap { texts(row(rows, it)) }.any { it.contains("Evening chat has started") } })
    }

    @Test
    fun theProfileTabOffersASubscriptionToAFanWithoutOne() {
        val tab = profileTab("verified@example.com", "verified1234")
        val offer = bindingOf<FragmentNewMyProfileBinding>(tab.second).textHeaderTwo
        // The wait needs a click listener as well as visibility, because the offer can show before
        // it is wired to open the subscriptions.
        assertTrue(waitFor { offer.visibility == View.VISIBLE && offer.hasOnClickListeners() })
        tap(offer)
        // started drains the home screen's started intents until one names
        // SubscriptionListActivity, and fails if none does.
        started(tab.first, SubscriptionListActivity::class.java)
    }

    @Test
    fun sendsAProblemReportOnceItsEmailIsValid() {
        val suggest = openFromProfile<ProfileSuggestActivity>(profileTab()) { it.sectionP }
        val form = bindingOf<CardListScreenBinding>(suggest)
        // "fan at example" has no @, so sending must show the footer error and save nothing.
        form.emailInput.setText("fan at example")
        form.valueField.setText("The replay stops")
        form.nameInput.setText("Last night's live stops after a minute.")
        tap(form.secondaryButton)
        assertEquals(View.VISIBLE, form.footerText.visibility)
        // reports() yields an empty string when no report record exists yet, so this check holds
        // both when the store is empty and when it holds other reports.
        assertFalse(reports().contains("The replay stops"))

        // Only the email changes; the subject and text fields keep what was typed above.
        form.emailInput.setText("fan@example.com")
        tap(form.secondaryButton)
        val done = alert()
        assertEquals("Complete", done.titleText)
        done.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertTrue(waitFor { suggest.isFinishing })
        // The saved record is JSON, so the subject is matched with its key and quotes.
        assertTrue(reports().contains("\"subject\":\"The replay stops\""))
    }

    @Test
    fun aReportImageThatTheServerRefusesIsNotTakenAsUploaded() {
        signIn()
        // Sixteen zero bytes give a non-empty file to send; the content plays no part in the
        // outcome.
        val image = File.createTempFile("report", ".png").apply { writeBytes(ByteArray(16)) }
        var outcome: String? = null
        // An upload address that no report was given: the server answers 404.
        ClientService.getInstance().fileUpload.uploadFile(image.path, "${StandIn.baseUrl}upload/report/none", object : IRequestListener<Any> {
            override fun onComplete(result: Any) { outcome = "uploaded" }
            override fun onError(errorInfo: ErrorInfo) { outcome = "failed" }
        })
        assertTrue(waitFor { outcome != null })
        // A 404 must reach onError; reaching onComplete would mean the refused upload was treated
        // as uploaded.
        assertEquals("failed", outcome)
    }

    @Test
    fun theInventoryListsTheGiftQuotasAndShowsOne() {
        val inventory = openFromProfile<MyInventoryActivity>(profileTab()) { it.sectionW }
        val list = bindingOf<RefreshListBinding>(inventory).recyclerViewMyInventory
        // The signed-in fan holds two gift quotas, listed in this order.
        assertTrue(waitFor { list.adapter!!.itemCount == 2 })
        assertTrue(texts(row(list, 0)).contains("Heart pack") && texts(row(list, 1)).contains("Birthday cake"))
        tap(row(list, 0))
        // The tapped row starts the detail screen, and open builds it from that intent, so the
        // detail shows the item that the row carried.
        val detail = bindingOf<ActivityMyInventoryDetailBinding>(open<MyInventoryDetailActivity>(started(inventory, MyInventoryDetailActivity::class.java)).get())
        assertTrue(waitFor { detail.primaryText.text.toString() == "Heart pack" })
        assertEquals("x5", detail.titleText.text.toString())
        assertEquals("Hearts to send in members' lives", detail.subtitleText.text.toString())
    }

    @Test
    fun aMembersProfileShowsHerPostsAndMyOshiCountsTheDaysSinceSheWasChosen() {
        val tab = profileTab("friend@example.com", "friend1234")
        // The member's profile is built directly with memberId 1, not reached from the tab.
        val member = Robolectric.buildActivity(MemberProfileActivity::class.java, Intent().putExtra("memberId", 1L)).setup().get()
        val screen = bindingOf<ScreenLayoutBinding>(member)
        // Her lives, then her posts: each a list inside the profile's list, loaded on its own.
        assertTrue(waitFor { screen.listView.adapter!!.itemCount == 2 })
        // Row 1 is the posts section. rowTexts binds every post through the nested list's adapter
        // without a layout, so posts below the screen's height are read too.
        val posts = ItemMemberProfileSectionBinding.bind(row(screen.listView, 1)).recyclerView
        assertTrue(rowTexts(posts).toString(), rowTexts(posts).any { it.contains("Good morning, fans!") })

        // Tapping the bottom row chooses her as oshi. The saved oshi record is keyed by the fan's
        // id, 1002, the same id whose profile shows "Friend Two" below, and holds memberId 1.
        tap(screen.bottomRow)
        assertTrue(waitFor { StandIn.saved("oshi").contains("\"1002\":{\"memberId\":1") })
        val oshi = bindingOf<ContentLoadingBinding>(openFromProfile<MyOshiActivity>(tab) { it.sectionQ })
        assertTrue(waitFor { oshi.textSubtitle.text.toString() == "Mira" })
        // The regex accepts 0 or 1 day, since the day count is taken only moments after the choice
        // and may already be 1.
        assertTrue(oshi.textLabel.text.toString(), oshi.textLabel.text.matches(Regex("[01] day as my oshi")))
    }

    @Test
    fun profilesShowTheFansRewardPointsAndTheLivesTheyLike() {
        signIn("friend@example.com", "friend1234")
        // The friend likes live 401, so both her own profile and the profile another fan sees of
        // her should list it.
        like(401)
        // As the rankings open the fan's own profile, then another fan's profile.
        val mine = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        val count = profileBinding(mine).countText
        assertTrue(count.text.toString(), waitFor { count.text.toString() == "40 reward points" })
        // Each poll idles the main looper for 100 ms so that posted page loads run; liked stays
        // empty until the liked page fragment is attached.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); liked(mine) == listOf(401L) })

        // Signing in again as the default fan makes profile 1002 another fan's profile.
        signIn()
        val friends = Robolectric.buildActivity(UserProfileActivity::class.java, Intent().putExtra(UserProfileActivity.USER_ID, 1002L)).setup().get()
        assertTrue(waitFor { profileBinding(friends).nameText.text.toString() == "Friend Two" })
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); liked(friends) == listOf(401L) })
        // The liked page has no Back there; the tab's title shows on the tab row's own colour.
        assertTrue(shown(profileBinding(friends).viewPager, "Back").isEmpty())
        val tabs = profileBinding(friends).tabLayout
        // The first tab's title colour must differ from the tab row's fill colour, or the title
        // would not show on it.
        assertNotEquals((tabs.background as MaterialShapeDrawable).fillColor!!.defaultColor, (tabs.getTabAt(0)!!.customView as TextView).currentTextColor)
        // Report shows once, on the button that opens block and report.
        touch(shown(friends.window.decorView, "Report").single())
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Block"))
    }

    /** The views below a view that show a word. */
    private fun shown(view: View, word: String) = ArrayList<View>().also { view.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }

    /** A profile screen's view binding, which their base class holds. */
    private fun profileBinding(profile: BaseProfileActivity) =
        BaseProfileActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(profile) as CollapsingTabsBinding

    /** The lives that a profile's liked page lists. */
    private fun liked(profile: FragmentActivity): List<Long?> {
        // singleOrNull yields an empty list while the liked page is not attached, or if two are,
        // so callers keep polling.
        val page = profile.supportFragmentManager.fragments.filterIsInstance<ProfileLikedVideoFragment>().singleOrNull() ?: return emptyList()
        return likedIds(bindingOf<FragmentProfileLikedVideoBinding>(page).profileLikedVideoRecyclerView)
    }

    /**
     * The ids come from the adapter's mListPlayback; an unset adapter or one of another type gives
     * an empty list.
     */
    private fun likedIds(list: RecyclerView): List<Long?> = (list.adapter as? ProfilePlaybackAdapter)?.mListPlayback?.map { it.id } ?: emptyList()

    /** The signed-in fan likes a live or video, as its player does. */
    private fun like(videoId: Long) {
        // liked stays null until a callback runs; an error sets it to false, which ends the wait
        // and fails the assertion below.
        var liked: Boolean? = null
        ClientService.getInstance().realUserAPI.likeMemberLive(UserManager.getInstance().profile!!.id, videoId, object : IRequestListener<Boolean> {
            override fun onComplete(result: Boolean) { liked = result }
            override fun onError(errorInfo: ErrorInfo) { liked = false }
        })
        assertTrue(waitFor { liked != null })
        assertTrue(liked!!)
    }

    /**
     * Reading the record before any report was saved may throw; runCatching turns that into an
     * empty string, meaning no reports.
     */
    private fun reports(): String = runCatching { StandIn.saved("problemReports") }.getOrDefault("")
}
