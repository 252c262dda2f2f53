package com.melnevex.core.bnkcore.flow.campaign

import android.app.Application
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.flow.campaign.models.DonateCampaignWithPackageInfo
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.UserTransactionInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignDetailInfo
import com.melnevex.core.bnkcore.services.ClientService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Donating coins to a campaign, which the transaction history and the member's coin ranking show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignDonationTest : SignedInBackend() {
    private val users get() = ClientService.instance.realUserAPI

    @Test
    fun aDonationWithinTheBalanceCountsAndOneAboveItIsRefused() {
        signIn()
        assertEquals("Not enough coins.", refusal<DonateCampaignWithPackageInfo> { users.donateCampaignWithPackage(userId, 8002, 1, it) }.message)
        await<DonateCampaignWithPackageInfo> { users.donateCampaignWithPackage(userId, 8001, 2, it) }

        val campaign = await<CampaignDetailInfo> { ClientService.instance.realPublicApi.getCampaignById(7001, it) }
        assertEquals(100L, campaign.currentBackedCoinAmount?.toLong())
        assertEquals(listOf(-100L), await<List<UserTransactionInfo>> { users.getUserTransaction(userId, 0, 10, it) }.map { it.coinAmount })
        val coinToday = await<CoreMembersStats> { ClientService.instance.realPublicApi.getAllMembersStats(it) }.coin!!.today!!
        assertEquals(1L to 100L, coinToday.single().let { it.id to it.stats!!.amount })
    }
}
