/*
 * Binds one comment filter row. It shows the filter's texts, marks the row with a selected or
 * unselected icon by comparing its id to the applied id, and reports row taps to the listener.
 */
package com.melnevex.core.bnkcore.flow.comment.view_holder

import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIdTable
import app.ui.binding.ItemCommentFilterBinding

import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.extensions.getDrawable

class CommentFilterViewHolder(private val binding: ItemCommentFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: CommentFilterInfo, currentId: Int,  listener: OnItemClickListener<CommentFilterInfo>){
          binding.secondText?.text = info.title
          binding.firstText?.text = info.description

        // Mark the filter that is currently applied
        if (info.id != currentId){
            binding.icon.setImageDrawable(getDrawable(ResourceIdTable.filterUnselectedIcon))
        }else{
            binding.icon.setImageDrawable(getDrawable(ResourceIdTable.filterSelectedIcon))
        }

        binding.root.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind time, so it gives the
            // row's position at that moment.
            listener.onClicked(info, adapterPosition)
        }

    }

}
