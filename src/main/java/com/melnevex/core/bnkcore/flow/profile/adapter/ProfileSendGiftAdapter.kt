/*
 * Shows UserMembersRankInfo rows through MemberItemViewHolder, treating a null list the same as an
 * empty one.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMemberBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.MemberItemViewHolder
import com.melnevex.core.bnkcore.models.UserMembersRankInfo

class ProfileSendGiftAdapter(context: Context) : RecyclerView.Adapter<MemberItemViewHolder>() {
    private var mListInfo: List<UserMembersRankInfo>? = null
    private var mContext: Context? = context

    /**
     * Reports zero for both a null and an empty list, so no rows are bound until setInfo has
     * supplied entries.
     */
    override fun getItemCount(): Int {
        return if (mListInfo != null && !mListInfo!!.isEmpty()) {
            mListInfo!!.size
        } else {
            0
        }
    }

    /**
     * Replaces the reference without notifying, so the caller has to request a redraw after
     * changing the data.
     */
    fun setInfo(listInfo: List<UserMembersRankInfo>) {
        mListInfo = listInfo
    }

    override fun onBindViewHolder(holder: MemberItemViewHolder, position: Int) {
        // This guard mirrors getItemCount, so binding is skipped when there is no data.
        if (mListInfo != null && !mListInfo!!.isEmpty()) {
            holder.setInfo(mListInfo!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberItemViewHolder {
        val binding = ItemMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberItemViewHolder(binding)
    }
}
