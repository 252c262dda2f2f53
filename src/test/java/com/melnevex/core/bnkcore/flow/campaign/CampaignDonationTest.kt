package com.melnevex.core.bnkcore.flow.campaign

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ListItemBinding2
import app.ui.binding.LottieCardTabBinding
import app.ui.binding.MainScreenBinding2
import app.ui.binding.RecyclerViewBinding
import app.ui.binding.ScreenPagerBinding
import app.ui.binding.ToolbarScreenBinding6
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.addcoin.activities.TransactionHistoryActivity
import com.melnevex.core.bnkcore.flow.campaign.activities.AllCampaignActivity
import com.melnevex.core.bnkcore.flow.campaign.adapters.CampaignAdapter
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignDonateDialogFragment
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignDonateGiftFragment
import com.melnevex.core.bnkcore.flow.campaign.fragments.CampaignFragment
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverCampaignListColumnItemView
import com.melnevex.core.bnkcore.flow.profile.fragment.DonateSummaryFragmentDialog
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.controllers.UserManager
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

/** Donating coins to a campaign from its screen, which the transaction history then shows. */
@RunWith(RobolectricTestRunner::class)
class CampaignDonationTest : SignedInBackend() {

    /** Opens the campaign's donate dialog, picks the package tile and the amount button, confirms: the summary. */
    private fun summary(detail: CampaignDetailActivity, tile: Int, amount: (ScreenPagerBinding) -> android.view.View?): ListItemBinding2 {
        idleUntil {
            tap(bindingOf<MainScreenBinding2>(detail).buttonPrimary)
            detail.supportFragmentManager.fragments.any { it is CampaignDonateDialogFragment }
        }
        val donate = detail.supportFragmentManager.fragments.filterIsInstance<CampaignDonateDialogFragment>().single()
        val tiles = bindingOf<RecyclerViewBinding>(donate.childFragmentManager.fragments.filterIsInstance<CampaignDonateGiftFragment>().first()).recyclerView
        idleUntil { tiles.childCount > tile }
        tap(tiles.getChildAt(tile))
        amount(bindingOf(donate))?.let { tap(it) }
        idleUntil { bindingOf<ScreenPagerBinding>(donate).confirmButton.isEnabled }
        tap(bindingOf<ScreenPagerBinding>(donate).confirmButton)
        return bindingOf(donate.childFragmentManager.fragments.filterIsInstance<DonateSummaryFragmentDialog>().single())
    }

    @Test
    fun aDonationWithinTheBalanceCountsAndOneAboveItOffersCoinsInstead() {
        signIn()
        fun open() = Robolectric.buildActivity(CampaignDetailActivity::class.java, Intent().putExtra("campaignId", 7001L)).setup().get()
        val detail = open()

        // The big package costs 500, above the 300 coins held: the summary offers coins, nothing is spent.
        val tooMuch = summary(detail, 1) { null }
        tap(tooMuch.detailText)
        assertEquals(NewAddCoinActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        assertEquals(0L, await<CampaignDetailInfo> { ClientService.instance.realPublicApi.getCampaignById(7001, it) }.currentBackedCoinAmount?.toLong())

        // Two of the small package, 50 each.
        val again = open()
        tap(summary(again, 0) { it.infoText }.detailText)
        idleUntil { again.supportFragmentManager.fragments.none { it is CampaignDonateDialogFragment } }
        assertEquals(100L, await<CampaignDetailInfo> { ClientService.instance.realPublicApi.getCampaignById(7001, it) }.currentBackedCoinAmount?.toLong())
        val coinToday = await<CoreMembersStats> { ClientService.instance.realPublicApi.getAllMembersStats(it) }.coin!!.today!!
        assertEquals(1L to 100L, coinToday.single().let { it.id to it.stats!!.amount })

        val history = bindingOf<ToolbarScreenBinding6>(Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get())
        idleUntil { rowTexts(history.recyclerView).contains("-100") }
        assertTrue(rowTexts(history.recyclerView).containsAll(listOf("Birthday billboard", "-100")))
    }

    @Test
    fun minusOneTakesOneOffTheNumberOfPackages() {
        signIn()
        val detail = Robolectric.buildActivity(CampaignDetailActivity::class.java, Intent().putExtra("campaignId", 7001L)).setup().get()
        // Two of the small package, then one less: 50 coins.
        tap(summary(detail, 0) { tap(it.infoText); it.labelOne }.detailText)
        idleUntil { detail.supportFragmentManager.fragments.none { it is CampaignDonateDialogFragment } }
        assertEquals(50L, await<CampaignDetailInfo> { ClientService.instance.realPublicApi.getCampaignById(7001, it) }.currentBackedCoinAmount?.toLong())
    }

    @Test
    fun theCampaignListOpensFromHomeInItsFirstOrderAndOpensACampaign() {
        signIn()
        UserManager.instance.loadMemberprofiles {}
        idleUntil { UserManager.instance.bnkList?.isNotEmpty() == true }
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        tap(DiscoverCampaignListColumnItemView(home).binding.toolbarLayout)
        val all = Robolectric.buildActivity(AllCampaignActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = bindingOf<LottieCardTabBinding>(all.supportFragmentManager.fragments.filterIsInstance<CampaignFragment>().single())
        idleUntil { rowTexts(list.RecyclerView1).contains("Birthday billboard") }
        assertEquals("Newest", list.AppCompatTextView16.text.toString())
        val adapter = list.RecyclerView1.adapter as CampaignAdapter
        tap(adapter.createViewHolder(list.RecyclerView1, 0).also { adapter.bindViewHolder(it, 0) }.itemView)
        val detail = shadowOf(all).nextStartedActivity
        assertEquals(CampaignDetailActivity::class.java.name, detail.component?.className)
        assertEquals(7001L, detail.getLongExtra("campaignId", 0))
    }
}
