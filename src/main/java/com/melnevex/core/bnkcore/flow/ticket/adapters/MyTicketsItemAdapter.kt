/*
 * Lists the user's ticket inventory and reports a tapped row as a ticket SKU id to a listener
 * supplied by the host. setItemList swaps in a whole new list and redraws every row. The listener
 * is read only when a tap happens, so it can be set before or after the list.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMyTicketBinding
import com.melnevex.core.bnkcore.flow.ticket.models.TicketInventoryModel
import com.melnevex.core.bnkcore.flow.ticket.view_holders.MyTicketsItemViewHolder

class MyTicketsItemAdapter : RecyclerView.Adapter<MyTicketsItemViewHolder>() {
    private var onTicketItemClicked: OnItemClickListener? = null
    private var ticketList: List<TicketInventoryModel> = emptyList()

    override fun getItemCount() = ticketList.size

    fun setItemList(ticketList: List<TicketInventoryModel>) {
        this.ticketList = ticketList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onTicketItemClicked: OnItemClickListener) {
        this.onTicketItemClicked = onTicketItemClicked
    }

    override fun onBindViewHolder(holder: MyTicketsItemViewHolder, position: Int) {
        // The click listener is set on every bind, replacing the handler a recycled holder kept
        // from an earlier row.
        holder.setInfo(ticketList[position])
        holder.itemView.setOnClickListener {
            // With no listener set the tap is ignored, and a row without a SKU id reports -1L, so
            // receivers must treat -1 as no id.
            onTicketItemClicked?.onTicketItemClicked(
                ticketList[position].ticketSkuId ?: -1L)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTicketsItemViewHolder {
        val binding = ItemMyTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyTicketsItemViewHolder(binding)
    }

    interface OnItemClickListener {
        fun onTicketItemClicked(ticketId: Long)
    }
}
