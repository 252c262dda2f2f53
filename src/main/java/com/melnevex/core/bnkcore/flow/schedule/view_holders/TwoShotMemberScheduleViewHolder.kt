/*
 * Hosts a nested slot grid. Each setInfo call builds a fresh slot adapter from the row's context
 * and shows it in two columns.
 */
package com.melnevex.core.bnkcore.flow.schedule.view_holders

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.schedule.adapters.TwoShotmemberScheduleSlotAdapter
import app.ui.binding.ItemTwoShotMemberScheduleBinding

class TwoShotMemberScheduleViewHolder(val binding: ItemTwoShotMemberScheduleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Public, so callers can reach the adapter made by the latest setInfo; null until the first
     * bind.
     */
    var mAdapter: TwoShotmemberScheduleSlotAdapter? = null


    fun setInfo() {
        mAdapter = TwoShotmemberScheduleSlotAdapter(itemView.context)


        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
        binding.recyclerView.adapter = mAdapter
    }

}
