/*
 * Shows BlockedUserInfo entries in a RecyclerView, one ItemBinding-based holder per entry that
 * fills itself through setInfo. The list starts empty, so nothing is drawn until setItemList
 * supplies data.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemBinding

import com.melnevex.core.bnkcore.flow.profile.view_holder.BlockedUserItemViewHolder
import com.melnevex.core.bnkcore.models.BlockedUserInfo

class BlockedUserAdapter :
    RecyclerView.Adapter<BlockedUserItemViewHolder>() {

    private var blockedUserList: List<BlockedUserInfo> = emptyList()
    override fun onBindViewHolder(holder: BlockedUserItemViewHolder, position: Int) {
        holder.setInfo(blockedUserList[position])
    }

    override fun getItemCount(): Int = blockedUserList.size

    /**
     * Replaces the whole list by reference and redraws every row; an empty list clears the view.
     */
    fun setItemList(blockedUserList: List<BlockedUserInfo>) {
        this.blockedUserList = blockedUserList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserItemViewHolder {
        val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlockedUserItemViewHolder(binding)
    }
}
