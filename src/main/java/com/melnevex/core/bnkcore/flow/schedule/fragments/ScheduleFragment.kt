/*
 * Builds a tab strip over a pager of six child pages in code, with no layout file, and gathers
 * four event loads into one posted list. onCreateView feeds the pages list to a
 * FragmentPagerAdapter and links the TabLayout to it. refresh gives the four requests one shared
 * closure that counts down and posts the sorted list once it has been called four times. The list
 * and counter are created anew in each refresh call, so overlapping calls each build and post
 * their own result.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.core.bnkcore.event.AllEventInfoEvent
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * The schedule tab: pages for all events, theaters, handshakes, studios, two-shots and senbatsu
 * votes. The pages ask this parent to refresh; it loads the month's theater, handshake, studio and
 * two-shot events and hands the joined list to every page through AllEventInfoEvent.
 */
class ScheduleFragment : BNKFragment() {

    /**
     * Set in onCreateView; null before the view exists.
     */
    private var pager: ViewPager? = null
    /**
     * Each entry pairs a tab title with a factory that getItem calls to build a new child
     * fragment; the list order is the tab order.
     */
    private val pages = listOf(
        "Events" to { ScheduleEventFragment.newInstance() as Fragment },
        "Theater" to { ScheduleTheaterFragment.newInstance() as Fragment },
        "Handshake" to { ScheduleHandshakeFragment.newInstance() as Fragment },
        "Studio" to { ScheduleStudioFragment.newInstance() as Fragment },
        "Two-shot" to { ScheduleTwoShotFragment.newInstance() as Fragment },
        "Senbatsu" to { ScheduleSenbatsuVoteFragment.newInstance() as Fragment }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tabs = TabLayout(context).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        // FragmentPagerAdapter tags its child fragments with the pager's id and throws if the
        // pager has none, so a generated id is needed.
        pager = ViewPager(context).apply { id = View.generateViewId() }
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 lets the pager take all the space left below the tabs.
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // With this behavior only the visible page is resumed; the other pages stay in the started
        // state.
        pager?.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            // The adapter calls getItem only when the child fragment manager holds no fragment for
            // that position, so restored pages are reused rather than rebuilt.
            override fun getItem(position: Int): Fragment = pages[position].second.invoke()
            override fun getPageTitle(position: Int): CharSequence = pages[position].first
        }
        // The tab titles come from getPageTitle, so this runs after the adapter is set.
        tabs.setupWithViewPager(pager)
        return root
    }

    override fun initService() {}

    override fun initView() {}

    override fun initValue() {}

    /**
     * Loads the current month's theater, handshake, studio and two-shot events and posts them,
     * joined and ordered by date, once all four answers are in. A failed list counts as empty.
     */
    override fun refresh() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar months count from 0, so one is added: March gives MONTH 2 and sends month 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val events = ArrayList<ScheduleEvent>()
        // Each call of collect lowers this counter, and only the call that brings it from 1 to 0
        // posts the list.
        var pending = 4
        // On failure collect adds nothing but still counts down, so one failed source does not
        // stop the others from posting. A null date is sorted as the empty string, which puts
        // those events ahead of the dated ones.
        val collect = { success: Boolean, result: List<ScheduleEvent> ->
            if (success) events.addAll(result)
            pending -= 1
            if (pending == 0) EventBus.getDefault().post(AllEventInfoEvent(events.sortedBy { it.date ?: "" }))
        }
        val manager = ScheduleEventManager.getInstance()
        // The theater, handshake and studio loads all use collect as their callback.
        manager.theatersManager.onLoadEventTheaters(year, month, 0, 100, collect)
        manager.handshakes.onLoadEventHandshakes(year, month, collect)
        manager.studiosManager.onLoadEventStudios(year, month, 0, 100, collect)
        // The two-shot events come from the public events API instead. Only events whose type
        // contains "twoshot" are kept; every other type in that answer is dropped, and an error
        // counts as an empty list.
        ClientService.getInstance().realPublicApi.getEvent(year, month, object : IRequestListener<List<ScheduleEvent>> {
            override fun onComplete(result: List<ScheduleEvent>) = collect(true, result.filter { it.type?.contains("twoshot") == true })
            override fun onError(errorInfo: ErrorInfo) = collect(false, emptyList())
        })
    }

    companion object {
        /**
         * Takes no arguments, so a page has nothing to restore.
         */
        fun newInstance(): ScheduleFragment = ScheduleFragment()
    }
}
