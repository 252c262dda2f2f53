/*
 * Shows GreetingTicketAvailableInfo entries as CardItemBinding rows, with each bound row passing
 * its entry to RedeemTicketViewHolder.setInfo. The list is only replaced as a whole through
 * setItemList, which redraws every row, so there is no per-item insert or change notification.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import com.melnevex.core.bnkcore.flow.greeting.viewholder.RedeemTicketViewHolder
import com.melnevex.core.bnkcore.models.greeting.GreetingTicketAvailableInfo

class RedeemTicketAdapter(private val mContext: Context) : RecyclerView.Adapter<RedeemTicketViewHolder>() {
    private var infoList: List<GreetingTicketAvailableInfo> = listOf()

    /**
     * Keeps the given list as it is; an empty list leaves the RecyclerView with no rows.
     */
    fun setItemList(result: List<GreetingTicketAvailableInfo>){
        infoList = result
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemTicketViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RedeemTicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RedeemTicketViewHolder, position: Int) {
        holder.setInfo(infoList[position])
    }
}
