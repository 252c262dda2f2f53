/*
 * Draws a grid of time slot cells, one text view each, diffed by timeSlotId. A slot whose
 * canRedeem is true shows on one line, is clickable, uses the available background and reports its
 * adapter position. Any other slot shows on up to two lines with the sold-out background and no
 * click. The callback gets only an index, so the owner must map it back to a slot, as RoundAdapter
 * does. The nested listener interface carries the resolved RoundSelected outward.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.TextViewBinding
import com.melnevex.core.bnkcore.models.meetyou.RoundSelected
import com.melnevex.core.bnkcore.models.meetyou.TimeSlot

class TimeSlotAdapter(private val onItemClick: ((Int) -> Unit)? = null) :
    ListAdapter<TimeSlot, TimeSlotAdapter.ViewHolder>(TimeSlotDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    class TimeSlotDiffCallback : DiffUtil.ItemCallback<TimeSlot>() {
        override fun areItemsTheSame(oldItem: TimeSlot, newItem: TimeSlot): Boolean {
            return oldItem.timeSlotId == newItem.timeSlotId
        }

        override fun areContentsTheSame(oldItem: TimeSlot, newItem: TimeSlot): Boolean {
            return oldItem == newItem
        }
    }

    class ViewHolder(val binding: TextViewBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        fun bind(data: TimeSlot?, onItemClick: ((Int) -> Unit)?) {
            binding.textView.text = data?.timeOrSoldOut() ?: ""
            // A null slot, or a canRedeem that is null or false, takes the sold-out branch.
            when (data?.canRedeem == true) {
                true -> {
                    binding.textView?.apply {
                        // Each branch sets maxLines, clickability and background, so a recycled
                        // holder never keeps the look of the slot it showed before.
                        maxLines = 1
                        isClickable = true
                        setBackgroundResource(ResourceIdTable.timeSlotAvailable)
                        setOnClickListener {
                            // The position is read at click time, not bind time. It is therefore
                            // current after list changes, and RecyclerView returns NO_POSITION
                            // (-1) if the holder is no longer bound.
                            onItemClick?.invoke(adapterPosition)
                        }
                    }
                }
                false -> {
                    binding.textView?.apply {
                        maxLines = 2
                        isClickable = false
                        setBackgroundResource(ResourceIdTable.timeSlotSoldOut)
                    }
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val textBinding = TextViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(textBinding)
            }
        }
    }

    /**
     * RoundAdapter implements the call path: it receives the round string, date and slot already
     * packed into a RoundSelected.
     */
    interface OnTimeSlotItemClickListener {
        fun onTimeSlotItemClick(round: RoundSelected)
    }
}
