/*
 * Shows schedule events as one list, grouped visually by day of month, in
 * AllScheduleItemViewHolder rows. setItemList replaces the list and clearData empties it, and each
 * is followed by a full redraw. While binding, each row compares its event's day of month with the
 * rows before and after it to decide whether to show the date and the bottom rule. The two buttons
 * inside a row report through OnItemClickListener, while a tap on the row itself goes to the
 * OnClickListener given to setOnClickItemListener.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.Constants
import app.ui.binding.AllScheduleItemBinding
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.schedule.view_holders.AllScheduleItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.interfaces.OnScheduleItemClickListener

class AllEventAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onButtonClickListener: OnItemClickListener? = null
    private var count: Int = 0
    private var dateShow: Int = 0
    private var eventList = emptyList<ScheduleEvent>()

    private var isShowDate = true

    private var onItemClickListener: OnClickListener<ScheduleEvent>? = null

    fun clearData() {
        eventList = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return eventList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as AllScheduleItemViewHolder
        itemViewHolder.setInfo(eventList[position])
        // The date shows on the first row of each run of equal days: for days [3, 3, 5], rows 0
        // and 2 show it and row 1 hides it.
        if (position - 1 < 0 || eventList[position].getDayOfMonth() != eventList[position - 1].getDayOfMonth()) {
            itemViewHolder.showDate(true)
        } else {
            itemViewHolder.showDate(false)
        }

        // The rule shows on the last row of each run: for days [3, 3, 5], rows 1 and 2 show it and
        // row 0 hides it.
        if (position + 1 < eventList.size && eventList[position].getDayOfMonth() == eventList[position + 1].getDayOfMonth()) {
            itemViewHolder.showUnderLine(false)
        } else {
            itemViewHolder.showUnderLine(true)
        }

        itemViewHolder.setOnScheduleClickListener(object : OnScheduleItemClickListener {
            override fun onClicked(buttonId: Int, scheduleId: ScheduleEvent) {
                // A buy tap sets only the second flag and a detail tap only the third, and any
                // other button id does nothing. The listener must already be set, because it is
                // read with !!.
                if (buttonId == Constants.buttonBuyTicket) {
                    onButtonClickListener!!.onItemClicked(false, true, false, scheduleId)
                } else if (buttonId == Constants.buttonSeeDetail) {
                    onButtonClickListener!!.onItemClicked(false, false, true, scheduleId)
                }
            }
        })

        holder.itemView.setOnClickListener { onItemClickListener!!.onClick(eventList[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AllScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllScheduleItemViewHolder(binding)
    }

    fun setItemList(theaterList: List<ScheduleEvent>) {
        this@AllEventAdapter.eventList = theaterList
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked(isOnlineTicket: Boolean, isCampusTicket: Boolean, isSeeDetail: Boolean, scheduleeventInfo: ScheduleEvent)
    }

    fun setOnClickItemListener(onItemClickListener: OnClickListener<ScheduleEvent>) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnClickListener(onButtonClickListener: OnItemClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }
}
