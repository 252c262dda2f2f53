/*
 * Lists ranking entries, with the first entry drawn in its own layout and holder and the others in
 * a second layout and holder. getItemViewType picks the type by position, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the holder back according to that
 * type. setItemList replaces the list and refreshes every row.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnimatedPageBinding
import app.ui.binding.PromoCardBinding
import com.melnevex.core.bnkcore.flow.mission.viewholders.MissionRankingFirstItemViewHolder
import com.melnevex.core.bnkcore.flow.mission.viewholders.MissionRankingItemViewHolder
import com.melnevex.core.bnkcore.models.ttt.TttStatsRankingInfo

class MissionRankingAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_RANKING: Int = 0
    private val TYPE_RANKING_FIRST: Int = 1
    private var statRankingList: List<TttStatsRankingInfo> = emptyList()

    override fun getItemCount(): Int = statRankingList.size

    /**
     * Position 0 gives type 1 (the first-place layout), and every other position gives type 0.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_RANKING_FIRST else TYPE_RANKING

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is safe only as long as onCreateViewHolder keeps the same pairing of type to
        // holder class. Changing one without the other throws ClassCastException.
        if (holder.itemViewType == TYPE_RANKING_FIRST) { (holder as MissionRankingFirstItemViewHolder).setInfo(statRankingList[position]) }
        else { (holder as MissionRankingItemViewHolder).setInfo(statRankingList[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_RANKING_FIRST) {
            val view = PromoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MissionRankingFirstItemViewHolder(view)
        } else {
            val view = AnimatedPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MissionRankingItemViewHolder(view) }
    }

    fun setItemList(statRankingList: List<TttStatsRankingInfo>) {
        // Keeps the given list reference and redraws all rows, since no finer change is reported.
        this.statRankingList = statRankingList
        this.notifyDataSetChanged()
    }
}
