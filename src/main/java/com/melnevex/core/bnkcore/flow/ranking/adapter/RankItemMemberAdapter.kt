/*
 * Shows a member ranking in a RecyclerView, with the first entry in a larger header row and the
 * other entries in ordinary rows below it. setRankInfo stores the entries along with the stat
 * type, period type and period texts, then refreshes the whole list. onCreateViewHolder and
 * onBindViewHolder read that stored state back by position. Profile clicks on either kind of row
 * go to the listener given through setOnItemClickListener, if one is set.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView


import app.ui.binding.RelativeLottieBinding
import app.ui.binding.ItemRankTopFansHeaderBinding

import com.melnevex.core.bnkcore.flow.ranking.fragment.BaseTopRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.viewholder.RankTopFansHeaderViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.RankTopFansViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.interfaces.OnLoadMoreListener
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.RankPeriodInfo

class RankItemMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val TYPE_ITEM = 1
    var TYPE_HEADER = 0
        private set

    private var mListener: OnItemClickListener<MembersStatsInfo>? = null

    private var firstInfo: MembersStatsInfo? = null
    private var otherInfo: List<MembersStatsInfo> = emptyList()

    //load more
    var onLoadMoreListener: OnLoadMoreListener? = null
    private var mContext: Context? = null

    private var mRankingPeriod: RankPeriodInfo? = null
    private var periodType: Int? = null
    private var statType: Int? = null

    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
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
     * The header counts as one row only when a first entry exists; for example, four entries give
     * 1 + 3 = 4 rows.
     */
    override fun getItemCount(): Int {
        val firstCount = if (firstInfo != null) 1 else 0
        return firstCount + otherInfo.size
    }

    /**
     * Position 0 is always the header type, which fits the data because otherInfo is only filled
     * in the same step that sets firstInfo.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_HEADER) {
            holder as RankTopFansHeaderViewHolder
            // With no period info stored, setPeriod is not called, so a reused header keeps the
            // period text it showed before.
            mRankingPeriod?.let {
                // periodType picks which period text to show; a missing text, or any other period
                // type, shows an empty string.
                if (periodType != null && periodType == BaseTopRankingFragment.LAST_SEVEN_DAYS) {
                    holder.setPeriod(it.sevenDays ?: "")
                } else if (periodType != null && periodType == BaseTopRankingFragment.LAST_THIRTY_YDATS) {
                    holder.setPeriod(it.thirtyDays ?: "")
                } else {
                    holder.setPeriod("")
                }
            }
            firstInfo?.let {
                // statType falls back to 1 while setRankInfo has not yet been called.
                holder.setInfo(it, statType ?: 1)
            }
            // adapterPosition is read when the click happens, not at binding, so it reports the
            // row's current place in the list.
            holder.setOnViewProfileClick { info ->
                mListener?.let { it.onClicked(info, (holder as RankTopFansHeaderViewHolder).adapterPosition) }
            }
        } else if (holder.itemViewType == TYPE_ITEM) {
            holder as RankTopFansViewHolder
            // Row positions are shifted by one for the header: position 2 reads otherInfo[1],
            // which is the third entry passed to setRankInfo.
            val info = otherInfo[position - 1]
            holder.setInfo(info, statType ?: 1)
            holder.setOnViewProfileClick { given ->
                mListener?.let { it.onClicked(given, (holder as RankTopFansViewHolder).adapterPosition) }
            }
        }
    }

    /**
     * Any view type other than header or item also gets the ordinary row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val binding = ItemRankTopFansHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankTopFansHeaderViewHolder(binding)
        } else if (viewType == TYPE_ITEM) {
            val binding = RelativeLottieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankTopFansViewHolder(binding)
        } else {
            val binding = RelativeLottieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RankTopFansViewHolder(binding)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<MembersStatsInfo>) {
        mListener = listener
    }

    /**
     * Stat type, period type and period are stored even when the list is empty, but an empty list
     * leaves the earlier header and rows in place, so the refresh redraws the old entries with the
     * new labels.
     */
    fun setRankInfo(info: List<MembersStatsInfo>, statType: Int, periodType: Int, period: RankPeriodInfo?) {
        this.statType = statType
        this.periodType = periodType
        this.mRankingPeriod = period

        // the first entry is shown in the header, the rest as items
        if (!info.isEmpty()) {
            if (info.size > 1) {
                firstInfo = info[0]
                // subList is a view over the given list, so later changes to the caller's list
                // show up in these rows.
                otherInfo = info.subList(1, info.size)
            } else {
                firstInfo = info[0]
                otherInfo = emptyList()
            }
        }
        // notifyDataSetChanged rebinds every row, header included, each time new data arrives.
        notifyDataSetChanged()
    }
}
