/*
 * Shows schedule events in AllScheduleItemViewHolder rows without any date grouping. The two
 * buttons in each row report through OnItemClickListener with the event id converted to Int. A tap
 * on the row itself passes the whole ScheduleEvent to the OnClickListener given to
 * setOnClickItemListener. clearData empties the list and redraws, while setItemList only swaps the
 * list and leaves the redraw to the caller.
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

class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var scheduleList = emptyList<ScheduleEvent>()
    private var onItemClickListener: OnItemClickListener? = null

    private var onItemClickedListener: OnClickListener<ScheduleEvent>? = null

    fun clearData() {
        scheduleList = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return scheduleList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AllScheduleItemViewHolder
        viewHolder.setInfo(scheduleList[position])
        viewHolder.setOnScheduleClickListener(object : OnScheduleItemClickListener {
            override fun onClicked(buttonId: Int, scheduleId: ScheduleEvent) {
                // A buy tap reports (true, false, id) and a detail tap reports (false, true, id),
                // and any other button id is ignored. Both listeners must be set beforehand
                // because they are read with !!.
                if (buttonId == Constants.buttonBuyTicket) {
                    onItemClickListener!!.onItemClicked(true, false, scheduleId.id.toInt())
                } else if (buttonId == Constants.buttonSeeDetail) {
                    onItemClickListener!!.onItemClicked(false, true, scheduleId.id.toInt())
                }
            }
        })

        // The position is captured at bind time, so the lookup reads whatever event sits at that
        // index when the tap happens.
        holder.itemView.setOnClickListener { onItemClickedListener!!.onClick(scheduleList[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AllScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllScheduleItemViewHolder(binding)
    }

    fun setItemList(scheduleList: List<ScheduleEvent>) {
        this.scheduleList = scheduleList
    }

    interface OnItemClickListener {
        fun onItemClicked(isBuyTicket: Boolean, isSeeDetail: Boolean, scheduleId: Int)
    }

    fun setOnClickItemListener(onItemClickedListener: OnClickListener<ScheduleEvent>) {
        this.onItemClickedListener = onItemClickedListener
    }

    fun setOnClickListener(onClickListener: OnItemClickListener) {
        onItemClickListener = onClickListener
    }
}
