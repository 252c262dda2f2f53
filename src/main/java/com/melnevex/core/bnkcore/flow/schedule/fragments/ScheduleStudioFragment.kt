/*
 * Shows the current month's studio events in a list and opens the detail screen for a tapped
 * event. The enclosing ScheduleFragment is asked to refresh, and this page fills its list from
 * AllEventInfoEvent posts received over EventBus, keeping only events whose type contains
 * "studio". setupEventStudios binds the filtered list, scrolls to a position chosen from today's
 * day of month, and toggles the not-found view. The detail screen is configured through static
 * fields on EventDetailActivity set just before it starts.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.core.bnkcore.event.AllEventInfoEvent
import com.melnevex.core.bnkcore.flow.schedule.activities.EventDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.adapters.AllEventAdapter
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnClickListener

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab item of the list of studio in schedule view.
 */
class ScheduleStudioFragment : BaseScheduleFragment(), AllEventAdapter.OnItemClickListener, OnClickListener<ScheduleEvent> {

    /**
     * Captured once when the fragment is created, so currentYear and currentMonth reflect that
     * moment, while setupEventStudios reads a fresh Calendar for today's day.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private var currentYear: Int = 0
    private var currentMonth: Int = 0

    /**
     * Null until initView runs; every later use dereferences it with !!, so an event delivered
     * before initView would throw.
     */
    private var studioAdapter: AllEventAdapter? = null


    /**
     * Nothing is fetched here directly: the parent, when it is a ScheduleFragment, is told to
     * refresh, and this list is filled when the resulting AllEventInfoEvent reaches
     * onReceivedEvbent.
     */
    override fun initService() {
        super.initService()
        val schuduleFragment = parentFragment
        if (schuduleFragment is ScheduleFragment) {
            (schuduleFragment as ScheduleFragment).refresh()
        }
    }

    /**
     * initailize the value
     */
    override fun initValue() {
        super.initValue()
        // Calendar.MONTH is zero-based, so March gives 2 and is stored as 3; currentMonth stays in
        // 1 to 12.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentYear = calendar.get(Calendar.YEAR)
    }

    /**
     * Initalize the view
     */
    override fun initView() {
        super.initView()
        studioAdapter = AllEventAdapter()
        // This fragment serves as both the button listener (onItemClicked) and the row listener
        // (onClick); both open the same detail screen.
        studioAdapter!!.setOnClickListener(this)
        studioAdapter!!.setOnClickItemListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = studioAdapter
    }

    /**
     * The three ticket flags are ignored; any button on a studio row opens the detail screen.
     */
    override fun onItemClicked(isOnlineTicket: Boolean, isCampusTicket: Boolean, isSeeDetail: Boolean, scheduleId: ScheduleEvent) {
        goToScheduleEventDetailScreen(scheduleId.id.toInt())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The subscription lasts from attach to detach, which can outlive the view, so the handler
        // may run whenever the parent posts.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * received the feed event form schedule parent
     * and show into list
     *
     * @param event studio schedule event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvbent(event: AllEventInfoEvent) {
        // Each entry is cast to ScheduleEvent, and a null mEventList throws. The match is a
        // case-sensitive substring, so a type such as "studio-live" is kept, while a null type is
        // dropped.
        var list = ArrayList<ScheduleEvent>()
        val eventList = event.mEventList!!
        for (schedule in eventList) {
            val eventSchdule = schedule as ScheduleEvent
            if (eventSchdule.type?.contains("studio") == true)
                list.add(eventSchdule)
        }
        // An empty match clears the adapter so rows from an earlier post do not remain.
        if (list.isNotEmpty()) setupEventStudios(list)
        else {
            studioAdapter!!.clearData()
            showNotFoundEvent()
        }
    }

    // refresh the data on the page.
    override fun refresh() {
        initService()
    }

    // scroll to the top, or refresh when already at the top.
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            // on screen
            if (binding.recyclerView.computeVerticalScrollOffset() != 0)
                binding.recyclerView.scrollToPosition(0)
            else
                refresh()
        }
    }

    private fun loadEventStudios() {
        ScheduleEventManager.getInstance().studiosManager.onLoadEventStudios(currentYear, currentMonth, 0, 100) { success, result ->
            if (success) {
                setupEventStudios(result)
            } else {
                studioAdapter!!.clearData()
                showNotFoundEvent()
            }
        }
    }

    private fun loadEventStudiosByMemberSet(memberIdSet: String) {
        ScheduleEventManager.getInstance().studiosManager.onLoadEventStudiosByMemberSet(currentYear, currentMonth, memberIdSet, 0, 100) { success, result ->
            if (success) {
                setupEventStudios(result)
            } else {
                studioAdapter!!.clearData()
                showNotFoundEvent()
            }
        }
    }

    private fun setupEventStudios(result: List<ScheduleEvent>) {
        var index = 0
        var currentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // When today's day is at or past findDay's value, the list opens at the top. Otherwise
        // findEvent is tried for today and each later day until it returns something other than
        // -1; for example, if today is 10, days 10 and 11 give -1 and day 12 gives 3, so the list
        // scrolls to position 3.
        if (currentDate >= findDay(result)) {
            index = 0
        } else {
            // look for the first event from today onwards
            index = -1
            while (index == -1) {
                index = findEvent(result, currentDate)
                currentDate++
            }
        }
        studioAdapter!!.setItemList(result)
        // An offset of 0 places the chosen event at the top edge of the list.
        if (binding.recyclerView != null) {
            if (binding.recyclerView.layoutManager != null) {
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
        // Checked after setItemList so the empty view matches what the adapter now holds.
        if (studioAdapter!!.itemCount == 0) {
            showNotFoundEvent()
        } else {
            hideNotFoundEvent()
        }
    }

    /**
     * when some item is click go to detail screen
     *
     * @param scheduleEvent studio item
     */
    override fun onClick(scheduleEvent: ScheduleEvent) {
        goToScheduleEventDetailScreen(scheduleEvent.id.toInt())
    }

    private fun goToScheduleEventDetailScreen(scheduleId: Int) {
        val intent = Intent(context, EventDetailActivity::class.java)
        // The intent carries no extras; EventDetailActivity reads these static fields, so all four
        // flags are written on every open to clear values left by a theater or handshake open.
        EventDetailActivity.isScheduleTheater = false
        EventDetailActivity.isScheduleStudio = true
        EventDetailActivity.isScheduleHandshake = false
        EventDetailActivity.isBuyOnlineTicket = false
        EventDetailActivity.scheduleId = scheduleId.toLong()
        startActivity(intent)
    }

    companion object {
        fun newInstance(): ScheduleStudioFragment {
            return ScheduleStudioFragment()
        }
    }
}
