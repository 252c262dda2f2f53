/*
 * Shows the latest comments in a RecyclerView. Each CommentViewModel goes to a
 * LastCommentItemViewHolder together with the list's item type and whether users may comment. Data
 * arrives only through setItem, which replaces the list and redraws every row.
 */
package com.melnevex.core.bnkcore.flow.comment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.LastCommentItemBinding

import com.melnevex.core.bnkcore.flow.comment.view_holder.LastCommentItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel

class LastCommentAdapter(
    context: Context,
    var isUserCommentAllow: Boolean
) : RecyclerView.Adapter<LastCommentItemViewHolder>() {
    private var infoList: List<CommentViewModel>? = emptyList()
    private var itemType: String? = ""
    private var onItemClickListener: OnItemClickListener<CommentViewModel>? = null
    private var selectedPosition: Int? = -1
    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun getItemCount(): Int {
        return infoList!!.size
    }

    override fun onBindViewHolder(holder: LastCommentItemViewHolder, position: Int) {
        val info: CommentViewModel = infoList!![position]
        // Every row gets the same itemType and permission flag; only the comment differs by
        // position.
        holder.setInfo(info, itemType, isUserCommentAllow)
        // Installs a click handler that does nothing, after setInfo has run, so the row takes taps
        // without acting on them.
        holder.itemView.setOnClickListener { }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastCommentItemViewHolder {
        val binding = LastCommentItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LastCommentItemViewHolder(binding)
    }

    fun setItem(infoList: List<CommentViewModel>, itemType: String?) {
        this.infoList = infoList
        this.itemType = itemType
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<CommentViewModel>) {
        this.onItemClickListener = onItemClickListener
    }
}
