/*
 * Shows the new tickets that can be picked for an exchange. setItemList swaps in the whole list
 * and calls notifyDataSetChanged, so every row is rebound through ChooseNewTicketViewHolder. Rows
 * have no click handling here.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemChooseNewTicketBinding
import com.melnevex.core.bnkcore.flow.ticket.view_holders.ChooseNewTicketViewHolder
import com.melnevex.core.bnkcore.models.exchange.ExchangeTicketResponseInfo

class ChooseNewTicketAdapter : RecyclerView.Adapter<ChooseNewTicketViewHolder>() {
    /**
     * This is null before the first setItemList call, so getItemCount falls back to 0 and no row
     * is bound.
     */
    private var mExchangeTicketList: List<ExchangeTicketResponseInfo>? = null

    fun setItemList(exchangeTicketList: List<ExchangeTicketResponseInfo>) {
        this.mExchangeTicketList = exchangeTicketList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mExchangeTicketList?.size ?: 0

    override fun onBindViewHolder(holder: ChooseNewTicketViewHolder, position: Int) {
        mExchangeTicketList?.get(position)?.also { info ->
            holder.setInfo(info)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseNewTicketViewHolder {
        val binding = ItemChooseNewTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseNewTicketViewHolder(binding)
    }

}
