/*
 * Renders one sort option whose text comes from currentType and position rather than from
 * sortingInfo. The option is coloured as selected when position equals currentSort. Taps send
 * sortingInfo and position to the listener stored by setOnCLickListener.
 */
package com.melnevex.core.bnkcore.flow.collection.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.TitleTextBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

class SortingListViewHolder(private val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root) {

    var mListener: OnItemClickListener<String>? = null

    fun setInfo(sortingInfo: String, position: Int, currentSort: Int?, currentType: Int?) {
        // Type 0 has two labels, and every position other than 0 reads "Oldest". Types 1 and 2 map
        // positions 0 to 3. Other positions, other types or a null type leave the text unchanged,
        // so a recycled holder keeps its previous row's label.
        when (currentType) {
            0 -> {
                when (position) {
                    0 -> binding.textLabel.text = "Newest"
                    else -> binding.textLabel.text = "Oldest"
                }
            }
            1 -> {
                when (position) {
                    0 -> binding.textLabel.text = "Newest"
                    1 -> binding.textLabel.text = "Oldest"
                    2 -> binding.textLabel.text = "Member name A-Z"
                    3 -> binding.textLabel.text = "Member Name Z-A"
                }
            }
            2 -> {
                when (position) {
                    0 -> binding.textLabel.text = "Newest"
                    1 -> binding.textLabel.text = "Oldest"
                    2 -> binding.textLabel.text = "Title name A-Z"
                    3 -> binding.textLabel.text = "Title Name Z-A"
                }
            }
        }

        // A null currentSort leaves every row in the unselected colour.
        if (currentSort != null && position == currentSort) {
            binding.textLabel.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textSelected))
        } else {
            binding.textLabel.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textUnselected))
        }

        binding.root.setOnClickListener {
            // This throws NullPointerException if no listener was set before the tap.
            mListener!!.onClicked(sortingInfo, position)
        }
    }

    fun setOnCLickListener(listener: OnItemClickListener<String>) {
        mListener = listener
    }
}
