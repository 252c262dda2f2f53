package com.melnevex.core.bnkcore.flow.live

import android.os.Looper
import androidx.fragment.app.Fragment
import app.ui.binding.GalleryLoadingBinding
import app.ui.binding.ScreenContentBinding
import com.melnevex.core.bnkcore.BNK48SplashScreen
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.fragments.HomeFragment
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.notification.fragments.NotificationFragment
import com.melnevex.core.bnkcore.login.activity.SigninActivity
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.models.CoreMembersStats
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen: reached from the splash screen once signed in, its bottom tabs, the live list and the notification list. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : StandInTest() {
    private fun MainActivity.tab(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    private fun MainActivity.shows(tag: String): Boolean = tab(tag)?.let { it.isAdded && !it.isHidden } == true

    @Test
    fun theSplashOpensTheHomeScreenAfterSignInAndItsTabsSwitch() {
        signInToHome().finish()
        val splash = Robolectric.buildActivity(BNK48SplashScreen::class.java).setup().get()
        assertTrue(waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(splash).peekNextStartedActivity() != null
        })
        val signin = Robolectric.buildActivity(SigninActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val next = shadowOf(signin).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        val bar = bindingOf<ScreenContentBinding>(home)
        assertTrue(waitWithClock { home.shows("tab1") })
        tap(bar.thirdOverlay)
        assertTrue(waitWithClock { home.tab("tab2") is HomeFragment && home.shows("tab2") })
        tap(bar.sixthOverlay)
        assertTrue(waitWithClock { home.tab("tab5") is NotificationFragment && home.shows("tab5") })
        assertTrue(home.tab("tab2")!!.isHidden)
        // Back from another tab goes to the first tab, and only from there leaves the app.
        home.onBackPressed()
        assertTrue(waitWithClock { home.shows("tab1") && home.tab("tab5")!!.isHidden })
        assertTrue(!home.isFinishing)
    }

    @Test
    fun theLiveTabListsUpcomingLivesAndPlaybacks() {
        val home = signInToHome()
        tap(bindingOf<ScreenContentBinding>(home).thirdOverlay)
        assertTrue(waitWithClock {
            val onLive = home.supportFragmentManager.find(OnLiveFragment::class.java)
            val list = onLive?.view?.let { bindingOf<GalleryLoadingBinding>(onLive).itemsRecyclerView }
            list != null && listOf("Evening chat", "Last night's live", "Dance practice").all { scrollToText(list, it) != null }
        })
    }

    @Test
    fun theLiveListGivesARowToEachSectionThatHasItemsInItsOrder() {
        val adapter = VideoListAdapter()
        fun rows() = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        assertEquals(emptyList<Int>(), rows())
        adapter.rankItem = CoreMembersStats()
        assertEquals(listOf(adapter.RANKING), rows())
        adapter.items = listOf(LiveVideoData())
        assertEquals(listOf(adapter.ITEM, adapter.RANKING), rows())
    }

    @Test
    fun theNotificationTabListsTheUsersNotifications() {
        val home = signInToHome()
        tap(bindingOf<ScreenContentBinding>(home).sixthOverlay)
        assertTrue(waitWithClock {
            val list = home.tab("tab5")?.view
            list != null && texts(list).containsAll(listOf("Evening chat has started", "Dance practice is up"))
        })
    }
}
