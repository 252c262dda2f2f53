/*
 * Lists MemberProfile rows through ParticipantItemViewHolder, and setItemList swaps the whole list
 * and redraws it. When a click listener is set, it is attached to each row as that row binds and
 * receives that row's member.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemParticipantBinding
import com.melnevex.core.bnkcore.flow.schedule.view_holders.ParticipantItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.MemberProfile

class ParticipantAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnClickMemberItemListener: OnClickListener<MemberProfile>? = null
    private var memberList = emptyList<MemberProfile>()

    override fun getItemCount(): Int {
        return memberList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val participantItemViewHolder = holder as ParticipantItemViewHolder
        participantItemViewHolder.setInfo(memberList[position])
        // A listener set by the caller takes the tap in place of the row's own profile opening.
        mOnClickMemberItemListener?.let { listener ->
            holder.itemView.setOnClickListener { listener.onClick(memberList[position]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParticipantItemViewHolder(binding)
    }

    fun setItemList(memberList: List<MemberProfile>) {
        this@ParticipantAdapter.memberList = memberList
        notifyDataSetChanged()
    }

    /**
     * The listener is attached only during binding, so rows already on screen pick it up only
     * after they are rebound. Setting it before setItemList covers every row.
     */
    fun setOnClickListener(onClickListener: OnClickListener<MemberProfile>) {
        this.mOnClickMemberItemListener = onClickListener
    }
}
