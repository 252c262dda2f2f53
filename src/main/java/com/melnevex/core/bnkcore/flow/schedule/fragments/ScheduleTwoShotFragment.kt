package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.core.bnkcore.event.AllEventInfoEvent
import com.melnevex.core.bnkcore.flow.schedule.activities.BuyTicketActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.TwoShotDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.adapters.AllEventAdapter
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnClickListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab item of the list of two shot in schedule view.
 */
class ScheduleTwoShotFragment : BaseScheduleFragment(), AllEventAdapter.OnItemClickListener {

    private var scheduleAdapter: AllEventAdapter? = null

    // refresh the data on the page.
    override fun refresh() {
        initService()
    }

    // scroll to the top, or refresh when already at the top.
    override fun scrollTopAndRefresh() {
        // The binding is used only while the view is alive. A scrolled list returns to row 0, and
        // an unscrolled one refreshes.
        if (!isDestroyedView) {
            // on screen
            if (binding.recyclerView.computeVerticalScrollOffset() != 0)
                binding.recyclerView.scrollToPosition(0)
            else
                refresh()
        }
    }

    override fun initService() {
        super.initService()
        // No data is loaded here. The ScheduleFragment parent is asked to refresh, and any other
        // parent gets no request.
        val schuduleFragment = parentFragment
        if (schuduleFragment is ScheduleFragment) {
            (schuduleFragment as ScheduleFragment).refresh()
        }
    }

    /**
     * Initalize the view
     */
    override fun initView() {
        super.initView()
        scheduleAdapter = AllEventAdapter()
        scheduleAdapter!!.setOnClickListener(this)
        // A tap on a row opens its event, as its details button does; the adapter needs a listener.
        scheduleAdapter!!.setOnClickItemListener(object : OnClickListener<ScheduleEvent> {
            override fun onClick(t: ScheduleEvent) = onItemClicked(false, false, true, t)
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = scheduleAdapter
    }

    /**
     * received the feed event form schedule parent
     * and show into list
     *
     * @param event two shot schedule event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvbent(event: AllEventInfoEvent) {
        var list = ArrayList<ScheduleEvent>()
        // Throws when the posted list is null or contains an element that is not a ScheduleEvent.
        val eventList = event.mEventList!!
        for (schedule in eventList) {
            val eventSchdule = schedule as ScheduleEvent
            // Substring match, so any type containing "twoshot" is kept.
            if (eventSchdule.type?.contains("twoshot") == true)
                list.add(eventSchdule)
        }
        if (list.isNotEmpty()) setupEventHandshakes(list)
        else {
            // The adapter is cleared so that an empty post leaves no earlier rows showing.
            scheduleAdapter!!.clearData()
            showNotFoundEvent()
        }
    }


    private fun loadEventHandshakes() {
        ScheduleEventManager.getInstance().handshakes.onLoadEventHandshakes(2018, 10) { success, result ->
            if (success) {
                setupEventHandshakes(result)
            }
        }
    }

    private fun setupEventHandshakes(result: List<ScheduleEvent>) {
        scheduleAdapter!!.setItemList(result)
        scheduleAdapter!!.notifyDataSetChanged()
        if (scheduleAdapter!!.itemCount == 0)
            showNotFoundEvent()
        else
            hideNotFoundEvent()
    }

    override fun onItemClicked(isOnlineTicket: Boolean, isCampusTicket: Boolean, isSeeDetail: Boolean, scheduleId: ScheduleEvent) {
        // Online ticket takes precedence over see-detail. A campus-ticket-only click does nothing.
        if (isOnlineTicket) {
            goToBuyTicketScreen()
        } else if (isSeeDetail) {
            TwoShotDetailActivity.scheduleId = scheduleId.id.toInt()
            goToScheduleEventDetailScreen()
        }
    }

    private fun goToBuyTicketScreen() {
        // No event id is put on the intent, so the ticket screen receives none from here.
        val intent = Intent(context, BuyTicketActivity::class.java)
        startActivity(intent)
    }

    private fun goToScheduleEventDetailScreen() {
        val intent = Intent(context, TwoShotDetailActivity::class.java)
        // A two-shot is a handshake event: its flag alone is set, so values left on
        // TwoShotDetailActivity by an earlier open do not carry over.
        TwoShotDetailActivity.isScheduleTheater = false
        TwoShotDetailActivity.isScheduleStudio = false
        TwoShotDetailActivity.isScheduleHandshake = true
        startActivity(intent)
    }

    /**
     * Registered from attach to detach, as the other schedule pages are, so the parent's
     * AllEventInfoEvent reaches this page.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun newInstance(): ScheduleTwoShotFragment {
            return ScheduleTwoShotFragment()
        }
    }
}
