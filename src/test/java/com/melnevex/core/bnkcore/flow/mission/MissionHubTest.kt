/*
 * Drives the mission hub end to end from the signed-in home feed: the "77 Provinces" game row, the
 * splash, then the hub's score, achievement list, badge collection, a province detail and the
 * ranking. Two helpers carry it. rowShowing steps the main looper until a list row showing a given
 * text is laid out and returns that row's view holder. opened checks the class of the next started
 * activity and brings it up with Robolectric. The expected score is read back from StandIn's saved
 * mission scores, so the header and ranking checks follow whatever is stored there rather than a
 * fixed number.
 */
package com.melnevex.core.bnkcore.flow.mission

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ActivityMissionBinding
import app.ui.binding.ActivityBadgeDetailBinding
import app.ui.binding.ListFragmentBinding
import app.ui.binding.TabbedPageBinding
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.flow.discover.signIn
import com.melnevex.core.bnkcore.flow.discover.textView
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetGamesItemDiscoverViewHolder
import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.flow.mission.activities.BadgeCollectionActivity
import com.melnevex.core.bnkcore.flow.mission.activities.MissionActivity
import com.melnevex.core.bnkcore.flow.mission.activities.MissionRankingActivity
import com.melnevex.core.bnkcore.flow.mission.activities.ProvinceDetailActivity
import com.melnevex.core.bnkcore.flow.mission.activities.TttSplashScreen
import com.melnevex.core.bnkcore.flow.mission.adapters.AllMissionAdapter
import com.melnevex.core.bnkcore.flow.mission.adapters.BadgeCollectionAdapter
import com.melnevex.core.bnkcore.flow.mission.viewholders.MissionRankingFirstItemViewHolder
import com.melnevex.core.bnkcore.flow.schedule.row
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.StandInTest
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.tap
import com.melnevex.core.bnkcore.login.waitFor
import com.melnevex.core.bnkcore.utils.toNumberFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R
import java.time.Duration

/**
 * Runs under Robolectric and inherits StandInTest's per-test setup.
 */
@RunWith(RobolectricTestRunner::class)
class MissionHubTest : StandInTest() {
    /** The holder of the list row below root that shows text, once it is laid out. */
    private fun rowShowing(root: View, text: String): RecyclerView.ViewHolder {
        var shown: View? = null
        assertTrue(waitFor {
            // Each poll advances the main looper by 100 ms, so posted loads and layout can run
            // before the text is looked up again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = root.textView(text)
            shown != null
        })
        // Walks up from the text view to the RecyclerView's direct child, the only kind of view
        // getChildViewHolder accepts.
        var view = shown!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return (view.parent as RecyclerView).getChildViewHolder(view)
    }

    /** The screen that from opened, laid out in its window. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        // Waits until from has started something, then consumes that intent; the class check makes
        // a wrong screen fail here rather than at a later cast.
        assertTrue(waitFor { shadowOf(from).peekNextStartedActivity() != null })
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // setup() takes the activity through create, start, post-create and resume, and the
        // controller then makes it visible in its window so its views can be tapped.
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    @Test
    fun theMissionGameOfTheFeedOpensTheHubWithItsAchievementsBadgesProvincesAndRank() {
        signIn()
        // Built directly with no intent, once signIn has run.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val game = rowShowing(main.window.decorView, "77 Provinces") as WidgetGamesItemDiscoverViewHolder
        tap(game.binding.photoView)
        val splash = opened(main, TttSplashScreen::class.java)
        // Lets 2.5 seconds of looper time pass so the splash starts the hub on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        val hub = opened(splash, MissionActivity::class.java)

        val screen = bindingOf<ActivityMissionBinding>(hub)
        // Fan 1001's score is parsed from the saved JSON as a long, the same value the header and
        // the ranking are expected to format.
        val score = JsonParser.parseString(StandIn.saved("missionScores")).asJsonObject.get("1001").asLong
        // The header shows the score through toNumberFormat, the same formatting the ranking line
        // uses below.
        assertTrue(waitFor { screen.headerText.text.toString() == score.toNumberFormat() })
        // The fan has checked in at one province: "First step" is held, "Traveller" (three) is not.
        assertTrue(waitFor { screen.recyclerView.adapter!!.itemCount == 2 })
        // Tells a locked row from an unlocked one by the drawable resource its icon was created
        // from.
        fun icon(position: Int) =
            shadowOf((row(screen.recyclerView, position) as AllMissionAdapter.AllMissionItemViewHolder).binding.icon.drawable).createdFromResId
        // Row 0 is the held achievement and row 1 the one still locked, matching the single
        // check-in.
        assertEquals(R.drawable.icon_unlocked, icon(0))
        assertEquals(R.drawable.icon_locked, icon(1))

        tap(screen.linearOne)
        val badges = opened(hub, BadgeCollectionActivity::class.java)
        val tabs = bindingOf<TabbedPageBinding>(badges).tabLayout
        // Four tabs: the achievements tab plus one per region, in the order asserted next.
        assertTrue(waitFor { tabs.tabCount == 4 })
        assertEquals(listOf("Achievements", "Central", "North", "South"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        fun badge(province: String) = rowShowing(badges.window.decorView, province) as BadgeCollectionAdapter.BadgeCollectionItemViewHolder
        // The overlay is hidden on Bangkok, where the fan has checked in, and shown over Nakhon
        // Pathom, where they have not.
        assertEquals(View.GONE, badge("Bangkok").binding.overlayView.visibility)
        assertEquals(View.VISIBLE, badge("Nakhon Pathom").binding.overlayView.visibility)
        // The province the fan has checked in at opens with its badge in full.
        tap(badge("Bangkok").itemView)
        val province = bindingOf<ActivityBadgeDetailBinding>(opened(badges, ProvinceDetailActivity::class.java))
        // Waiting on Bangkok's tagline makes sure the detail has loaded before its photo's alpha
        // is read.
        assertTrue(waitFor { province.timeText.text.toString() == "City of angels" })
        assertEquals(1f, province.photoView.alpha)

        // The hub is still alive behind the badge screens, so its linearThree can be tapped to
        // start the ranking.
        tap(screen.linearThree)
        val ranking = bindingOf<ListFragmentBinding>(opened(hub, MissionRankingActivity::class.java))
        // Friend Two's 800 points lead; the fan comes second.
        assertTrue(waitFor { ranking.recyclerView.adapter!!.itemCount == 2 })
        // Row 0 uses the first-place view holder, whose subtitle names the leader.
        assertEquals("Friend Two", (row(ranking.recyclerView, 0) as MissionRankingFirstItemViewHolder).binding.subtitleText.text.toString())
        // The section under the list carries the fan's own line: the same saved score, formatted,
        // followed by the points word.
        assertTrue(waitFor { ranking.sectionBinding.secondaryText.text.toString() == "${score.toNumberFormat()} คะแนน" })
        // A closeIcon created from icon_rank_second marks the fan's place as second.
        assertEquals(ResourceIdTable.icon_rank_second, shadowOf(ranking.sectionBinding.closeIcon.drawable).createdFromResId)
    }
}
