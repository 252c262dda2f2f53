/*
 * Shows every schedule event in one list, whatever its type, and opens a detail screen for a
 * tapped event. The list arrives through EventBus as an AllEventInfoEvent, which is delivered only
 * between onAttach and onDetach, and initView must have built the adapter before one is handled.
 * Refreshing goes through initService, which asks a parent ScheduleFragment to refresh instead of
 * loading data here. After each new list the view scrolls to an event chosen from today's date and
 * shows or hides the not-found view. A tap passes the event's kind and id to EventDetailActivity
 * through its static fields.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.core.bnkcore.event.AllEventInfoEvent
import com.melnevex.core.bnkcore.flow.schedule.activities.EventDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.adapters.AllEventAdapter
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnClickListener

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleEventFragment : BaseScheduleFragment(), AllEventAdapter.OnItemClickListener, OnClickListener<ScheduleEvent> {

    override fun refresh() {
        initService()
    }

    /**
     * When the list is scrolled down, a call only jumps back to the top; a call made while already
     * at offset 0 reloads instead. Nothing happens once the view is destroyed, so binding is not
     * touched then.
     */
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            if (binding.recyclerView.computeVerticalScrollOffset() != 0) {
                binding.recyclerView.scrollToPosition(0)
            } else {
                refresh()
            }
        }
    }

    override fun onClick(scheduleEvent: ScheduleEvent) {
        goToScheduleEventDetailScreen(scheduleEvent)
    }

    private var allEventAdapter: AllEventAdapter? = null
    private val calendar: Calendar = Calendar.getInstance()
    private var currentMonth: Int = 0
    private var currentYear: Int = 0

    /**
     * The three flags are ignored, so every row click opens the detail screen for the tapped
     * event, the same as onClick.
     */
    override fun onItemClicked(isOnlineTicket: Boolean, isCampusTicket: Boolean, isSeeDetail: Boolean, scheduleId: ScheduleEvent) {
        goToScheduleEventDetailScreen(scheduleId)
    }

    /**
     * Fetches nothing itself: after the base setup it asks the parent to refresh, but only when
     * that parent is a ScheduleFragment. With no parent or another kind of parent, only super
     * runs.
     */
    override fun initService() {
        super.initService()
        parentFragment?.let {
            if (it is ScheduleFragment) {
                it.refresh()
            }
        }

    }

    override fun initValue() {
        super.initValue()
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for example March is 2 and
        // becomes 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentYear = calendar.get(Calendar.YEAR)

    }

    /**
     * Delivered on the main thread, so the adapter and views can be touched directly. A null list
     * throws at the !!. An empty list clears the adapter and shows the not-found view, which needs
     * initView to have run first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvbent(event: AllEventInfoEvent) {
        val mEventList = event.mEventList!!

        if (mEventList.isNotEmpty()) {
            setUpAllEvent(mEventList)
        } else {
            allEventAdapter!!.clearData()
            showNotFoundEvent()
        }
    }

    override fun initView() {
        super.initView()

        allEventAdapter = AllEventAdapter()
        allEventAdapter!!.setOnClickListener(this)
        allEventAdapter!!.setOnClickItemListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = allEventAdapter

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, so an event can reach the handler before
        // initView has created the adapter.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun goToScheduleEventDetailScreen(scheduleEvent: ScheduleEvent) {

        // Maps the type to one of four flag sets, and a null or unrecognised type opens nothing.
        // The ticket flag is false for every type here.
        scheduleEvent.type?.let {
            when (it) {
                "theater" -> onStartActivity(true, false, false, false, scheduleEvent.id)
                "studio" -> onStartActivity(false, true, false, false, scheduleEvent.id)
                "handshake" -> onStartActivity(false, false, true, false, scheduleEvent.id)
                "other" -> onStartActivity(false, false, false, false, scheduleEvent.id)
                else -> {
                }
            }
        }
    }

    private fun onStartActivity(isTheater: Boolean, isStudio: Boolean, isHandshake: Boolean, isTicket: Boolean, eventId: Long) {

        // The flags and id go into static fields on EventDetailActivity rather than intent extras,
        // and they are written right after startActivity.
        startActivity(Intent(context, EventDetailActivity::class.java))
        EventDetailActivity.isScheduleTheater = isTheater
        EventDetailActivity.isScheduleStudio = isStudio
        EventDetailActivity.isScheduleHandshake = isHandshake
        EventDetailActivity.isBuyOnlineTicket = isTicket
        EventDetailActivity.scheduleId = eventId


    }

    private fun setUpAllEvent(result: List<ScheduleEvent>) {
        //get current day
        var day = Calendar.getInstance().get(Calendar.DATE)

        val firstDayInResult: Int
        firstDayInResult = findDay(result)

        var index: Int

        // if current day more than first day in list , index = 0
        index = if (day >= firstDayInResult) 0 else -1

        // Index stays 0 when today's date is at least findDay's value. Otherwise findEvent is
        // tried for today, then the next day, and so on until it returns something other than -1.
        // For example, with today 5 and findDay 12, it calls findEvent(result, 5), then 6, and the
        // first result that is not -1 becomes the scroll target.
        while (index == -1) {
            index = findEvent(result, day)
            day++
        }

        allEventAdapter?.let { adapter ->
            adapter.setItemList(result)

            // Offset 0 puts the target row flush with the top edge; the cast relies on the
            // LinearLayoutManager set in initView.
            binding.recyclerView.layoutManager?.let {

                (it as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }

        // Checked after setItemList, so the count reflects the list just shown.
        if (allEventAdapter!!.itemCount == 0)
            showNotFoundEvent()
        else
            hideNotFoundEvent()
    }

    companion object {

        fun newInstance(): ScheduleEventFragment {
            return ScheduleEventFragment()
        }
    }

}
