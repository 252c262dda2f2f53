/*
 * Robolectric tests of the home screen and of the live list adapters. Some tests drive the whole
 * app from signInToHome, switching tabs by tapping the overlays in ScreenContentBinding. They poll
 * with waitWithClock, so work posted with a delay on the main looper gets to run. Other tests
 * build NextLiveAdapter or VideoListAdapter on a bare AppCompatActivity and bind rows by hand to
 * check their layout, visibility and countdowns. The class also registers itself as an EventBus
 * subscriber, and aTodaysRowBoundAgainCountsDownOnce counts CountDownTimerIsFinished events in
 * finishedCountdowns.
 */
package com.melnevex.core.bnkcore.flow.live

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.syvevik.AppStart
import app.ui.binding.GalleryLoadingBinding
import app.ui.binding.ScreenContentBinding
import com.melnevex.core.bnkcore.BNK48SplashScreen
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.fragments.LiveListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.HomeFragment
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.NextLiveAdapter
import com.melnevex.core.bnkcore.event.CountDownTimerIsFinished
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.TopTodayVipActivity
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFragment
import app.ui.binding.BannerFlipperBinding
import app.ui.binding.ListFragmentBinding
import app.ui.binding.ScreenLayoutBinding
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.CoreMembersStats
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home screen: reached from the splash screen once signed in, its bottom tabs, the live list and the notification list. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : StandInTest() {
    /**
     * Gives null while no fragment has been added under that tag.
     */
    private fun MainActivity.tab(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    /**
     * True only for a tab that is added and not hidden; a missing tab gives null, and null == true
     * is false.
     */
    private fun MainActivity.shows(tag: String): Boolean = tab(tag)?.let { it.isAdded && !it.isHidden } == true

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theSplashOpensTheHomeScreenAfterSignInAndItsTabsSwitch() {
        // Signing in first and closing the home screen means the splash below starts without
        // anyone typing into the sign-in form.
        signInToHome().finish()
        val splash = Robolectric.buildActivity(BNK48SplashScreen::class.java).setup().get()
        // Each poll moves the clock on by 100 ms, so the splash's delayed start can fire.
        assertTrue(waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(splash).peekNextStartedActivity() != null
        })
        val signin = Robolectric.buildActivity(SigninActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The sign-in screen started from the splash opens the home screen at once, without any
        // form input.
        val next = shadowOf(signin).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        val bar = bindingOf<ScreenContentBinding>(home)
        assertTrue(waitWithClock { home.shows("tab1") })
        tap(bar.thirdOverlay)
        // The third overlay selects tab2, a HomeFragment, and the sixth selects tab5, a
        // NotificationFragment.
        assertTrue(waitWithClock { home.tab("tab2") is HomeFragment && home.shows("tab2") })
        tap(bar.sixthOverlay)
        assertTrue(waitWithClock { home.tab("tab5") is NotificationFragment && home.shows("tab5") })
        // Switching tabs hides the previous one rather than removing it.
        assertTrue(home.tab("tab2")!!.isHidden)
        // Back from another tab goes to the first tab, and only from there leaves the app.
        home.onBackPressed()
        assertTrue(waitWithClock { home.shows("tab1") && home.tab("tab5")!!.isHidden })
        assertTrue(!home.isFinishing)
        // Each tab, once its content has come (the schedule's events are of their own month), saved as the start
        // command saves its screens (home-tab1.png ... home-tab6.png).
        val shown = listOf("Rehearsal day with the team", "Evening chat", null, "Birthday billboard", "Evening chat has started", "Fan One")
        // The second to seventh overlays select tab1 to tab6 in order.
        listOf(bar.secondOverlay, bar.thirdOverlay, bar.fourthOverlay, bar.fifthOverlay, bar.sixthOverlay, bar.seventhOverlay).forEachIndexed { i, overlay ->
            tap(overlay)
            // When shown[i] is null, let gives null and null != false holds, so only the tab being
            // shown is awaited; otherwise some text in the tab's views must contain the entry.
            assertTrue(waitWithClock { home.shows("tab${i + 1}") && shown[i]?.let { text -> texts(home.tab("tab${i + 1}")!!.requireView()).any { it.contains(text) } } != false })
            AppStart.show(home, "home-tab${i + 1}")
        }
    }

    @Test
    fun theLiveTabListsUpcomingLivesAndPlaybacks() {
        val home = signInToHome()
        tap(bindingOf<ScreenContentBinding>(home).thirdOverlay)
        assertTrue(waitWithClock {
            // find searches child fragment managers too, so the live fragment is found even when
            // it sits inside another fragment.
            val onLive = home.supportFragmentManager.find(OnLiveFragment::class.java)
            val list = onLive?.view?.let { bindingOf<GalleryLoadingBinding>(onLive).itemsRecyclerView }
            // scrollToText scrolls row by row because a RecyclerView only creates views for rows
            // on screen; all three titles must be found.
            list != null && listOf("Evening chat", "Last night's live", "Dance practice").all { scrollToText(list, it) != null }
        })
    }

    @Test
    fun theLiveListGivesARowToEachSectionThatHasItemsInItsOrder() {
        val adapter = VideoListAdapter()
        // Lists each row's view type, so the section order can be compared.
        fun rows() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(emptyList<Int>(), rows())
        adapter.rankItem = CoreMembersStats()
        // A ranking alone gives one row; adding one video puts its ITEM row before the RANKING
        // row.
        assertEquals(listOf(adapter.RANKING), rows())
        adapter.items = listOf(LiveVideoData())
        assertEquals(listOf(adapter.ITEM, adapter.RANKING), rows())
    }

    @Test
    fun aNotificationOpensTheLiveOrThePlaybackItLinksTo() {
        val home = signInToHome()
        tap(bindingOf<ScreenContentBinding>(home).sixthOverlay)
        fun open(text: String): android.content.Intent {
            var row: android.view.View? = null
            // Waits until some view in tab5 shows the text, keeping it in row.
            assertTrue(waitWithClock { row = home.tab("tab5")?.view?.let { viewWithText(it, text) }; row != null })
            // Climbs to the nearest ancestor with a click listener; the cast throws if no View up
            // the tree has one.
            while (!row!!.hasOnClickListeners()) row = row!!.parent as android.view.View
            row!!.performClick()
            // openedScreen skips the permission requests that the home screen starts.
            return openedScreen(home)
        }
        val live = open("Evening chat has started")
        assertEquals(LiveListActivity::class.java.name, live.component?.className)
        // A live notification opens the live list with a single LivePlayerModel, id "301", under
        // VideoListActivity.INFO.
        assertEquals("301", live.getParcelableArrayListExtra<LivePlayerModel>(VideoListActivity.INFO)!!.single().liveId)
        val playback = open("Dance practice is up")
        assertEquals(PlaybackActivity::class.java.name, playback.component?.className)
        // A playback notification opens PlaybackActivity with video 402 under "key_playback_info".
        assertEquals(402L, playback.getParcelableExtra<LiveVideoData>("key_playback_info")!!.id)
    }

    @Test
    fun aMembersTopVipFansOfTodayOpenFromHerProfile() {
        signInToHome().finish()
        // The member's profile, as the search screen opens it.
        val profile = Robolectric.buildActivity(MemberProfileActivity::class.java, android.content.Intent().putExtra("memberId", 1L)).setup().visible().get()
        val flipper = bindingOf<BannerFlipperBinding>(bindingOf<ScreenLayoutBinding>(profile).viewFlipper).flipper
        assertTrue(waitWithClock {
            // The flipper must be on its first child and the private profile field, read by
            // reflection, must be set before the click means anything.
            flipper.displayedChild == 0 && MemberProfileActivity::class.java.getDeclaredField("mMemberFullProfile").apply { isAccessible = true }.get(profile) != null
        })
        flipper.performClick()
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(TopTodayVipActivity::class.java.name, opened.component?.className)
        val vip = Robolectric.buildActivity(TopTodayVipActivity::class.java, opened).setup().visible().get()
        // Exactly one TopTodayVipFragment must be attached; single throws otherwise.
        val fans = vip.supportFragmentManager.fragments.filterIsInstance<TopTodayVipFragment>().single()
        assertTrue(fans.isVisible)
        assertEquals("Mira", bindingOf<ListFragmentBinding>(fans).titleText.text.toString())
    }

    @Test
    fun theLiveRowBoundAgainWithOneLiveInsteadOfTwoLaysItOutAsAList() {
        // A bare activity gives the adapter a context to inflate rows in, without any of the app's
        // screens.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = NextLiveAdapter()
        // Builds a schedule entry with the given id and title "Live <id>"; every other field is
        // fixed.
        fun live(id: Long) = ScheduleModelInfo("", emptyList(), id, "", true, false, 1L, "Live $id", "", "")
        adapter.liveItems = listOf(live(1), live(2))
        val row = adapter.createViewHolder(FrameLayout(screen), adapter.getTYPE_CURRENT()) as NextLiveAdapter.CurrentLiveItemViewHolder
        adapter.bindViewHolder(row, 0)
        adapter.liveItems = listOf(live(1))
        // The same holder, first bound with two lives, is bound again with one.
        adapter.bindViewHolder(row, 0)
        // Measuring at 1080 px exactly and at most 1920 px high, then laying out, makes the inner
        // list create its child views.
        row.itemView.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
        row.itemView.layout(0, 0, 1080, row.itemView.measuredHeight)
        // Only one child is laid out for the single live.
        assertEquals(1, row.binding.recyclerView.childCount)
    }

    /**
     * Counts the events delivered to onCountdownFinished.
     */
    private var finishedCountdowns = 0

    /**
     * EventBus delivers only to registered subscribers, so this runs only in a test that registers
     * the class.
     */
    @Subscribe
    fun onCountdownFinished(event: CountDownTimerIsFinished) {
        finishedCountdowns++
    }

    @Test
    fun aTodaysRowBoundAgainCountsDownOnce() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EventBus.getDefault().register(this)
        // A live of today that starts in 30 s, not on air yet: its row counts down to it.
        val startAt = OffsetDateTime.now(ZoneOffset.UTC).plusSeconds(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"))
        val adapter = NextLiveAdapter()
        adapter.items = listOf(ScheduleModelInfo("", emptyList(), 7L, "", false, false, 1L, "Evening chat", "", startAt))
        val row = adapter.createViewHolder(FrameLayout(screen), adapter.getTYPE_NEXT())
        adapter.bindViewHolder(row, 0)
        // A change notification binds the same row again.
        adapter.bindViewHolder(row, 0)
        // Moving the clock 40 s passes the 30 s start, so any running countdown ends; one event
        // means the second bind left one countdown, not two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertEquals(1, finishedCountdowns)
    }

    /**
     * A start time the given number of seconds from now in UTC, in the same format; -600 is ten
     * minutes ago.
     */
    private fun startingIn(seconds: Long) = OffsetDateTime.now(ZoneOffset.UTC).plusSeconds(seconds).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"))

    @Test
    fun aScheduleRowWhoseLiveHasEndedNoLongerShowsAsLive() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = NextLiveAdapter()
        adapter.items = listOf(ScheduleModelInfo("", emptyList(), 7L, "", true, false, 1L, "Evening chat", "", startingIn(-600)))
        // The update says the live is over.
        adapter.updateItemList(ScheduleModelInfo("", emptyList(), 7L, "", false, true, 1L, "Evening chat", "", startingIn(-600)))
        val row = adapter.createViewHolder(FrameLayout(screen), adapter.getTYPE_NEXT()) as NextLiveAdapter.NextLiveItemViewHolder
        adapter.bindViewHolder(row, 0)
        // After the update, the row's right-hand part is hidden.
        assertEquals(View.GONE, row.binding.rightRow.visibility)
    }

    @Test
    fun aRowThatShowedAStartedLiveShowsNoStartedCaptionForALaterOne() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = NextLiveAdapter()
        // 3 × 86400 seconds is three days: one entry started three days ago, the other starts
        // three days ahead.
        adapter.items = listOf(ScheduleModelInfo("", emptyList(), 7L, "", false, false, 1L, "Evening chat", "", startingIn(-3 * 86400)),
            ScheduleModelInfo("", emptyList(), 8L, "", false, false, 1L, "Dance practice", "", startingIn(3 * 86400)))
        val row = adapter.createViewHolder(FrameLayout(screen), adapter.getTYPE_NEXT()) as NextLiveAdapter.NextLiveItemViewHolder
        adapter.bindViewHolder(row, 0)
        // The entry that has already started shows its caption.
        assertEquals(View.VISIBLE, row.binding.captionText.visibility)
        // The row is reused for the live three days ahead.
        adapter.bindViewHolder(row, 1)
        // Rebinding the same holder for the later entry must hide the caption left over from the
        // earlier bind.
        assertEquals(View.GONE, row.binding.captionText.visibility)
    }
}
