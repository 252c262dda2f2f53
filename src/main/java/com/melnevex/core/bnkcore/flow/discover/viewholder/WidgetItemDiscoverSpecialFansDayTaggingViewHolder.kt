/*
 * Styles one entry in a numbered tagging list by where it lies relative to the entry whose text is
 * exactly "Today". setInfo receives the whole list plus the entry's position and looks up today's
 * index on each call. It then picks one of three styles: today, past or upcoming.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.WidgetItemDiscoverSpecialFansDayTaggingBinding
import java.util.ArrayList

class WidgetItemDiscoverSpecialFansDayTaggingViewHolder(val binding: WidgetItemDiscoverSpecialFansDayTaggingBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: ArrayList<String>, position: Int) {
        // indexOf returns -1 when no entry equals "Today", so every position is greater and all
        // entries take the upcoming style. Example: for ["A", "Today", "C"], position 0 is past, 1
        // is today and 2 is upcoming.
        val today = info.indexOf("Today")
        // The shown number is 1-based, so position 0 displays "1".
        binding.subtitleText.text = "${position + 1}"
        binding.titleText.text = info[position]
        // Reset to visible before the branches, because the past branch hides the number and the
        // holder may be reused for a today or upcoming entry.
        binding.subtitleText.visibility = View.VISIBLE
        // Style the entry by where it lies relative to today's entry
        when {
            today == position -> {
                binding.imageView.visibility = View.INVISIBLE
                binding.subtitleText.setBackgroundResource(ResourceIdTable.bgTaggingToday)
                binding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context,
                                                                         ColorRes.taggingToday))
                binding.titleText.setTextColor(ContextCompat.getColor(itemView.context,
                                                                      ColorRes.taggingToday))
                binding.divider.setBackgroundResource(ColorRes.taggingUpcoming)
            }
            today > position -> {
                binding.subtitleText.visibility = View.INVISIBLE
                binding.imageView.visibility = View.VISIBLE

                binding.titleText.setTextColor(ContextCompat.getColor(itemView.context,
                                                                      ColorRes.taggingPast))
                binding.divider.setBackgroundResource(ColorRes.taggingPast)
            }
            today < position -> {
                binding.imageView.visibility = View.INVISIBLE
                binding.subtitleText.setBackgroundResource(ResourceIdTable.bgTaggingUpcoming)
                binding.subtitleText.setTextColor(ContextCompat.getColor(itemView.context,
                                                                         ColorRes.taggingUpcoming))
                binding.titleText.setTextColor(ContextCompat.getColor(itemView.context,
                                                                      ColorRes.taggingUpcoming))
                binding.divider.setBackgroundResource(ColorRes.taggingUpcoming)
                // Only the upcoming branch clears the root click listener, and the other two leave
                // any listener as it was.
                binding.root.setOnClickListener(null)
            }
        }
    }
}
