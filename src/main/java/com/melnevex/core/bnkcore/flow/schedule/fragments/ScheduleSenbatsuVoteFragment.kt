/*
 * Lists events from the handshake manager for the current month in a vote tab and sends taps to a
 * vote detail screen or a vote-successful screen. Data loads directly in initService through
 * ScheduleEventManager. This fragment has no EventBus subscriber, so it updates only when
 * initService runs. The details button and a whole-row tap both end in onItemClicked, which stores
 * the event id in SenbatsuVoteDetailActivity.scheduleId before starting that activity.
 */
package com.melnevex.core.bnkcore.flow.schedule.fragments

import android.content.Intent

import com.melnevex.core.bnkcore.flow.schedule.activities.SenbatsuVoteDetailActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.VoteSuccessfulActivity
import com.melnevex.core.bnkcore.flow.schedule.adapters.ScheduleAdapter
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnClickListener

import java.util.Calendar

class ScheduleSenbatsuVoteFragment : BaseScheduleFragment(), ScheduleAdapter.OnItemClickListener {
    private var scheduleAdapter: ScheduleAdapter? = null

    /**
     * The buy-ticket flag is checked first, so it wins when both flags are set; a click with
     * neither flag does nothing.
     */
    override fun onItemClicked(isBuyTicket: Boolean, isSeeDetail: Boolean, position: Int) {
        if (isBuyTicket) {
            goToBuyTicketScreen()
        } else if (isSeeDetail) {
            // The adapter reports the event's id in position.
            SenbatsuVoteDetailActivity.scheduleId = position
            goToScheduleEventDetailScreen()
        }
    }

    override fun initService() {
        super.initService()
        // Unlike the other schedule tabs, it loads here without asking a parent fragment to
        // refresh.
        loadEventHandshakes()
    }

    override fun initView() {
        super.initView()

        scheduleAdapter = ScheduleAdapter()
        scheduleAdapter!!.setOnClickListener(this)
        // A tap on a row opens its event, as its details button does; the adapter needs a listener.
        scheduleAdapter!!.setOnClickItemListener(object : OnClickListener<ScheduleEvent> {
            override fun onClick(t: ScheduleEvent) = onItemClicked(false, true, t.id.toInt())
        })

        binding.recyclerView.adapter = scheduleAdapter

    }

    /**
     * Opens VoteSuccessfulActivity without passing any event id.
     */
    private fun goToBuyTicketScreen() {
        startActivity(Intent(context, VoteSuccessfulActivity::class.java))
    }

    private fun goToScheduleEventDetailScreen() {
        startActivity(Intent(context, SenbatsuVoteDetailActivity::class.java))
    }

    private fun loadEventHandshakes() {

        // Asks for the current month, as the other schedule tabs do; a failed load leaves the list
        // as it was.
        val calendar = Calendar.getInstance()
        ScheduleEventManager
                .instance
                .handshakes
                .onLoadEventHandshakes(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1) { isSuccess, result ->
                    if (isSuccess) {
                        setupEventHandshakes(result)
                    }
                }

    }

    /**
     * setItemList followed by notifyDataSetChanged redraws every row. An empty result just leaves
     * the list empty, because no not-found view is toggled in this tab.
     */
    private fun setupEventHandshakes(result: List<ScheduleEvent>) {

        scheduleAdapter!!.setItemList(result)
        scheduleAdapter!!.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(): ScheduleSenbatsuVoteFragment {

            return ScheduleSenbatsuVoteFragment()
        }
    }
}
