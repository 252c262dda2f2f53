package com.melnevex.core.bnkcore.flow.live

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualActionBinding
import app.ui.binding.ActivityTheaterPlaybackAlacarteBinding
import app.ui.binding.MainTabsBinding
import app.ui.binding.ItemTheaterBoxBinding
import app.ui.binding.FragmentVideoListBinding
import app.ui.binding.ActivityTheaterBoxBinding
import app.ui.binding.RefreshListBinding
import app.ui.binding.ScreenContentBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.activities.TheaterBoxActivity
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.adapters.TheaterListAdapter
import com.melnevex.core.bnkcore.flow.live.fragments.HomeFragment
import com.melnevex.core.bnkcore.flow.live.fragments.TheaterListFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmTheaterPurchaseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live tab's theater and video pages, the theater box, and buying a playback or a video with coins. */
@RunWith(RobolectricTestRunner::class)
class TheaterAndVideoTest : StandInTest() {
    /** The home screen's live tab, turned to its page (0 on live, 1 theater, 2 video). */
    private fun livePage(page: Int): MainActivity {
        val home = signInToHome()
        tap(bindingOf<ScreenContentBinding>(home).thirdOverlay)
        assertTrue(waitWithClock { home.supportFragmentManager.find(HomeFragment::class.java)?.view != null })
        bindingOf<MainTabsBinding>(home.supportFragmentManager.find(HomeFragment::class.java)!!).tabLayout.getTabAt(page)!!.select()
        return home
    }

    private fun theaterList(home: MainActivity): RefreshListBinding? =
        home.supportFragmentManager.find(TheaterListFragment::class.java)?.takeIf { it.view != null }?.let { bindingOf(it) }

    /** The next screen that the screen opened, built as the app starts it. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        val intent = openedScreen(from)
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /** The theater box's row that shows the playback's time, once the box shows it. */
    private fun rowAt(box: RecyclerView, time: String): View? =
        (0 until box.childCount).map { box.getChildAt(it) }.firstOrNull { texts(it).contains(time) }

    private fun balance() = JsonParser.parseString(StandIn.saved("balances")).asJsonObject.get("1001").asLong

    private fun owners(contentId: Long) = JsonParser.parseString(StandIn.saved("media")).asJsonArray.map { it.asJsonObject }
        .single { it.get("id").asLong == contentId }.getAsJsonArray("owners").map { it.asLong }

    /** Buys on the purchase screen as the user does: its buy button, then yes in the confirmation. */
    private fun buy(purchase: TheaterPlaybackAlacarteActivity) {
        tap(bindingOf<ActivityTheaterPlaybackAlacarteBinding>(purchase).actionButton)
        val confirm = purchase.supportFragmentManager.fragments.filterIsInstance<ConfirmTheaterPurchaseDialog>().single()
        tap(bindingOf<DualActionBinding>(confirm).buttonRight)
    }

    @Test
    fun theTheaterPageListsTheShowOnAirAndThePlaybacks() {
        val home = livePage(1)
        assertTrue(waitWithClock {
            // Scrolled to as a user does: the home screen's Token X strip leaves the list less room.
            theaterList(home)?.recyclerList?.let { list -> listOf("Theater show", "200 Cookies", "Theater show playback", "100 Cookies").all { scrollToText(list, it) != null } } == true
        })
    }

    @Test
    fun aPlaybackIsBoughtFromTheTheaterBoxAndThenPlays() {
        val home = livePage(1)
        var row: TheaterListAdapter.TheaterPlaybackItemViewHolder? = null
        assertTrue(waitWithClock {
            val list = theaterList(home)?.recyclerList
            row = list?.let { (0 until (it.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                it.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idle()
                it.findViewHolderForAdapterPosition(i) as? TheaterListAdapter.TheaterPlaybackItemViewHolder
            } }
            row != null
        })
        tap(row!!.binding.emptyLayout)
        val box = opened(home, TheaterBoxActivity::class.java)
        val boxList = bindingOf<ActivityTheaterBoxBinding>(box).recyclerView
        // The box holds every theater playback: the December show that the fan bought, marked as
        // hers, and this one (18:00), not bought yet.
        assertTrue(waitWithClock { rowAt(boxList, "18:00") != null && rowAt(boxList, "18:00 - 20:00") != null })
        assertEquals(View.VISIBLE, ItemTheaterBoxBinding.bind(rowAt(boxList, "18:00 - 20:00")!!).infoLayout.visibility)
        assertEquals(View.GONE, ItemTheaterBoxBinding.bind(rowAt(boxList, "18:00")!!).infoLayout.visibility)

        // Not bought yet: the box offers it for its price, with its date and time.
        tap(rowAt(boxList, "18:00")!!)
        val purchase = opened(box, TheaterPlaybackAlacarteActivity::class.java)
        val screen = bindingOf<ActivityTheaterPlaybackAlacarteBinding>(purchase)
        assertTrue(waitWithClock { screen.titleText.text.toString() == "100" })
        assertEquals("Theater show playback", screen.timeText.text.toString())
        assertTrue(screen.subtitleText.text.endsWith(" / 18:00"))
        assertFalse(screen.subtitleText.text.contains("null"))
        val before = balance()
        buy(purchase)
        assertTrue(waitWithClock { owners(811).contains(1001L) })
        assertEquals(before - 100, balance())

        // Bought, it plays from the box with a signed address.
        val again = Robolectric.buildActivity(TheaterBoxActivity::class.java, Intent()).setup().visible().get()
        val againList = bindingOf<ActivityTheaterBoxBinding>(again).recyclerView
        assertTrue(waitWithClock { rowAt(againList, "18:00")?.let { ItemTheaterBoxBinding.bind(it).infoLayout.visibility == View.VISIBLE } == true })
        tap(rowAt(againList, "18:00")!!)
        assertEquals(ScheduleTheaterPlaybackActivity::class.java.name, openedScreen(again).component?.className)
        assertTrue(StandIn.saved("signedRequests").contains("\"contentId\":811"))
    }

    @Test
    fun aVideoOnTheVideoPageIsBoughtWithCoins() {
        val home = livePage(2)
        var title: View? = null
        assertTrue(waitWithClock {
            val page = home.supportFragmentManager.find(VideoListFragment::class.java)?.takeIf { it.view != null }
            title = page?.let { viewWithText(bindingOf<FragmentVideoListBinding>(it).recycler, "Concert highlights") }
            title != null
        })
        var item: View = title!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        tap(item)
        // The video is paid and not held, so the app offers it for sale.
        val purchase = opened(home, TheaterPlaybackAlacarteActivity::class.java)
        assertTrue(waitWithClock { bindingOf<ActivityTheaterPlaybackAlacarteBinding>(purchase).titleText.text.toString() == "60" })
        val before = balance()
        buy(purchase)
        assertTrue(waitWithClock { owners(405).contains(1001L) })
        assertEquals(before - 60, balance())
    }
}
