/*
 * Robolectric tests of the schedule tab run against OwnStandIn's copy of the seed, whose December
 * 2026 events are moved to the current month before any test runs. Most tests first call
 * signInAsFan so the app holds a token and a profile. They then build screens with Robolectric,
 * poll with waitFor until the asynchronous loads land, and step from list rows to started
 * activities through row and next. Two tests need no sign-in: one feeds the two-shot page through
 * EventBus, and the other binds a participant row directly.
 */
package com.melnevex.core.bnkcore.flow.schedule

import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.flow.schedule.adapters.ParticipantAdapter
import android.widget.FrameLayout
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ImageListItemBinding
import app.ui.binding.ActivityEventDetailBinding
import com.melnevex.core.bnkcore.event.AllEventInfoEvent
import com.melnevex.core.bnkcore.flow.schedule.activities.EventDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.TwoShotDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.fragments.BaseScheduleFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleEventFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleFragment
import com.melnevex.core.bnkcore.flow.schedule.fragments.ScheduleTwoShotFragment
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.schedule.view_holders.AllScheduleItemViewHolder
import com.melnevex.core.bnkcore.login.StandIn
import com.melnevex.core.bnkcore.login.bindingOf
import com.melnevex.core.bnkcore.login.waitFor
import java.time.YearMonth
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {
    /**
     * OwnStandIn.start runs once before all tests and rewrites each "2026-12-dd" date in the
     * copied seed to the current month, clamping the day to 28, so "2026-12-31" becomes the
     * current month's 28th. stop hands the app the shared server address back after the last test.
     */
    companion object {
        /** The tab shows the month the phone is in; the seed's December 2026 events are moved to it. */
        @BeforeClass
        @JvmStatic
        fun startServer() = OwnStandIn.start("2026-12")

        @AfterClass
        @JvmStatic
        fun stopServer() = OwnStandIn.stop()
    }

    @After
    fun endProcess() = StandIn.endProcess()

    @Test
    fun theScheduleTabListsTheMonthsEventsAndOpensAnEventsDetails() {
        signInAsFan()
        // The home screen adds the tab's fragment to its content as MainActivity.showScheduleFragment does.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so the lookup by the "tab3" tag below finds
        // it at once.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, ScheduleFragment.newInstance(), "tab3").commitNow()
        // The test waits until a ScheduleEventFragment is among the tab's child fragments before
        // taking it.
        assertTrue(waitFor { home.supportFragmentManager.findFragmentByTag("tab3")!!.childFragmentManager.fragments.any { it is ScheduleEventFragment } })
        val events = home.supportFragmentManager.findFragmentByTag("tab3")!!.childFragmentManager.fragments.first { it is ScheduleEventFragment }
        // The list's binding is a field declared on BaseScheduleFragment, and getDeclaredField
        // only finds fields of the exact class named, so that base class is passed rather than the
        // fragment's own class.
        val list = bindingIn<ImageListItemBinding>(events, BaseScheduleFragment::class.java).recyclerView

        // The month's theater, handshake and studio events, by date, one list.
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) >= 3 })
        // row scrolls each position into view until the list has a holder for it. Because the
        // titles must equal a three-item list exactly, a fourth row would also fail the check.
        val titles = (0 until list.adapter!!.itemCount).map { (row(list, it) as AllScheduleItemViewHolder).binding.titleText.text.toString() }
        assertEquals(listOf("Studio live", "Theater show", "Handshake event"), titles)

        // Position 1 is "Theater show". next asserts that the tap started EventDetailActivity and
        // builds that screen from the started intent.
        row(list, 1).itemView.performClick()
        val detail = next(home, EventDetailActivity::class.java)
        val shown = bindingOf<ActivityEventDetailBinding>(detail)
        assertTrue(waitFor { shown.infoOne.text.toString() == "Theater show" })
        assertTrue(shown.infoFive.text.toString().contains("Theater hall"))
        // A theater event's page must show an enabled primary button.
        assertTrue(shown.primaryButton.isShown && shown.primaryButton.isEnabled)

        // A handshake event's page offers no ticket or live to buy or watch: only theater and studio events do.
        row(list, 2).itemView.performClick()
        val handshake = bindingOf<ActivityEventDetailBinding>(next(home, EventDetailActivity::class.java))
        assertTrue(waitFor { handshake.infoOne.text.toString() == "Handshake event" } && !handshake.actions.isShown)
    }

    @Test
    fun theTwoShotPageHidesItsNotFoundViewOnceTwoShotsCome() {
        // There is no sign-in here: the page's data arrives only through the AllEventInfoEvent
        // posts below.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ScheduleTwoShotFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // An empty list is posted before a one-item list, so the check covers the not-found view
        // once data follows an empty result.
        EventBus.getDefault().post(AllEventInfoEvent(emptyList()))
        EventBus.getDefault().post(AllEventInfoEvent(listOf(ScheduleEvent().apply { type = "twoshot"; title = "Two-shot day" })))
        assertEquals(View.GONE, bindingIn<ImageListItemBinding>(page, BaseScheduleFragment::class.java).infoLayout.visibility)
    }

    @Test
    fun theHandshakeLoadOfSomeMembersPassesOnOnlyHandshakes() {
        signInAsFan()
        var titles: List<String?>? = null
        // Year and month come from YearMonth.now(), the month OwnStandIn moved the seed's events
        // into. The callback stores the titles, so titles stays null until it runs.
        ScheduleEventManager.getInstance().handshakes.onLoadEventHandshakesByMemberSet(YearMonth.now().year, YearMonth.now().monthValue, "2", 0, 100) { _, result ->
            titles = result.map { it.title }
        }
        assertTrue(waitFor { titles != null })
        // The month also holds studio and theater events, so this single title shows that the load
        // passes on handshakes alone.
        assertEquals(listOf("Handshake event"), titles)
    }

    @Test
    fun aHandshakeEventThatFailsToLoadSaysSo() {
        signInAsFan()
        // These static fields are set before launch, which creates and starts the activity in one
        // call. Id 999 is expected to fail to load.
        TwoShotDetailActivity.scheduleId = 999
        TwoShotDetailActivity.isScheduleTheater = false
        TwoShotDetailActivity.isScheduleStudio = false
        TwoShotDetailActivity.isScheduleHandshake = true
        launch(TwoShotDetailActivity::class.java)
        // The failure is seen only as the text of the latest toast.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Error" })
    }

    @Test
    fun aTappedParticipantGoesToTheListenerSetOnTheList() {
        // The activity only supplies a context for the FrameLayout parent.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val member = MemberProfile().apply { id = 1; displayName = "Mira" }
        var tapped: MemberProfile? = null
        val adapter = ParticipantAdapter().apply {
            setItemList(listOf(member))
            setOnClickListener(object : OnClickListener<MemberProfile> { override fun onClick(t: MemberProfile) { tapped = t } })
        }
        // The holder is created and bound directly, with no RecyclerView, using view type 0 and
        // position 0, the only item.
        val row = adapter.createViewHolder(FrameLayout(screen), 0).also { adapter.bindViewHolder(it, 0) }
        row.itemView.performClick()
        // The listener must receive the same MemberProfile that was bound.
        assertEquals(member, tapped)
    }
}
