/*
 * Robolectric tests of the campaign flows against a signed-in backend: reaching campaigns from the
 * discover feed and from the home screen's campaign tab, reordering that tab, and donating coins.
 * The helpers are used in a fixed order. campaignTab opens the tab, openCampaign taps a row and
 * builds CampaignDetailActivity from the intent that the tap started, and summary drives that
 * screen's donate dialog through to its summary page. The donation test then reads the campaign's
 * backed amount and today's coin stats from the server. It also follows the backers ranking and
 * the profile's transaction history to find the same 50 coins.
 */
package com.melnevex.core.bnkcore.flow.campaign

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeroListBinding
import app.ui.binding.LinearRecyclerBinding
import app.ui.binding.DialogDonateSummaryBinding
import app.ui.binding.ActivityNewAddCoinBinding
import app.ui.binding.LottieCardTabBinding
import app.ui.binding.ActivityCampaignDetailBinding
import app.ui.binding.RecyclerViewBinding
import app.ui.binding.ScreenContentBinding
import app.ui.binding.ScreenPagerBinding
import app.ui.binding.ScrollablePageBinding
import app.ui.binding.ActivityTransactionHistoryBinding
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.addcoin.activities.TransactionHistoryActivity
import com.melnevex.core.bnkcore.flow.campaign.activities.AllCampaignActivity
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignDonateDialogFragment
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignDonateGiftFragment
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignFragment
import com.melnevex.core.bnkcore.flow.discover.fragments.NewDiscoverFragment
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverCampaignListColumnItemView
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.live.find
import com.melnevex.core.bnkcore.flow.profile.openFromProfile
import com.melnevex.core.bnkcore.flow.profile.profileTab
import com.melnevex.core.bnkcore.flow.profile.row
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.profile.fragment.DonateSummaryFragmentDialog
import com.melnevex.core.bnkcore.flow.ranking.activity.CampaignRankingActivity
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.campaign.CampaignDetailInfo
import com.melnevex.core.bnkcore.services.ClientService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The campaigns from the discover feed's column; donating coins to a campaign opened from the home screen's campaign tab, which the transaction history then shows. */
@RunWith(RobolectricTestRunner::class)
class CampaignDonationTest : SignedInBackend() {

    /** Opens the campaign's donate dialog, picks the package tile and the amount button, confirms: the summary. */
    private fun summary(detail: CampaignDetailActivity, tile: Int, amount: (ScreenPagerBinding) -> android.view.View?): DialogDonateSummaryBinding {
        // The tap sits inside the condition, so the primary button is tapped again on every check
        // until a CampaignDonateDialogFragment is attached; a tap that lands before the screen
        // reacts is simply repeated.
        idleUntil {
            tap(bindingOf<ActivityCampaignDetailBinding>(detail).buttonPrimary)
            detail.supportFragmentManager.fragments.any { it is CampaignDonateDialogFragment }
        }
        val donate = detail.supportFragmentManager.fragments.filterIsInstance<CampaignDonateDialogFragment>().single()
        // The package tiles live in the first CampaignDonateGiftFragment among the dialog's child
        // fragments, not in the dialog's own binding.
        val tiles = bindingOf<RecyclerViewBinding>(donate.childFragmentManager.fragments.filterIsInstance<CampaignDonateGiftFragment>().first()).recyclerView
        // tile is a child index, so more than tile children must be laid out before
        // getChildAt(tile) is called.
        idleUntil { tiles.childCount > tile }
        tap(tiles.getChildAt(tile))
        // amount receives the dialog's pager binding and may tap views itself; a non-null result
        // is tapped as well, and a null result taps nothing more.
        amount(bindingOf(donate))?.let { tap(it) }
        // The condition holds only once the confirm button is enabled, and the tap follows after
        // that.
        idleUntil { bindingOf<ScreenPagerBinding>(donate).confirmButton.isEnabled }
        tap(bindingOf<ScreenPagerBinding>(donate).confirmButton)
        // single() requires exactly one DonateSummaryFragmentDialog among the dialog's child
        // fragments after confirming.
        return bindingOf(donate.childFragmentManager.fragments.filterIsInstance<DonateSummaryFragmentDialog>().single())
    }

    /** Signs in and taps the home screen's campaign tab: the home screen and the tab, once its list shows the campaigns in its first order. */
    private fun campaignTab(): Pair<MainActivity, LottieCardTabBinding> {
        val home = home()
        tap(bindingOf<ScreenContentBinding>(home).fifthOverlay)
        var tab: LottieCardTabBinding? = null
        idleUntil {
            // The fragment can exist before its view does, so it is bound only when view is
            // non-null; tab is reassigned on every check.
            tab = home.supportFragmentManager.find(CampaignFragment::class.java)?.takeIf { it.view != null }?.let { bindingOf(it) }
            // The tab counts as ready only when its list shows the "Birthday billboard" row.
            tab?.let { rowTexts(it.RecyclerView1).contains("Birthday billboard") } == true
        }
        assertEquals("Newest", tab!!.AppCompatTextView16.text.toString())
        return home to tab!!
    }

    /** Taps the list's first campaign: its screen, as the list opens it. */
    private fun openCampaign(home: MainActivity, list: RecyclerView): CampaignDetailActivity {
        tap(row(list, 0))
        val intent = started(home, CampaignDetailActivity::class.java)
        // The first row must start the detail screen with campaignId 7001; the screen is then
        // built from that same intent.
        assertEquals(7001L, intent.getLongExtra("campaignId", 0))
        return Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theDiscoverFeedsCampaignColumnOpensAllCampaignsNewestFirstAndOneOfThem() {
        val home = home()
        // The discover tab (the home screen's first) scrolled to its campaign column, as a user does.
        var column: DiscoverCampaignListColumnItemView? = null
        idleUntil {
            val feed = home.supportFragmentManager.find(NewDiscoverFragment::class.java)?.takeIf { it.view != null }?.let { bindingOf<ScrollablePageBinding>(it).recyclerView }
            // Scrolls to each feed position in turn and idles the main looper for 100 ms so the
            // items bind. The first DiscoverCampaignListColumnItemView found among the children
            // ends the scan; column is null if none appears.
            column = feed?.let { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (0 until list.childCount).map(list::getChildAt).filterIsInstance<DiscoverCampaignListColumnItemView>().firstOrNull() }
            }
            // The column is accepted only when its own list shows both campaigns.
            column?.binding?.listView?.let { rowTexts(it).containsAll(listOf("Stage flowers", "Birthday billboard")) } == true
        }
        assertEquals("See All", column!!.binding.statusText.text.toString())
        tap(column!!.binding.toolbarLayout)
        // Tapping the column's toolbarLayout must start AllCampaignActivity; the test builds that
        // activity from the started intent.
        val all = Robolectric.buildActivity(AllCampaignActivity::class.java, started(home, AllCampaignActivity::class.java)).setup().get()
        var tab: LottieCardTabBinding? = null
        idleUntil {
            tab = all.supportFragmentManager.find(CampaignFragment::class.java)?.takeIf { it.view != null }?.let { bindingOf(it) }
            tab?.let { rowTexts(it.RecyclerView1).contains("Stage flowers") } == true
        }
        // The list asks for its first order, the newest first: the campaign started later comes first.
        assertEquals("Newest", tab!!.AppCompatTextView16.text.toString())
        // Only the two known campaigns are kept from the row texts, so any other rows cannot
        // disturb the order check.
        assertEquals(listOf("Birthday billboard", "Stage flowers"), rowTexts(tab!!.RecyclerView1).filter { it == "Birthday billboard" || it == "Stage flowers" })
        // Row 1 is the older campaign, which the intent below must identify as 7000.
        tap(row(tab!!.RecyclerView1, 1))
        val intent = started(all, CampaignDetailActivity::class.java)
        assertEquals(7000L, intent.getLongExtra("campaignId", 0))
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, intent).setup().get()
        // The detail screen is ready once any text in its window shows the campaign's title.
        idleUntil { texts(detail.window.decorView).contains("Stage flowers") }
    }

    @Test
    fun theCampaignTabsOrderIsChosenFromItsSortList() {
        val tab = campaignTab().second
        tap(tab.RelativeLayout2)
        // The sort list is the first child of the latest dialog's content view, bound directly
        // with LinearRecyclerBinding.
        val sorts = LinearRecyclerBinding.bind((ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        assertEquals(listOf("Newest", "Popular", "Near success", "Near end", "Ended"), rowTexts(sorts.recyclerView))
        assertEquals("Cancel", sorts.textView.text.toString())
        // Row 1 of the sort list is "Popular".
        tap(row(sorts.recyclerView, 1))
        // The most backed first; neither has a backer yet, so they keep the order they were made in.
        val shown = { rowTexts(tab.RecyclerView1).filter { it == "Birthday billboard" || it == "Stage flowers" } }
        // The label and the new order are checked in one condition, so the test goes on only once
        // both have changed.
        idleUntil { tab.AppCompatTextView16.text.toString() == "Popular" && shown() == listOf("Stage flowers", "Birthday billboard") }
        // Picking a sort also closes the sort dialog.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aDonationWithinTheBalanceCountsAndOneAboveItOffersCoinsInstead() {
        val (home, tab) = campaignTab()
        val list = tab.RecyclerView1
        val detail = openCampaign(home, list)

        // The big package costs 500, above the 300 coins held: the summary offers coins, nothing is spent.
        val tooMuch = summary(detail, 1) { null }
        // On this summary, detailText leads to NewAddCoinActivity; started checks that it was
        // launched.
        tap(tooMuch.detailText)
        started(detail, NewAddCoinActivity::class.java)
        // The backed amount is still 0, so the refused donation spent nothing.
        assertEquals(0L, await<CampaignDetailInfo> { ClientService.instance.realPublicApi.getCampaignById(7001, it) }.currentBackedCoinAmount?.toLong())

        // Two of the small package (50 each), then one less (its -1): 50 coins.
        val again = openCampaign(home, list)
        // Tile 0, then infoText and labelOne, gives 2 × 50 − 50 = 50 coins; tapping the summary's
        // detailText then confirms the donation.
        tap(summary(again, 0) { tap(it.infoText); it.labelOne }.detailText)
        // The server is read only after the donate dialog has closed.
        idleUntil { again.supportFragmentManager.fragments.none { it is CampaignDonateDialogFragment } }
        assertEquals(50L, await<CampaignDetailInfo> { ClientService.instance.realPublicApi.getCampaignById(7001, it) }.currentBackedCoinAmount?.toLong())
        val coinToday = await<CoreMembersStats> { ClientService.instance.realPublicApi.getAllMembersStats(it) }.coin!!.today!!
        // Today's coin stats must hold exactly one entry, id 1, carrying the 50 coins just given.
        assertEquals(1L to 50L, coinToday.single().let { it.id to it.stats!!.amount })

        // The campaign's backers, the fan's own rank among them below: first, with 50 coins.
        tap(bindingOf<ActivityCampaignDetailBinding>(again).layoutTop)
        val backers = bindingOf<HeroListBinding>(Robolectric.buildActivity(CampaignRankingActivity::class.java, started(again, CampaignRankingActivity::class.java)).setup().get())
        // The ranking is ready when layoutInfo is visible and textName shows the amount 50;
        // textPrice is then checked for the fan's name.
        idleUntil { backers.layoutInfo.visibility == View.VISIBLE && backers.textName.text.toString() == "50" }
        assertEquals("Fan One", backers.textPrice.text.toString())

        // The profile tab's cookies, then their history.
        val coins = openFromProfile<NewAddCoinActivity>(profileTab(home)) { it.sectionK }
        tap(bindingOf<ActivityNewAddCoinBinding>(coins).listContainer)
        val history = bindingOf<ActivityTransactionHistoryBinding>(Robolectric.buildActivity(TransactionHistoryActivity::class.java, started(coins, TransactionHistoryActivity::class.java)).setup().get())
        // The donation shows in the history as a "-50" row text beside the campaign's title.
        idleUntil { rowTexts(history.recyclerView).contains("-50") }
        assertTrue(rowTexts(history.recyclerView).containsAll(listOf("Birthday billboard", "-50")))
    }
}
