/*
 * Lists studio schedule events as RecyclerView rows built with AllScheduleItemViewHolder. Callers
 * push data with setItemList or empty it with clearData, and each call redraws the whole list.
 * Each row reports to two listeners. A tap on the holder's schedule control sends the event id as
 * an Int through the nested OnItemClickListener. A tap on the row itself sends the ScheduleEvent
 * through OnClickListener.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AllScheduleItemBinding
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.schedule.view_holders.AllScheduleItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.interfaces.OnScheduleItemClickListener

class StudioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var studioList: List<ScheduleEvent> = emptyList()

    /**
     * Gets schedule-control taps as an event id. It must be set before such a tap, because the
     * callback dereferences it with !!.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Gets whole-row taps with the full ScheduleEvent. It must be set before any row is tapped,
     * because the callback uses !!.
     */
    private var onItemClickedListener: OnClickListener<ScheduleEvent>? = null

    fun setOnClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Drops the current events and redraws, so the list shows no rows until setItemList is called
     * again.
     */
    fun clearData(){
        studioList = emptyList()
        notifyDataSetChanged()
    }

    fun setOnClickItemListener(onItemClickedListener: OnClickListener<ScheduleEvent>) {
        this.onItemClickedListener = onItemClickedListener
    }

    override fun getItemCount(): Int {
        return studioList.size
    }

    // Inflates the item views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AllScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllScheduleItemViewHolder(binding)
    }

    // Binds each schedule event in the list to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AllScheduleItemViewHolder).setInfo(studioList[position])
        holder.setOnScheduleClickListener(object : OnScheduleItemClickListener {
            override fun onClicked(view: Int, scheduleId: ScheduleEvent) {
                // The view id argument is ignored here: any schedule-control tap forwards only the
                // event id, converted with toInt.
                onItemClickListener!!.onItemClicked(scheduleId.id.toInt())
            }
        })

        holder.itemView.setOnClickListener {
            // The event is looked up again at tap time from the position captured at bind time.
            onItemClickedListener!!.onClick(studioList[position])
        }
    }

    /**
     * Replaces the whole list reference and redraws every row; it computes no per-item diff.
     */
    fun setItemList(studioList: List<ScheduleEvent>) {
        this.studioList = studioList
        notifyDataSetChanged()
    }

    /**
     * Declared inside this adapter, so callers implement StudioAdapter.OnItemClickListener.
     */
    interface OnItemClickListener {
        fun onItemClicked(scheduleId: Int)
    }
}
