package com.melnevex.core.bnkcore.flow.ranking

import android.app.Application
import com.melnevex.core.bnkcore.flow.SignedInBackend
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The member rankings by gifts, coins and likes, and a member's top fans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RankingsTest : SignedInBackend() {

    @Test
    fun membersAndFansAreRankedByWhatTheyGave() {
        signIn()
        val stats = await<CoreMembersStats> { ClientService.instance.realPublicApi.getAllMembersStats(it) }
        assertEquals(listOf(1L to 180L), stats.gift!!.allTime!!.map { it.id to it.stats!!.amount })
        assertEquals(listOf(2L), stats.coin!!.allTime!!.map { it.id })
        assertEquals(listOf(3L), stats.like!!.allTime!!.map { it.id })
        assertEquals(emptyList<MembersStatsInfo>(), stats.gift!!.today)

        val fans = await<List<MembersStatsInfo>> { ClientService.instance.realPublicApi.getMemberFansTopRank(1, it) }
        assertEquals(listOf("Fan One" to 1, "Friend Two" to 2), fans.map { it.displayName to it.stats!!.rank })
    }
}
