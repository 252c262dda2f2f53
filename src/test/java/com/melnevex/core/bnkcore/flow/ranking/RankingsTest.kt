/*
 * Drives the ranking screens under Robolectric with a signed-in user. Each test may run a backend
 * action first, then taps the home screen's live tab and searches the live list for its ranking
 * row. From that row it starts RankingActivity from the intent the home screen started. It then
 * waits on the ranking pager and its nested per-period fragments and checks titles, stats, the
 * fan's own card, brand filters and row texts. Each fragment's private binding is read by
 * reflection, and waits go through idleUntil, which the tests call with a condition that is
 * checked again on each pass.
 */
package com.melnevex.core.bnkcore.flow.ranking

import android.graphics.Rect
import android.os.Looper
import android.view.View
import app.ui.binding.GalleryLoadingBinding
import app.ui.binding.RankingScreenBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.StatsCardBinding
import app.ui.binding.TabbedLoadingBinding
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.campaign.models.DonateCampaignWithPackageInfo
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.find
import com.melnevex.core.bnkcore.flow.live.viewWithText
import com.melnevex.core.bnkcore.flow.live.fragments.OnLiveFragment
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListAdapter
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.ranking.activity.RankingActivity
import com.melnevex.core.bnkcore.flow.ranking.fragment.AlltimeRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.BaseTopRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.CoinRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.DailyRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.GiftRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.LastSevenDaysRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.LikeRankingFragment
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.views.RankingFilterBrand
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each ranking opened from the ranking row of the home screen's live tab, and what the rankings hold. */
@RunWith(RobolectricTestRunner::class)
class RankingsTest : SignedInBackend() {

    /** Signs in, does what comes first, and taps the home screen's live tab: the home screen and its list's ranking row, once the rankings show. */
    private fun rankingRow(first: () -> Unit = {}): Pair<MainActivity, VideoListAdapter.RankingViewHolder> {
        val home = home()
        // Runs after the home screen exists but before the live tab is tapped, so anything it
        // changes on the backend is already there when the tab loads its rankings.
        first()
        tap(bindingOf<ScreenContentBinding>(home).thirdOverlay)
        var row: VideoListAdapter.RankingViewHolder? = null
        // Each pass advances the main looper's clock by 100 ms so that posted and delayed work
        // runs. The fragment, its view or its list may still be missing; any of these gives a null
        // row and another pass.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val onLive = home.supportFragmentManager.find(OnLiveFragment::class.java)
            val list = onLive?.view?.let { bindingOf<GalleryLoadingBinding>(onLive).itemsRecyclerView }
            // findViewHolderForAdapterPosition only returns holders that are laid out, so each
            // position is scrolled to and idled first; without that, a ranking row further down
            // the list would never be found. firstNotNullOfOrNull stops at the first
            // RankingViewHolder.
            row = list?.let { (0 until it.adapter!!.itemCount).firstNotNullOfOrNull { position ->
                it.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                it.findViewHolderForAdapterPosition(position) as? VideoListAdapter.RankingViewHolder
            } }
            // Finding the row is not enough: its pager only becomes visible once the rankings have
            // loaded, so the wait goes on until then.
            row?.binding?.viewPager?.visibility == View.VISIBLE
        }
        return home to row!!
    }

    @Test
    fun eachRankingOpensFromHomeOnThePageShownThere() {
        val (home, row) = rankingRow()
        // The home row pages gift, like, coin; the ranking screen pages gift, coin, like.
        var ranking: RankingActivity? = null
        // Traces the order difference: home page 1 (like) must open the ranking screen on "Likes",
        // which is index 2 there, and home page 2 (coin) must open "Cookies", which is index 1.
        for ((page, title) in listOf(0 to "Gifts", 1 to "Likes", 2 to "Cookies")) {
            row.binding.viewPager.currentItem = page
            tap(row.binding.secondLayout)
            // A new RankingActivity is built for each tap, and ranking keeps the last one, the
            // activity opened from the cookie page; the stats checked below come from it.
            ranking = Robolectric.buildActivity(RankingActivity::class.java, started(home, RankingActivity::class.java)).setup().get()
            val pager = bindingOf<TabbedLoadingBinding>(ranking).viewPager
            // The pager's adapter is set after loading, and getPageTitle can only be asked once it
            // exists.
            idleUntil { pager.adapter != null }
            assertEquals(title, pager.adapter!!.getPageTitle(pager.currentItem))
        }
        val stats = ranking!!.memberStats!!
        // Compares whole lists, so the order counts too: id 1 with 180 must come before id 4 with
        // 90.
        assertEquals(listOf(1L to 180L, 4L to 90L), stats.gift!!.allTime!!.map { it.id to it.stats!!.amount })
        assertEquals(listOf(2L), stats.coin!!.allTime!!.map { it.id })
        assertEquals(listOf(3L), stats.like!!.allTime!!.map { it.id })
        assertEquals(emptyList<MembersStatsInfo>(), stats.gift!!.today)
    }

    @Test
    fun theAllTimeCookieRankingShowsTheFansOwnRankWithNoPremiumBadge() {
        // The fan backs a campaign with 50 cookies: second of all time, after Friend Two's 300.
        val (home, row) = rankingRow { await<DonateCampaignWithPackageInfo> { ClientService.instance.realUserAPI.donateCampaignWithPackage(userId, 8001, 1, it) } }
        // The row's cookie page shows the campaign's member first: her place, name and amount within the pager.
        row.binding.viewPager.setCurrentItem(2, false)
        // Turns a view into its rectangle in window coordinates: getLocationInWindow gives the
        // top-left corner, and the width and height give the bottom-right.
        fun place(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        var line: List<Rect> = emptyList()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // mapNotNull drops any text not found yet, so a size of 3 means the place, the name
            // and the amount are all shown.
            line = listOf("1", "Mira", "50").mapNotNull { text -> viewWithText(row.binding.viewPager, text)?.let(::place) }
            line.size == 3
        }
        // Each rectangle must be non-empty and lie inside the pager's rectangle, so a text that is
        // clipped to zero size or laid out outside the pager fails.
        assertTrue("$line in ${place(row.binding.viewPager)}", line.all { place(row.binding.viewPager).contains(it) && !it.isEmpty })
        tap(row.binding.secondLayout)
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, started(home, RankingActivity::class.java)).setup().get()
        val pager = bindingOf<TabbedLoadingBinding>(ranking).viewPager
        // Waits for both the pager and the user's own stats, because the fan's card on the page is
        // filled from them.
        idleUntil { pager.adapter != null && ranking.userStats != null }
        // Index 1 is the cookie tab in the ranking screen's order of gift, coin, like.
        pager.currentItem = 1
        var page: RankingScreenBinding? = null
        idleUntil {
            val allTime = ranking.supportFragmentManager.fragments.filterIsInstance<CoinRankingFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<AlltimeRankingFragment>()?.firstOrNull()
            // getDeclaredField only finds fields declared on the exact class it is called on, so
            // the lookup goes through BaseTopRankingFragment rather than the subclass.
            page = allTime?.let { BaseTopRankingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as RankingScreenBinding }
            // The premium badge's answer hides its views.
            page?.banner4?.visibility == View.GONE
        }
        assertEquals(View.GONE, page!!.animationView.visibility)
        // The fan's own card must be shown with the 50 cookies given in the setup.
        assertEquals(View.VISIBLE to "50", page!!.cardView.visibility to page!!.priceText.text.toString())

        // The last 7 days' ranking heads its list with the days it counts.
        val week = ranking.supportFragmentManager.fragments.filterIsInstance<CoinRankingFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<LastSevenDaysRankingFragment>().first()
            .let { BaseTopRankingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as RankingScreenBinding }
        // The week fragment's list fills in asynchronously, so its rows are read only once it has
        // at least one item.
        idleUntil { week.recyclerView.adapter?.itemCount ?: 0 > 0 }
        val header = rowTexts(week.recyclerView)
        // The header must match two digits, a three-letter word and four digits, a hyphen, then
        // the same pattern again.
        assertTrue(header.toString(), header.any { Regex("\\d{2} \\w{3} \\d{4} - \\d{2} \\w{3} \\d{4}").matches(it) })
    }

    @Test
    fun aHeartInALiveAndALikeOfAPlaybackShowInTodaysLikeRanking() {
        // The fan sends a heart in Mira's live (301), as its player does through the live's hub, and likes her playback 401.
        val (home, row) = rankingRow {
            // A real hub client, connected to the hub address the backend returns for live 301.
            val hub = SignalRForDotNetCoreService(context)
            hub.connectService(await<LiveUrlInfo> { ClientService.instance.streamingApi.getLiveUrlInfo(userId, "301", it) }.signalrUrl!!, false)
            idleUntil { hub.isConnected() }
            hub.sendLike()
            // Waits until the backend's saved live likes map live 301 to user 1001. runCatching
            // treats a failed read as an empty string, so a store that is not written yet keeps
            // the wait going instead of failing the test.
            idleUntil { runCatching { saved("memberLiveLikes") }.getOrDefault("").contains("\"301\":[\"1001\"]") }
            hub.disConnectService()
            assertTrue(await<Boolean> { ClientService.instance.realUserAPI.likeMemberLive(userId, 401, it) })
        }
        // Home page 1 is the like page.
        row.binding.viewPager.currentItem = 1
        tap(row.binding.secondLayout)
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, started(home, RankingActivity::class.java)).setup().get()
        var page: RankingScreenBinding? = null
        idleUntil {
            val daily = ranking.supportFragmentManager.fragments.filterIsInstance<LikeRankingFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<DailyRankingFragment>()?.firstOrNull()
            page = daily?.let { BaseTopRankingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as RankingScreenBinding }
            page?.recyclerView?.adapter?.itemCount ?: 0 > 0
        }
        // Two likes were made in the setup, and today's list must show the member's name together
        // with the count 2.
        assertTrue(rowTexts(page!!.recyclerView).toString(), rowTexts(page!!.recyclerView).containsAll(listOf("Mira", "2")))
    }

    @Test
    fun theGiftRankingsBrandFilterShowsOneBrandsMembers() {
        val (home, row) = rankingRow()
        // Home page 0 is the gift page.
        row.binding.viewPager.currentItem = 0
        tap(row.binding.secondLayout)
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, started(home, RankingActivity::class.java)).setup().get()
        var page: RankingScreenBinding? = null
        idleUntil {
            val allTime = ranking.supportFragmentManager.fragments.filterIsInstance<GiftRankingFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<AlltimeRankingFragment>()?.firstOrNull()
            page = allTime?.let { BaseTopRankingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as RankingScreenBinding }
            page?.recyclerView?.adapter?.itemCount ?: 0 > 0
        }
        // The filter view keeps its binding private, so reflection reaches its tap targets ll,
        // genreCount and firstRow.
        val rows = RankingFilterBrand::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(page!!.filterView) as StatsCardBinding
        // The seed's gift ranking holds Mira of BNK48 and Kaew of CGM48: each brand lists its own member.
        val names = { rowTexts(page!!.recyclerView).filter { it == "Mira" || it == "Kaew" } }
        // firstRow is tapped in finally, so the filter goes back to its first option even when an
        // assertion fails.
        try {
            tap(rows.ll)
            assertEquals(listOf("Kaew"), names())
            tap(rows.genreCount)
            assertEquals(listOf("Mira"), names())
        } finally {
            tap(rows.firstRow)
        }
    }

    @Test
    fun aBrandWithNoLikesShowsNoneOfTheOtherBrandsRows() {
        val (home, row) = rankingRow()
        row.binding.viewPager.currentItem = 1
        tap(row.binding.secondLayout)
        val ranking = Robolectric.buildActivity(RankingActivity::class.java, started(home, RankingActivity::class.java)).setup().get()
        var page: RankingScreenBinding? = null
        idleUntil {
            val allTime = ranking.supportFragmentManager.fragments.filterIsInstance<LikeRankingFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<AlltimeRankingFragment>()?.firstOrNull()
            page = allTime?.let { BaseTopRankingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(it) as RankingScreenBinding }
            page?.recyclerView?.adapter?.itemCount ?: 0 > 0
        }
        val rows = RankingFilterBrand::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(page!!.filterView) as StatsCardBinding
        try {
            // The seed's only like is for Pim of BNK48: CGM48 has none.
            tap(rows.ll)
            // The empty state: the count text is visible while the list holds zero rows.
            assertEquals(View.VISIBLE to 0, page!!.countText?.visibility to page!!.recyclerView.adapter!!.itemCount)
        } finally {
            tap(rows.firstRow)
        }
    }
}
