/*
 * Tests redeeming mission rewards for points. The top-level redeem works on the rewards list,
 * either launched fresh by default or passed in by a caller that already opened it, as
 * MissionHistoryTest does. It opens the chosen reward's detail, taps its action button, confirms
 * with the redeem dialog's right button and returns the detail screen. The test redeems the first
 * reward, then tries the second, and after each checks the alert title and the scores and rewards
 * StandIn saved.
 */
package com.melnevex.core.bnkcore.flow.mission

import app.ui.binding.ActivityMissionRewardDetailBinding
import app.ui.binding.ActivityMissionRewardsBinding
import app.ui.binding.TwoButtonBinding
import android.view.View
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.flow.mission.activities.MissionRewardDetailActivity
import com.melnevex.core.bnkcore.flow.mission.activities.MissionRewardsActivity
import com.melnevex.core.bnkcore.flow.mission.dialogs.MissionRewardRedeemDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.launch
import com.melnevex.core.bnkcore.flow.profile.open
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.schedule.row
import com.melnevex.core.bnkcore.flow.schedule.shown
import com.melnevex.core.bnkcore.flow.schedule.signInAsFan
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Opens the reward at position from the rewards list and confirms its redeem dialog. */
fun redeem(position: Int, rewards: MissionRewardsActivity = launch(MissionRewardsActivity::class.java)): MissionRewardDetailActivity {
    val list = bindingOf<ActivityMissionRewardsBinding>(rewards).list
    // The list must hold exactly two rewards before a row is tapped; waiting on that count also
    // waits for them to load.
    assertTrue(waitFor { list.adapter!!.itemCount == 2 })
    tap(row(list, position).itemView)
    val detail = open<MissionRewardDetailActivity>(started(rewards, MissionRewardDetailActivity::class.java)).get()
    val screen = bindingOf<ActivityMissionRewardDetailBinding>(detail)
    // Waiting for visibility keeps the tap from landing on a hidden button while the detail loads.
    assertTrue(waitFor { screen.actionButton.visibility == View.VISIBLE })
    tap(screen.actionButton)
    // The confirm step is the right button of the two-button layout inside the redeem dialog
    // fragment.
    tap(bindingOf<TwoButtonBinding>(shown<MissionRewardRedeemDialogFragment>(detail)).rightButton)
    return detail
}

@RunWith(RobolectricTestRunner::class)
class MissionRewardTest : StandInTest() {
    /**
     * The latest dialog Robolectric recorded, or null when there is none or it is not a
     * SweetAlertDialog.
     */
    private fun alert(): SweetAlertDialog? = ShadowDialog.getLatestDialog() as? SweetAlertDialog

    @Test
    fun aRewardIsRedeemedForItsScoreAndOneBeyondTheScoreIsRefused() {
        signInAsFan()
        redeem(0)
        assertTrue(waitFor { alert()?.titleText == "สำเร็จ" })
        // Fan 1001 is left with 200 after the signed photo's 300 points, so they held 500 before;
        // 1002's 800 is untouched.
        assertEquals("{\"1002\":800,\"1001\":200}", StandIn.saved("missionScores"))
        assertTrue(StandIn.saved("myRewards").contains("Signed photo"))

        // The stage pass needs 1000 points; the fan has 200 left.
        redeem(1)
        // This time the alert carries the title of a refusal, not the success title seen above.
        assertTrue(waitFor { alert()?.titleText == "ผิดพลาด" })
        // The refusal leaves the saved scores exactly as they were after the first redeem.
        assertEquals("{\"1002\":800,\"1001\":200}", StandIn.saved("missionScores"))
        assertTrue(!StandIn.saved("myRewards").contains("Stage pass"))
    }
}
