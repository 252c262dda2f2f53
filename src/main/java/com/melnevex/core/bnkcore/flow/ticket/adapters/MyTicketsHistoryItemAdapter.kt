/*
 * Shows ticket history rows in a list where at most one row is expanded to reveal its action area
 * and a different indicator image. Binding compares each row's position with mExpandedPosition,
 * and a row's click handler changes that index and asks for both the old and new expanded rows to
 * be rebound. previousExpandedPosition is recorded while an expanded row is being bound, so a
 * later click knows which row to collapse. Callers either append items or replace the whole list
 * together with a starting expanded index.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.DetailListBinding
import com.melnevex.core.bnkcore.flow.ticket.models.TicketHistoryModel
import com.melnevex.core.bnkcore.flow.ticket.view_holders.MyTicketsHistoryItemViewHolder

class MyTicketsHistoryItemAdapter : RecyclerView.Adapter<MyTicketsHistoryItemViewHolder>() {
    /**
     * A value of -1 means no row is expanded, and any value that matches no row has the same
     * effect.
     */
    private var mExpandedPosition: Int = -1
    /**
     * Only ever assigned while binding an expanded row and never reset to -1, so it keeps the last
     * expanded index even after that row collapses.
     */
    private var previousExpandedPosition = -1
    private var ticketHistoryList: ArrayList<TicketHistoryModel> = arrayListOf()
    private var recyclerView: RecyclerView? = null

    /**
     * Appends to the current list and keeps the expanded index, so the same row stays open after
     * more items arrive.
     */
    fun addItemList(ticketHistoryList: ArrayList<TicketHistoryModel>) {
        this.ticketHistoryList.addAll(ticketHistoryList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.ticketHistoryList.size
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    /**
     * Keeps the caller's list object rather than a copy, and takes the expanded index with it, for
     * example 0 to open the first row or -1 to show all rows collapsed.
     */
    fun setItemList(ticketHistoryList: ArrayList<TicketHistoryModel>, mExpandedPosition: Int) {
        this.ticketHistoryList = ticketHistoryList
        this.mExpandedPosition = mExpandedPosition
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyTicketsHistoryItemViewHolder, position: Int) {
        val binding = holder.binding

        val isExpanded = holder.adapterPosition == this.mExpandedPosition
        binding.actionContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
        binding.avatarView.setImageResource(if (isExpanded) ResourceIdTable.expandedIndicator else ResourceIdTable.collapsedIndicator)
        binding.rootView.isActivated = isExpanded

        if (isExpanded) previousExpandedPosition = holder.adapterPosition

        holder.setInfo(ticketHistoryList[position])
        binding.rootView.setOnClickListener {
            // Example: row 2 is expanded and row 5 is tapped, so the index becomes 5, row 2 is
            // rebound collapsed and row 5 is rebound expanded, which also sets
            // previousExpandedPosition to 5; tapping row 5 again sets -1.
            mExpandedPosition = if (isExpanded) -1 else position
            // Rebind the previously expanded row so it collapses
            if (previousExpandedPosition >= 0 && previousExpandedPosition != position) notifyItemChanged(previousExpandedPosition)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTicketsHistoryItemViewHolder {
        val binding = DetailListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyTicketsHistoryItemViewHolder(binding)
    }
}
