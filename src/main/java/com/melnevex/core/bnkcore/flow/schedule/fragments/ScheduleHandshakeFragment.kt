/*
 * Shows only handshake events and opens the handshake detail screen for a chosen one. Lists come
 * in two ways: an AllEventInfoEvent broadcast filtered to type "handshake", and direct loads
 * through ScheduleEventManager for the month and year held in currentMonth and currentYear. A
 * month or year selection event, or a return from another activity, triggers a reload. The reload
 * uses the member-set query unless memberIdSet is empty. Every path ends either in
 * setupEventHandshakes, which fills the adapter, picks a scroll target and toggles the not-found
 * view, or in clearing the adapter and showing not-found.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.core.bnkcore.event.AllEventInfoEvent
import com.melnevex.core.bnkcore.flow.schedule.Utils.EventBusSelectMonthYear
import com.melnevex.core.bnkcore.flow.schedule.activities.EventDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.adapters.AllEventAdapter
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnClickListener

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleHandshakeFragment : BaseScheduleFragment(), AllEventAdapter.OnItemClickListener, OnClickListener<ScheduleEvent> {
    override fun refresh() {
        initService()
    }

    /**
     * While scrolled down, a call only returns to the top; a second call at offset 0 reloads.
     * Nothing runs after the view is destroyed.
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

    /**
     * Row taps open the detail screen for the event's id, which passes through Int before being
     * stored as a Long.
     */
    override fun onClick(scheduleEvent: ScheduleEvent) {
        goToScheduleEventDetailScreen((scheduleEvent.id).toInt())
    }

    private var scheduleAdapter: AllEventAdapter? = null
    private val calendar: Calendar = Calendar.getInstance()
    private var currentMonth: Int = 0
    private var currentYear: Int = 0

    /**
     * The online-ticket flag is checked before see-detail, the campus flag is ignored, and a click
     * with neither flag does nothing.
     */
    override fun onItemClicked(isOnlineTicket: Boolean, isCampusTicket: Boolean, isSeeDetail: Boolean, scheduleId: ScheduleEvent) {
        if (isOnlineTicket) {
            goToBuyTicketByEventPop()
        } else if (isSeeDetail) {
            goToScheduleEventDetailScreen((scheduleId.id).toInt())
        }
    }

    /**
     * Runs the base setup, then asks a parent ScheduleFragment, if there is one, to refresh; with
     * any other parent only super runs.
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
        // Adding 1 turns the zero-based Calendar.MONTH into 1 to 12, the form passed to the load
        // calls.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentYear = calendar.get(Calendar.YEAR)

    }

    /**
     * Events whose type is null fail the equals test and are dropped. A null list throws at the
     * !!.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvbent(event: AllEventInfoEvent) {
        val mEventList = event.mEventList!!
        val filterMEvent = mEventList.filter {
            it.type.equals("handshake")
        }
        if (filterMEvent.isNotEmpty()) {
            setupEventHandshakes(filterMEvent)
            return
        }
        // Reached when no handshake event is left after filtering; it relies on the adapter that
        // initView creates.
        scheduleAdapter!!.clearData()
        showNotFoundEvent()
    }

    override fun initView() {
        super.initView()

        scheduleAdapter = AllEventAdapter()
        scheduleAdapter!!.setOnClickListener(this)
        scheduleAdapter!!.setOnClickItemListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = scheduleAdapter

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The selected values overwrite currentYear and currentMonth before loading, so a later reload
     * from onActivityResult asks for the same month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadTheater(event: EventBusSelectMonthYear) {

        currentYear = event.year
        currentMonth = event.month

        if (memberIdSet == "") {

            loadEventHandshakes()

        } else {
            loadEventHandshakesByMemberSet(memberIdSet)
        }

    }

    /**
     * Reloads after any returning activity, whatever requestCode and resultCode are, using the
     * month last stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (memberIdSet == "") {

            loadEventHandshakes()

        } else {
            loadEventHandshakesByMemberSet(memberIdSet)
        }
    }

    /**
     * The static fields are set before startActivity, and the handshake flag is always true on
     * this path.
     */
    private fun goToScheduleEventDetailScreen(scheduleId: Int) {
        val intent = Intent(context, EventDetailActivity::class.java)

        EventDetailActivity.isScheduleTheater = false
        EventDetailActivity.isScheduleStudio = false
        EventDetailActivity.isScheduleHandshake = true
        EventDetailActivity.isBuyOnlineTicket = false
        EventDetailActivity.scheduleId = scheduleId.toLong()

        startActivity(intent)
    }

    private fun goToBuyTicketByEventPop() {
    }

    /**
     * A failed load clears the rows and shows the not-found view rather than keeping the old list.
     */
    private fun loadEventHandshakes() {
        ScheduleEventManager
                .instance
                .handshakes
                .onLoadEventHandshakes(currentYear, currentMonth) { isSuccess, result ->
                    if (isSuccess) {
                        setupEventHandshakes(result)
                    } else {
                        scheduleAdapter!!.clearData()
                        showNotFoundEvent()
                    }
                }
    }

    private fun loadEventHandshakesByMemberSet(memberIdSet: String) {
        ScheduleEventManager
                .instance
                .handshakes
                .onLoadEventHandshakesByMemberSet(currentYear, currentMonth, memberIdSet, 0, 100) { isSuccess, result ->
                    if (isSuccess) {
                        setupEventHandshakes(result)
                    } else {
                        scheduleAdapter!!.clearData()
                        showNotFoundEvent()
                    }
                }
    }

    /**
     * Uses the same scroll-target search as the all-events tab. With today 20 and findDay 3, index
     * is 0 and the list scrolls to its first row.
     */
    private fun setupEventHandshakes(result: List<ScheduleEvent>) {
        //get current day
        var day = Calendar.getInstance().get(Calendar.DATE)

        val firstDayInResult: Int
        firstDayInResult = findDay(result)

        var index: Int

        // if current day more than first day in list , index = 0
        index = if (day >= firstDayInResult) 0 else -1

        while (index == -1) {
            index = findEvent(result, day)
            day++
        }

        // Requires the adapter from initView; a null adapter throws here.
        scheduleAdapter!!.setItemList(result)

        binding.recyclerView.layoutManager?.let {

            (it as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }

        if (scheduleAdapter!!.itemCount == 0)
            showNotFoundEvent()
        else
            hideNotFoundEvent()
    }

    companion object {

        fun newInstance(): ScheduleHandshakeFragment {

            return ScheduleHandshakeFragment()
        }
    }

}
