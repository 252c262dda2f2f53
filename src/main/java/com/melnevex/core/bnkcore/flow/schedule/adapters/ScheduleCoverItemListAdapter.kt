/*
 * Shows member items, one per MemberProfile, each inflated from SimpleImageBinding. setItemList
 * replaces the whole list and redraws every row, and each bind only hands the member at that
 * position to ScheduleCoverItemListItemViewHolder. This adapter sets no click handling.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleImageBinding
import com.melnevex.core.bnkcore.flow.schedule.view_holders.ScheduleCoverItemListItemViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile

class ScheduleCoverItemListAdapter : RecyclerView.Adapter<ScheduleCoverItemListItemViewHolder>() {

    private var memberList = emptyList<MemberProfile>()

    override fun getItemCount(): Int {
        return memberList.size
    }

    fun setItemList(memberList: List<MemberProfile>) {
        this@ScheduleCoverItemListAdapter.memberList = memberList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ScheduleCoverItemListItemViewHolder, position: Int) {
        holder.setInfo(memberList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleCoverItemListItemViewHolder {
        val binding = SimpleImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleCoverItemListItemViewHolder(binding)
    }
}
