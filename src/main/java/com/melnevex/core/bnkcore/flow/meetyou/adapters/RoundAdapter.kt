/*
 * Shows one row per Round: its date as the title, a fixed time-zone subtitle and a nested
 * five-column grid of that date's time slots drawn by TimeSlotAdapter. Rows are diffed by date.
 * Each bind builds a fresh TimeSlotAdapter whose index callback looks up the tapped slot in the
 * Round. It then sends a RoundSelected with this adapter's round string, the date and the slot to
 * onItemClick.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextRecyclerBinding
import com.melnevex.core.bnkcore.models.meetyou.Round
import com.melnevex.core.bnkcore.models.meetyou.RoundSelected
import com.melnevex.core.bnkcore.share_component.recyclerview.GridItemDecoration
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.extensions.requireContext

class RoundAdapter(private val round: String) :
    ListAdapter<Round, RoundAdapter.ViewHolder>(RoundDiffCallback()) {

    /**
     * Read when a row binds, so set it before submitting data; rows already bound keep whatever
     * listener they saw.
     */
    var onItemClick: TimeSlotAdapter.OnTimeSlotItemClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), round, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    class RoundDiffCallback : DiffUtil.ItemCallback<Round>() {
        override fun areItemsTheSame(oldItem: Round, newItem: Round): Boolean {
            // Two Rounds with the same date count as the same row, and only then are their
            // contents compared with equals.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(oldItem: Round, newItem: Round): Boolean {
            return oldItem == newItem
        }
    }

    class ViewHolder(val binding: TextRecyclerBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        fun bind(
            data: Round?,
            round: String,
            onItemClick: TimeSlotAdapter.OnTimeSlotItemClickListener?
        ) {
            // A null Round leaves the title empty, and its nested list gets no slots.
            binding.titleText?.text = data?.date ?: ""
            binding.subtitleText?.text = "(GMT+7:00)"

            val spanCount = 5
            val padding = 10.toPX(requireContext()).toInt()

            // A new layout manager is set on every bind, so a recycled row never keeps the grid of
            // an earlier date.
            binding.recyclerList?.layoutManager = GridLayoutManager(requireContext(), spanCount)
            // The holder is rebound when recycled; add the spacing decoration only once
            if (binding.recyclerList?.itemDecorationCount == 0) {
                binding.recyclerList?.addItemDecoration(GridItemDecoration(spanCount, padding).apply {
                    includeEdge = false
                })
            }

            // The index is the position in the nested list. If the Round or its slot list is null,
            // nothing is reported.
            val adapter = TimeSlotAdapter { index ->
                data?.timeSlot?.get(index)?.let { timeSlot ->
                    onItemClick?.onTimeSlotItemClick(RoundSelected(round, data.date, timeSlot))
                }
            }

            binding.recyclerList.adapter = adapter
            // Passing null to submitList clears the nested grid rather than keeping the previous
            // date's slots.
            adapter.submitList(data?.timeSlot)
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val binding = TextRecyclerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding)
            }
        }
    }
}
