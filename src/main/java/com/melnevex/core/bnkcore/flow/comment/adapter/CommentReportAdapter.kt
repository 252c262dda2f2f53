/*
 * Lists report topics as single-choice rows and remembers which row is selected. Binding gives
 * each holder its topic, position and the selected position. A tap marks that holder selected,
 * asks the previous row to redraw and hands the tapped topic to the click listener.
 */
package com.melnevex.core.bnkcore.flow.comment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TextRowBinding

import com.melnevex.core.bnkcore.flow.comment.view_holder.CommentReportItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.UserReportTopicInfo

class CommentReportAdapter(context: Context) : RecyclerView.Adapter<CommentReportItemViewHolder>() {
    private var infoList: List<UserReportTopicInfo>? = emptyList()
    private var onItemClickListener: OnItemClickListener<UserReportTopicInfo>? = null
    private var mContext: Context? = null
    /**
     * Adapter position of the selected row; -1 means no row has been tapped yet.
     */
    private var selectedPosition: Int? = -1

    init {
        mContext = context
    }

    override fun getItemCount(): Int {
        return infoList!!.size
    }

    override fun onBindViewHolder(holder: CommentReportItemViewHolder, position: Int) {
        val info: UserReportTopicInfo = infoList!![position]
        holder.setInfo(info, position, selectedPosition!!)

        holder.itemView.setOnClickListener {
            holder.setTopicSelected()
            // Example: with row 2 selected, tapping row 5 notifies row 2, stores 5 and reports
            // topic 5, so row 2 rebinds as unselected; tapping row 5 again changes nothing.
            if (selectedPosition == null || selectedPosition!! != position) {
                // Runs before selectedPosition changes, but the rebind it schedules happens later
                // and so sees the new value.
                notifyItemChanged(selectedPosition!!)
                selectedPosition = holder.adapterPosition
                if (onItemClickListener != null) {
                    onItemClickListener?.onClicked(infoList?.get(position)!!, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentReportItemViewHolder {
        val binding = TextRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CommentReportItemViewHolder(binding)
    }

    fun setItem(infoList: List<UserReportTopicInfo>) {
        this.infoList = infoList
        // Replaces the whole list and rebinds every row, while selectedPosition keeps its old
        // value.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<UserReportTopicInfo>) {
        this.onItemClickListener = onItemClickListener
    }
}
