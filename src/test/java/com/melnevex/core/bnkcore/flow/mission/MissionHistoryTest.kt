package com.melnevex.core.bnkcore.flow.mission

import app.ui.binding.ListScreenBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.flow.mission.activities.MissionHistoryActivity
import com.melnevex.core.bnkcore.flow.mission.fragments.MissionAchievementHistoryFragment
import com.melnevex.core.bnkcore.flow.mission.fragments.MissionRewardsHistoryFragment
import com.melnevex.core.bnkcore.flow.schedule.OwnStandIn
import com.melnevex.core.bnkcore.flow.schedule.launch
import com.melnevex.core.bnkcore.flow.schedule.rowTexts
import com.melnevex.core.bnkcore.flow.schedule.shown
import com.melnevex.core.bnkcore.flow.schedule.signInAsFan
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** On a stand-in of its own: the shared one's scores belong to MissionRewardTest. */
@RunWith(RobolectricTestRunner::class)
class MissionHistoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = OwnStandIn.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = OwnStandIn.stop()
    }

    @After
    fun endProcess() = StandIn.endProcess()

    @Test
    fun aRedeemedRewardShowsInTheScoreAndRewardHistories() {
        signInAsFan()
        redeem(0)
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText == "สำเร็จ" })

        val history = launch(MissionHistoryActivity::class.java)
        val scores = bindingOf<ListScreenBinding>(shown<MissionAchievementHistoryFragment>(history)).recyclerView
        assertTrue(waitFor { rowTexts(scores).containsAll(listOf("Redeemed Signed photo", "-300 คะแนน")) })
        // The time of the change, in the form the row writes it: day, month's name, year and time.
        assertTrue(rowTexts(scores).any { Regex("\\d\\d .+ \\d{4} \\d\\d:\\d\\d").matches(it) })
        val rewards = shown<MissionRewardsHistoryFragment>(history).binding.recyclerView
        assertTrue(waitFor { rowTexts(rewards).contains("Signed photo") })
    }
}
