/*
 * Shows claim order items from one of two list types, chosen by mIsIam. setIamItemList stores the
 * Iam list and switches the adapter into that mode. setItemList replaces only the other list and
 * leaves the flag alone, so after Iam mode is on, the adapter keeps showing the Iam list.
 * getItemCount and onBindViewHolder read the same flag, so the count and the bound rows always
 * come from the same list.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ListMyTicketItemBinding
import com.melnevex.core.bnkcore.flow.ticket.models.IamShopClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.models.ShopeeClaimOrderItemModel
import com.melnevex.core.bnkcore.flow.ticket.view_holders.NewTicketsItemViewHolder

class NewTicketsItemAdapter : RecyclerView.Adapter<NewTicketsItemViewHolder>() {
    private var onTicketItemClicked: OnItemClickListener? = null
    private var ticketList: List<ShopeeClaimOrderItemModel> = emptyList()
    private var ticketListIam: List<IamShopClaimOrderItemModel> = emptyList()
    /**
     * Null is handled like false: getItemCount falls through to the non-Iam size and the bind
     * check uses == true.
     */
    private var mIsIam: Boolean? = false

    override fun getItemCount(): Int {
        // The return inside apply leaves getItemCount itself, because apply is inline; this runs
        // whenever the flag is non-null.
        mIsIam?.apply {
            return if(this) ticketListIam.size else ticketList.size
        }
        return ticketList.size
    }

    fun setIamItemList(ticketList: List<IamShopClaimOrderItemModel>) {
        ticketListIam = ticketList
        mIsIam = true
        notifyDataSetChanged()
    }

    fun setItemList(ticketList: List<ShopeeClaimOrderItemModel>) {
        this.ticketList = ticketList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onTicketItemClicked: OnItemClickListener) {
        this.onTicketItemClicked = onTicketItemClicked
    }

    override fun onBindViewHolder(holder: NewTicketsItemViewHolder, position: Int) {
        // Both branches set a click listener, so a recycled holder never keeps the handler of a
        // row from the other mode.
        if (mIsIam == true) {
            holder.setInfoIam(ticketListIam[position])
            // Iam items do nothing on click
            holder.itemView.setOnClickListener {}
        } else {
            holder.setInfo(ticketList[position])
            holder.itemView.setOnClickListener {
                // Yields -1L when either the nested ticket or its SKU id is null, and nothing
                // happens when no listener was set.
                onTicketItemClicked?.onTicketItemClicked(
                    ticketList[position].ticket?.ticketSkuId ?: -1L)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewTicketsItemViewHolder {
        val binding = ListMyTicketItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewTicketsItemViewHolder(binding)
    }

    interface OnItemClickListener {
        fun onTicketItemClicked(ticketId: Long)
    }
}
