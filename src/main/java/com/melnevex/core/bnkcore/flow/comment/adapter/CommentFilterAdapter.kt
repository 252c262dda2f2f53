/*
 * Shows comment filter choices in a RecyclerView, one CommentFilterViewHolder per
 * CommentFilterInfo. The owner sets the click listener, then the list with the current choice id.
 * Each bind hands the item, that id and the listener to the holder, which draws the row and
 * reports clicks.
 */
package com.melnevex.core.bnkcore.flow.comment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemCommentFilterBinding

import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.comment.view_holder.CommentFilterViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

class CommentFilterAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var campaignSupportList: List<CommentFilterInfo> = emptyList()
    private var currentId: Int? = null
    private var listener: OnItemClickListener<CommentFilterInfo>? = null

    override fun getItemCount(): Int {
        return campaignSupportList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommentFilterViewHolder).setInfo(campaignSupportList[position], currentId ?: 1, listener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCommentFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentFilterViewHolder(binding)
    }

    /**
     * Posts no change notification, so the list is read only when the adapter first lays out or is
     * told to refresh.
     */
    fun setItemList(campaignSupportList: List<CommentFilterInfo>, currentId: Int) {
        this.campaignSupportList = campaignSupportList
        this.currentId = currentId
    }

    fun setOnitemClickListener(listener: OnItemClickListener<CommentFilterInfo>) {
        this.listener = listener
    }
}
