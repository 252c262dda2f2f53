/*
 * Shows the current month's theater events in a list and routes taps to the event detail screen,
 * optionally in online-ticket mode. Refreshing asks the enclosing ScheduleFragment to refresh, and
 * rows come from AllEventInfoEvent posts received over EventBus between attach and detach,
 * filtered to types containing "theater". setupEventTheaters binds the rows, scrolls to a position
 * derived from today's day of month, and shows or hides the not-found view. The detail screen is
 * configured through static fields on EventDetailActivity that are written just before the
 * activity starts.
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
 * Tab item of the list of theater in schedule view.
 */
class ScheduleTheaterFragment : BaseScheduleFragment(), AllEventAdapter.OnItemClickListener, OnClickListener<ScheduleEvent> {

    /**
     * Read once at construction; currentYear and currentMonth come from it, while
     * setupEventTheaters takes today's day from a new Calendar.
     */
    private val calendar: Calendar = Calendar.getInstance()

    // list of theater adapter.
    private var theaterAdapter: AllEventAdapter? = null

    private var currentYear: Int = 0
    private var currentMonth: Int = 0

    // refresh the data on the page.
    override fun refresh() {
        // Refreshing reruns initService, which passes the request up to the parent page.
        initService()
    }

    // scroll to the top, or refresh when already at the top.
    override fun scrollTopAndRefresh() {
        // If the view is destroyed nothing happens; otherwise a scrolled list first returns to the
        // top, and only a list already at the top is refreshed.
        if (!isDestroyedView) {
            // on screen
            if (binding.recyclerView.computeVerticalScrollOffset() != 0)
                binding.recyclerView.scrollToPosition(0)
            else
                refresh()
        }
    }

    /**
     * load the data from schedule parent fragment.
     */
    override fun initService() {
        super.initService()
        // Only a ScheduleFragment parent is refreshed; with any other parent this call loads
        // nothing, and the list changes only when an AllEventInfoEvent is delivered.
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
        // Calendar.MONTH counts from 0, so adding 1 turns a value of 9 into month 10.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentYear = calendar.get(Calendar.YEAR)
    }

    /**
     * Initalize the view
     */
    override fun initView() {
        super.initView()
        theaterAdapter = AllEventAdapter()
        theaterAdapter!!.setOnClickListener(this)
        // The fragment handles both row taps (onClick) and per-button taps (onItemClicked) from
        // the adapter.
        theaterAdapter!!.setOnClickItemListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = theaterAdapter
    }

    override fun onItemClicked(isOnlineTicket: Boolean, isCampusTicket: Boolean, isSeeDetail: Boolean, scheduleId: ScheduleEvent) {
        // The checks run in order, so online ticket wins over campus and see-detail. A campus or
        // see-detail tap opens the detail screen without buy mode, and a tap with all three flags
        // false does nothing.
        if (isOnlineTicket) {
            goToEventDetailScreen(scheduleId.id.toInt(), isOnlineTicket)
        } else if (isCampusTicket) {
            goToEventDetailScreen(scheduleId.id.toInt(), false)
        } else if (isSeeDetail) {
            goToEventDetailScreen(scheduleId.id.toInt(), false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered until onDetach, so a post can arrive while no view exists; the handler then
        // relies on theaterAdapter having been set by initView.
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
     * @param event event of the theater schedule
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvbent(event: AllEventInfoEvent) {
        // A null mEventList or an element that is not a ScheduleEvent throws. Only types
        // containing the exact lowercase substring "theater" are kept; a null type fails the
        // check.
        val list = ArrayList<ScheduleEvent>()
        val eventList = event.mEventList!!
        for (schedule in eventList) {
            val eventSchedule = schedule as ScheduleEvent
            if (eventSchedule.type?.contains("theater") == true)
                list.add(eventSchedule)
        }
        // On no match the adapter is cleared before the not-found view is shown, so no stale rows
        // stay behind it.
        if (list.isNotEmpty()) setupEventTheaters(list)
        else {
            theaterAdapter!!.clearData()
            showNotFoundEvent()
        }
    }

    /**
     * Load date of the theater from service
     */
    private fun loadEventTheaters() {
        // Loads by currentYear and currentMonth, so results follow the month captured when the
        // fragment was created.
        ScheduleEventManager.getInstance().theatersManager.onLoadEventTheaters(currentYear, currentMonth, 0, 100) { success, result ->
            if (success) {
                setupEventTheaters(result)
            } else {
                theaterAdapter!!.clearData()
                showNotFoundEvent()
            }
        }
    }

    private fun loadEventTheatersByMemberSet(memberIdSet: String) {
        ScheduleEventManager.getInstance().theatersManager.onLoadEventTheatersByMemberSet(currentYear, currentMonth, memberIdSet, 0, 100) { success, result ->
            if (success) {
                setupEventTheaters(result)
            } else {
                theaterAdapter!!.clearData()
                showNotFoundEvent()
            }
        }
    }

    private fun setupEventTheaters(result: List<ScheduleEvent>) {
        var index = 0
        var currentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // For example, with today the 20th and findDay giving 15, the list opens at index 0. With
        // today the 5th and findDay giving 15, findEvent is tried for the 5th, the 6th and so on,
        // and the first result other than -1 becomes the scroll index.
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
        // Rows are replaced before scrolling so the chosen index refers to the new list.
        theaterAdapter!!.setItemList(result)
        if (binding.recyclerView != null) {
            if (binding.recyclerView.layoutManager != null) {
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
        // The empty view follows the adapter's count after binding, not the size passed in.
        if (theaterAdapter!!.itemCount == 0) {
            showNotFoundEvent()
        } else {
            hideNotFoundEvent()
        }

    }

    /**
     * When some item in schedule theater is clicked
     * go to detail view
     */
    override fun onClick(schuleItem: ScheduleEvent) {
        goToEventDetailScreen(schuleItem.id.toInt(), false)
    }

    private fun goToEventDetailScreen(scheduleId: Int, onlineTicket: Boolean) {
        val intent = Intent(context, EventDetailActivity::class.java)
        // EventDetailActivity reads these static fields instead of intent extras, so every flag is
        // set on each open; isBuyOnlineTicket is true only for an online-ticket tap.
        EventDetailActivity.scheduleId = scheduleId.toLong()
        EventDetailActivity.isScheduleTheater = true
        EventDetailActivity.isScheduleStudio = false
        EventDetailActivity.isScheduleHandshake = false
        EventDetailActivity.isBuyOnlineTicket = onlineTicket
        EventDetailActivity.scheduleId = scheduleId.toLong()
        startActivity(intent)
    }

    private fun goToBuyTicketByEventPop() {
    }

    companion object {
        /**
         * Creates the page with no arguments; its state comes from lifecycle calls and EventBus
         * posts.
         */
        fun newInstance(): ScheduleTheaterFragment {
            return ScheduleTheaterFragment()
        }
    }
}
