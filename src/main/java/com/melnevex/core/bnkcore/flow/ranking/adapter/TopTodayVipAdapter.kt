/*
 * Shows today's VIP member stats: the first entry uses a separate top-rank layout, and every later
 * entry uses a player card that also receives its position. setItemList replaces the whole list
 * and triggers a full rebind. setOnClickListener stores one listener, and both row kinds forward
 * their member to it on click.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.ranking.viewholder.TopTodayVipItemViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.TopTodayVipTopRankItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import app.ui.binding.ItemTopTodayVipTopRankBinding
import app.ui.binding.PlayerCardBinding

class TopTodayVipAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_HEADER = 1
    private val TYPE_ITEM = 2
    private var listener: OnClickListener<MembersStatsInfo>? = null
    private var mockItem: List<MembersStatsInfo> = emptyList()

    override fun getItemCount(): Int {
        // Returns the list size; an empty list gives 0 either way.
        return if (mockItem.isEmpty()) 0 else mockItem.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_HEADER) {
            (holder as TopTodayVipTopRankItemViewHolder).setInfo(mockItem[position])
            val itemView = holder.itemView
            // The click lambda reads listener at click time, not at bind time. So a listener set
            // after binding still gets clicks, and clicks before any listener is set do nothing.
            itemView?.setOnClickListener { listener?.onClick(mockItem[position]) }
        } else {
            (holder as TopTodayVipItemViewHolder).setInfo(mockItem[position], position)
            holder.itemView?.setOnClickListener { listener?.onClick(mockItem[position]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemTopTodayVipTopRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopTodayVipTopRankItemViewHolder(binding)
            }
            else -> {
                val binding = PlayerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopTodayVipItemViewHolder(binding)
            }
        }

    /**
     * Keeps the given list reference and does not copy it. notifyDataSetChanged then rebinds every
     * row, so the click lambdas capture entries of the new list.
     */
    fun setItemList(mockItem: List<MembersStatsInfo>) {
        this.mockItem = mockItem
        notifyDataSetChanged()
    }

    /**
     * Click Listener
     */
    fun setOnClickListener(listener: OnClickListener<MembersStatsInfo>) {
        this.listener = listener
    }

}
