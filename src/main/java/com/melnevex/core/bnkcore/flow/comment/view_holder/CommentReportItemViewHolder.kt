/*
 * Binds one report-topic row and keeps the bound model's isSelected flag in step with how the row
 * looks. setInfo stores the model, shows its topic and picks a style. Each of the two style
 * methods sets the background, the text color and the flag together, so an adapter can call them
 * directly to move the highlight.
 */
package com.melnevex.core.bnkcore.flow.comment.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.res.ColorIdTable
import app.res.ResourceIdTable
import app.ui.binding.TextRowBinding

import com.melnevex.core.bnkcore.models.UserReportTopicInfo
import com.melnevex.core.bnkcore.utils.extensions.requireContext

class CommentReportItemViewHolder(private val binding : TextRowBinding) : RecyclerView.ViewHolder(binding.root) {
    private var mInfo: UserReportTopicInfo? = null
    fun setInfo(info: UserReportTopicInfo, position: Int, selectedPosition: Int) {
        mInfo = info
        binding.textView.text = info.topic
        // Selection compares selectedPosition with adapterPosition, and -1 means no topic is
        // chosen. For example, selectedPosition 2 styles only the holder at position 2 as
        // selected.
        when (selectedPosition) {
            -1 -> {
                setTopicUnselected()
            }
            adapterPosition -> {
                setTopicSelected()
            }
            else -> {
                setTopicUnselected()
            }
        }
    }

    fun setTopicSelected() {
        // If setInfo has not run, mInfo is null, so only the view changes and no model flag is
        // set.
        mInfo?.isSelected = true
        binding.textView.background = ContextCompat.getDrawable(
            requireContext(),
            ResourceIdTable.topicSelectedBackground
        )
        binding.textView.setTextColor(
            ContextCompat.getColor(requireContext(), android.R.color.white)
        )
    }

    fun setTopicUnselected() {
        mInfo?.isSelected = false
        binding.textView.background = ContextCompat.getDrawable(
            requireContext(),
            ResourceIdTable.topicUnselectedBackground
        )
        binding.textView.setTextColor(
            ContextCompat.getColor(requireContext(), ColorIdTable.topicUnselectedTextColor)
        )
    }
}
