/*
 * Lists member comments in a RecyclerView, filling each row through
 * MemberCommentItemViewHolder.setInfo. The isThankYouType flag is fixed at construction and picks
 * the footer background for every row. An optional long-click listener is handed to each holder.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import databinding.ItemMemberCommentBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.MemberCommentItemViewHolder
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel

class MemberCommentAdapter(val context: Context,
                           val isThankYouType: Boolean) :
    RecyclerView.Adapter<MemberCommentItemViewHolder>() {

    private var onLongClickListener: OnLongClickComment? = null
    /**
     * The adapter owns this list, and setItemList copies entries into it, so later changes to the
     * caller's list do not show until setItemList is called again.
     */
    private var listComment: ArrayList<CommentViewModel> = ArrayList()

    override fun getItemCount(): Int {
        return listComment.size
    }

    fun setItemList(listComment: List<CommentViewModel>) {
        this.listComment.clear()
        this.listComment.addAll(listComment)
        notifyDataSetChanged()
    }

    fun setOnLongClickListener(onLongClickListener: OnLongClickComment?) {
        this.onLongClickListener = onLongClickListener
    }

    override fun onBindViewHolder(holder: MemberCommentItemViewHolder, position: Int) {
        // Both branches set the background, so a recycled row always matches this adapter's type.
        if(isThankYouType){
            holder.binding.footerLayout.background=(ContextCompat.getDrawable(holder.itemView.context,
                ResourceIdTable.thankYouBackground))
        }else{
            holder.binding.footerLayout.background=(ContextCompat.getDrawable(holder.itemView.context,
                ResourceIdTable.commentBackground))
        }
        val comment = listComment[position]
        // The listener may be null, and it is passed to the holder as is.
        holder.setInfo(comment, onLongClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberCommentItemViewHolder {
        val binding = ItemMemberCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberCommentItemViewHolder(binding)
    }
}
