/*
 * Shows timeline gift stats as a ranking in a RecyclerView, with the first entry in a header row
 * and the remaining entries as ordinary rows. setRankInfo stores the entries, stat type, period
 * type and period texts, then refreshes the whole list. The create and bind callbacks rebuild each
 * row from that stored state by position. Profile clicks on either kind of row go to the listener
 * set through setOnItemClickListener, if one is set.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView


import app.ui.binding.LottieHeaderBinding
import app.ui.binding.ItemRankHeaderTimelineBinding

import com.melnevex.core.bnkcore.flow.ranking.fragment.BaseTopRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.viewholder.RankHeaderTimelineViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.RankItemTimelineViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.RankPeriodInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineItemGiftStats

class RankItemMemberTimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val TYPE_ITEM = 1
    var TYPE_HEADER = 0
        private set

    private var mListener: OnItemClickListener<TimelineItemGiftStats>? = null

    private var firstInfo: TimelineItemGiftStats? = null
    private var otherInfo: List<TimelineItemGiftStats> = emptyList()

    private var mContext: Context? = null

    private var mRankingPeriod: RankPeriodInfo? = null
    private var periodType: Int? = null
    private var statType: Int? = null

    private var count: Int = 0
    private var isLoading: Boolean = false

    constructor(context: Context, mRecyclerView: RecyclerView) {
        count = 0
        isLoading = true
        this.mContext = context
    }

    constructor() {
    }

    /**
     * The header adds one row only when a first entry exists, so a single entry gives 1 row and an
     * empty list gives 0.
     */
    override fun getItemCount(): Int {
        val firstCount = if (firstInfo != null) 1 else 0
        return firstCount + otherInfo.size
    }

    override fun getItemViewType(position: Int): Int {
        // The header always sits at position 0, and every later position is an item row.
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_HEADER) {
            holder as RankHeaderTimelineViewHolder
            // Without stored period info, setPeriod is skipped, and a recycled header keeps its
            // previous period text.
            mRankingPeriod?.let {
                // Seven-day and thirty-day period types pick the matching text; a null text or any
                // other period type shows an empty string.
                if (periodType != null && periodType == BaseTopRankingFragment.LAST_SEVEN_DAYS) {
                    holder.setPeriod(it.sevenDays ?: "")
                } else if (periodType != null && periodType == BaseTopRankingFragment.LAST_THIRTY_YDATS) {
                    holder.setPeriod(it.thirtyDays ?: "")
                } else {
                    holder.setPeriod("")
                }
            }
            firstInfo?.let {
                // An unset statType is passed on as 1.
                holder.setInfo(it, statType ?: 1)
            }
            // The position is taken from adapterPosition at click time, so it follows the row if
            // the list has shifted since binding.
            holder.setOnViewProfileClick { info ->
                mListener?.let { it.onClicked(info, (holder as RankHeaderTimelineViewHolder).adapterPosition) }
            }
        } else if (holder.itemViewType == TYPE_ITEM) {
            holder as RankItemTimelineViewHolder
            // Items are offset by the header row: for entries A, B, C, position 1 binds B and
            // position 2 binds C.
            val info = otherInfo[position - 1]
            holder.setInfo(info, statType ?: 1)
            holder.setOnViewProfileClick { given ->
                mListener?.let { it.onClicked(given, (holder as RankItemTimelineViewHolder).adapterPosition) }
            }
        }
    }

    /**
     * View types other than header and item fall back to the item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val binding = ItemRankHeaderTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankHeaderTimelineViewHolder(binding)
        } else if (viewType == TYPE_ITEM) {
            val binding = LottieHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankItemTimelineViewHolder(binding)
        } else {
            val binding = LottieHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankItemTimelineViewHolder(binding)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<TimelineItemGiftStats>) {
        mListener = listener
    }

    /**
     * Unlike the member adapter, an empty list here clears both the header and the rows, so the
     * list shows nothing.
     */
    fun setRankInfo(info: List<TimelineItemGiftStats>, statType: Int, periodType: Int, period: RankPeriodInfo?) {
        this.statType = statType
        this.periodType = periodType
        this.mRankingPeriod = period

        // the first entry is shown in the header, the rest as items
        if (!info.isEmpty()) {
            if (info.size > 1) {
                firstInfo = info[0]
                // subList gives a view backed by the passed list rather than a copy.
                otherInfo = info.subList(1, info.size)
            } else {
                firstInfo = info[0]
                otherInfo = emptyList()
            }
        } else {
            firstInfo = null
            otherInfo = emptyList()
        }
        // notifyDataSetChanged rebinds all rows, including the header, after each call.
        notifyDataSetChanged()
    }
}
