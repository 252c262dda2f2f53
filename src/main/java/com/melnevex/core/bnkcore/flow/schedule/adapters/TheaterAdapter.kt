/*
 * Lists theater schedule events as RecyclerView rows, using the same row layout and holder as the
 * studio list. The list is swapped by setItemList and emptied by clearData, and each call redraws
 * every row. A button tap inside a row is routed by its view id into a flag-based callback that
 * carries the event id. A tap on the row itself passes the ScheduleEvent to a separate listener.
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

class TheaterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var theaterList: List<ScheduleEvent> = emptyList()
    private var count: Int = 0
    /**
     * Gets button taps inside a row. It must be set before any such tap, since it is dereferenced
     * with !!.
     */
    private var onButtonClickListener: OnItemClickListener? = null
    /**
     * Gets whole-row taps with the full event. It must be set before any tap because of the !!
     * below.
     */
    private var onItemClickListener: OnClickListener<ScheduleEvent>? = null

    fun setOnClickListener(onButtonClickListener: OnItemClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    /**
     * Empties the list and redraws, leaving no rows until new data arrives.
     */
    fun clearData() {
        theaterList = emptyList()
        notifyDataSetChanged()
    }

    fun setOnClickItemListener(onItemClickListener: OnClickListener<ScheduleEvent>) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return theaterList.size
    }

    // Inflates the item views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AllScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllScheduleItemViewHolder(binding)
    }

    // Binds each schedule event in the list to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AllScheduleItemViewHolder).setInfo(theaterList[position])
        // Only two view ids get through. buttonCampusTicket gives (false, true, false, id) and
        // buttonSeeDetail gives (false, false, true, id). Any other id is ignored, and this
        // adapter never passes isOnlineTicket as true.
        holder.setOnScheduleClickListener(object : OnScheduleItemClickListener {
            override fun onClicked(view: Int, scheduleId: ScheduleEvent) {
                if (view == Constants.buttonCampusTicket) {
                    onButtonClickListener!!.onItemClicked(false, true, false, scheduleId.id.toInt())
                } else if (view == Constants.buttonSeeDetail) {
                    onButtonClickListener!!.onItemClicked(false, false, true, scheduleId.id.toInt())
                }
            }
        })

        // The tapped item comes from the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            onItemClickListener!!.onClick(theaterList[position])
        }
    }
    fun setItemList(theaterList: List<ScheduleEvent>) {
        this.theaterList = theaterList
        notifyDataSetChanged()
    }

    /**
     * The three flags say which action was tapped; at most one is true per call from this adapter.
     */
    interface OnItemClickListener {
        fun onItemClicked(isOnlineTicket: Boolean, isCampusTicket: Boolean, isSeeDetail: Boolean, scheduleId: Int)

    }
}
