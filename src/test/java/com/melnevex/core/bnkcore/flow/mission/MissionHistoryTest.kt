/*
 * Checks that redeeming a mission reward shows up in both history lists of the mission hub. The
 * test signs in and walks from the home feed's game row, through the splash screen, to the hub. It
 * reuses redeem from MissionRewardTest.kt to spend points on the first reward, then opens the
 * history screen and reads the rows of its score and reward fragments. OwnStandIn is started once
 * before the class's tests and stopped after them, and StandIn's process is ended after each test.
 */
package com.melnevex.core.bnkcore.flow.mission

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityMissionBinding
import app.ui.binding.ListScreenBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetGamesItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.live.signInToHome
import com.melnevex.core.bnkcore.flow.live.viewWithText
import com.melnevex.core.bnkcore.flow.live.waitWithClock
import com.melnevex.core.bnkcore.flow.mission.activities.MissionActivity
import com.melnevex.core.bnkcore.flow.mission.activities.MissionHistoryActivity
import com.melnevex.core.bnkcore.flow.mission.activities.TttSplashScreen
import com.melnevex.core.bnkcore.flow.mission.fragments.MissionAchievementHistoryFragment
import com.melnevex.core.bnkcore.flow.mission.fragments.MissionRewardsHistoryFragment
import com.melnevex.core.bnkcore.flow.schedule.OwnStandIn
import com.melnevex.core.bnkcore.flow.profile.open
import com.melnevex.core.bnkcore.flow.profile.started
import com.melnevex.core.bnkcore.flow.schedule.rowTexts
import com.melnevex.core.bnkcore.flow.schedule.shown
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /**
     * Runs after each test, while OwnStandIn stays up until the whole class is done.
     */
    @After
    fun endProcess() = StandIn.endProcess()

    /** The screen of that class that from opens, as the system starts it. */
    private inline fun <reified T : Activity> opened(from: Activity): T = open<T>(started(from, T::class.java)).get()

    /** Signs in and taps the discover tab's "77 Provinces" game, whose splash opens the mission hub. */
    private fun missionHub(): MissionActivity {
        val home = signInToHome()
        var title: View? = null
        // Polls until a view showing the game's title exists under the home window; the lambda
        // stores the match in title so the row can be walked from it.
        assertTrue(waitWithClock { title = viewWithText(home.window.decorView, "77 Provinces"); title != null })
        var row = title!!
        // Climbs from the title to the ancestor that is a direct child of the RecyclerView, since
        // getChildViewHolder only accepts such a child, not a nested view.
        while (row.parent !is RecyclerView) row = row.parent as View
        // The cast fails if the row holding the title is not a games item; the tap goes to the
        // row's photo view, and the splash is then expected to start from home.
        tap(((row.parent as RecyclerView).getChildViewHolder(row) as WidgetGamesItemDiscoverViewHolder).binding.photoView)
        val splash = opened<TttSplashScreen>(home)
        // Advances the main looper's clock by 2.5 seconds so the splash's delayed step runs and it
        // starts the hub, which opened(splash) then reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        return opened(splash)
    }

    @Test
    fun aRedeemedRewardShowsInTheScoreAndRewardHistories() {
        val hub = missionHub()
        // linearFour starts the rewards list, and redeem(0, ...) works on that screen instead of
        // launching its own.
        tap(bindingOf<ActivityMissionBinding>(hub).linearFour)
        redeem(0, opened(hub))
        // The same alert title that MissionRewardTest waits for after a successful redeem; the
        // history is read only after it appears.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText == "สำเร็จ" })

        // relativeTwo on the hub starts the history screen.
        tap(bindingOf<ActivityMissionBinding>(hub).relativeTwo)
        val history = opened<MissionHistoryActivity>(hub)
        val scores = bindingOf<ListScreenBinding>(shown<MissionAchievementHistoryFragment>(history)).recyclerView
        // The score history must hold the reward's line and its 300-point deduction.
        assertTrue(waitFor { rowTexts(scores).containsAll(listOf("Redeemed Signed photo", "-300 คะแนน")) })
        // The time of the change, in the form the row writes it: day, month's name, year and time.
        assertTrue(rowTexts(scores).any { Regex("\\d\\d .+ \\d{4} \\d\\d:\\d\\d").matches(it) })
        // The reward history fragment exposes its binding directly, so no bindingOf lookup is
        // needed for it.
        val rewards = shown<MissionRewardsHistoryFragment>(history).binding.recyclerView
        assertTrue(waitFor { rowTexts(rewards).contains("Signed photo") })
    }
}
