/*
 * Shows one profile row per member id. setInfo stores the full member list and the ids, then
 * redraws all rows. Each row receives the whole member list plus its own id to render.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileRowBinding
import com.melnevex.core.bnkcore.flow.ticket.view_holders.MemberWhoReceivedItemViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile

class MemberWhoReceivedAdapter : RecyclerView.Adapter<MemberWhoReceivedItemViewHolder>() {
    private var memberList: List<MemberProfile>? = emptyList()
    private var listMemberId: List<Int>? = emptyList()

    /**
     * Both fields start as empty lists and setInfo takes only non-null lists. Within this class,
     * then, the count is the id list size, starting at 0. The fallback of 1 applies only to a null
     * id list.
     */
    override fun getItemCount(): Int {
        return if (listMemberId != null) listMemberId!!.size else 1
    }

    fun setInfo(memberList: List<MemberProfile>, listMemberId: List<Int>) {
        this.memberList = memberList
        this.listMemberId = listMemberId
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberWhoReceivedItemViewHolder, position: Int) {
        holder.setInfo(
            memberList ?: emptyList(), if (this.listMemberId != null) this.listMemberId!![position] else 0
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberWhoReceivedItemViewHolder {
        val binding = ProfileRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberWhoReceivedItemViewHolder(binding)
    }

}
