/*
 * Lists past fan-day batches, one row per history entry, with two tap targets in each row. Tapping
 * the info row opens the batch detail screen with the entry's id under KEY_BATCH_ID; tapping the
 * content area opens the member post detail screen for the entry's contentId.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DraweeCardItemBinding
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayHistoryDetailActivity
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayHistoryItemViewHolder
import com.melnevex.core.bnkcore.models.SpecialFansDayHistoryInfo

class SpecialFanDayHistoryAdapter(val historyList: List<SpecialFansDayHistoryInfo>) :
    RecyclerView.Adapter<SpecialFanDayHistoryItemViewHolder>(){

    public override fun getItemCount(): Int {
        return this.historyList.size
    }

    public override fun onBindViewHolder(holder: SpecialFanDayHistoryItemViewHolder, position: Int) {
        // A binding is made from the holder's itemView on each bind to reach the two clickable
        // areas.
        val binding = DraweeCardItemBinding.bind(holder.itemView)
        holder.setInfo(this.historyList.get(position))
        binding.infoRow.setOnClickListener {
            val context = holder.itemView.getContext()
            val b = Bundle()
            // id must be non-null; a null id throws when the row is tapped, not when it is bound,
            // because it is read inside the click handler.
            b.putLong(SpecialFanDayHistoryDetailActivity.KEY_BATCH_ID,
                this.historyList.get(position).id!!)

            val i = Intent(context, SpecialFanDayHistoryDetailActivity::class.java)
            i.putExtras(b)
            context.startActivity(i)
        }
        binding.contentLayout.setOnClickListener {
            val context = holder.itemView.getContext()
            val bundle = Bundle()
            bundle.putString("itemType", "content-member-batch-thankyou")
            // A null contentId is sent as 0 rather than failing.
            bundle.putLong("contentId", this.historyList.get(position).contentId ?: 0L)
            val i = Intent(context, MemberPostDetailActivity::class.java)
            i.putExtras(bundle)
            context.startActivity(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialFanDayHistoryItemViewHolder {
        val binding = DraweeCardItemBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return SpecialFanDayHistoryItemViewHolder(binding)
    }
}
