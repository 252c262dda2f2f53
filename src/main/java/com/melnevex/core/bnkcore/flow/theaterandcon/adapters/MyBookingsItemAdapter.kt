/*
 * Feeds a RecyclerView with booking records. Each row is a
 * TheatersAndConcertsPerformanceViewHolder built on an inflated ItemTheaterPerformanceBinding and
 * filled through setBookingInfo. Callers either replace the backing list with setItemList or
 * append to it with addItemList. Both calls redraw every row through notifyDataSetChanged, and
 * getItemCount follows the list size.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTheaterPerformanceBinding
import com.melnevex.core.bnkcore.flow.theaterandcon.view_holders.TheatersAndConcertsPerformanceViewHolder
import com.melnevex.core.bnkcore.models.theaterticket.TheaterTicketBookingResponseInfo

class MyBookingsItemAdapter : RecyclerView.Adapter<TheatersAndConcertsPerformanceViewHolder>() {

    private var mBookingList: ArrayList<TheaterTicketBookingResponseInfo> = arrayListOf()
    private var mItemType: Int? = 0
    private var onTicketItemClicked: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onTicketItemClicked(ticketId: Long)
    }

    /**
     * Appends instead of replacing, so pages loaded one after another build up. Passing the same
     * items twice shows them twice.
     */
    fun addItemList(catchUpItem: ArrayList<TheaterTicketBookingResponseInfo>) {
        mBookingList.addAll(catchUpItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mBookingList.size
    }

    /**
     * Keeps the caller's ArrayList object itself, so a later addItemList grows that same list.
     */
    fun setItemList(itemList: ArrayList<TheaterTicketBookingResponseInfo>) {
        mBookingList = itemList
        notifyDataSetChanged()
    }

    fun setItemType(itemType: Int) {
        mItemType = itemType
    }

    fun setOnItemClickListener(onTicketItemClicked: OnItemClickListener) {
        this.onTicketItemClicked = onTicketItemClicked
    }

    override fun onBindViewHolder(holder: TheatersAndConcertsPerformanceViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
        }
        val info = mBookingList[position]
        holder.setBookingInfo(info)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TheatersAndConcertsPerformanceViewHolder {
        val viewItem = ItemTheaterPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheatersAndConcertsPerformanceViewHolder(viewItem)
    }

}
