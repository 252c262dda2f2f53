/*
 * Lists ranking entries in a RecyclerView, with the top entry as a header card at position 0 and
 * the rest as rows beneath it. setRankInfo records the stat type, the period type and the period
 * texts, splits the given list into firstInfo and otherInfo, and triggers a full rebind. Binding
 * reads only these fields, so no rows appear until setRankInfo has run once. The header and the
 * rows both send profile clicks to the listener from setOnItemClickListener, together with their
 * current adapter position.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.LottieCardBinding
import app.ui.binding.LottieHeaderBinding

import com.melnevex.core.bnkcore.flow.ranking.fragment.BaseTopRankingFragment
import com.melnevex.core.bnkcore.flow.ranking.viewholder.RankHeaderViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.RankItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.interfaces.OnLoadMoreListener
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.RankPeriodInfo

class RankItemAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var TYPE_HEADER = 0
        private set
    val TYPE_ITEM = 1
    private var mContext: Context? = null
    private var firstInfo: MembersStatsInfo? = null
    private var otherInfo = emptyList<MembersStatsInfo>()
    private var mListener: OnItemClickListener<MembersStatsInfo>? = null
    private var count: Int = 0
    private var statType: Int? = null
    private var periodType: Int? = null
    private var mRankingPeriod: RankPeriodInfo? = null

    /**
     * The count is either 0 or 1 + otherInfo.size, because firstInfo is only null when otherInfo
     * is also empty. For example, a 3-entry list gives 1 + 2 = 3 positions.
     */
    override fun getItemCount(): Int {
        var count = otherInfo.size
        if (firstInfo != null) {
            count++
        }
        return count
    }

    /**
     * Only position 0 is the header. Whenever the count is above zero, firstInfo is set, so the
     * header always has data.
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
            val mHeader = holder as RankHeaderViewHolder
            // When period is null, setPeriod is skipped and the header's period text stays as the
            // view had it. Otherwise a periodType matching neither constant clears it.
            if (mRankingPeriod != null) {
                val last7Days = BaseTopRankingFragment.LAST_SEVEN_DAYS
                val last30Days = BaseTopRankingFragment.LAST_THIRTY_YDATS
                when (periodType) {
                    last7Days -> mHeader.setPeriod(mRankingPeriod!!.sevenDays ?: "")
                    last30Days -> mHeader.setPeriod(mRankingPeriod!!.thirtyDays ?: "")
                    else -> mHeader.setPeriod("")
                }
            }
            firstInfo?.let {
                // The fallback to 1 never applies once setRankInfo has run, and rows exist only
                // after it has run.
                mHeader.setInfo(it, statType ?: 1)
            }
            mHeader.setOnViewProfileClick {
                // The position is read at click time, so it stays correct even if the holder has
                // moved; for the header it is 0.
                mListener?.onClicked(it, mHeader.adapterPosition)
            }
        } else if (holder.itemViewType == TYPE_ITEM) {
            val mHolder = holder as RankItemViewHolder
            // Row positions start at 1, so position p binds otherInfo[p - 1]; for example,
            // position 1 binds info[1] of the list passed to setRankInfo.
            mHolder.setInfo(otherInfo[position - 1], statType ?: 1)
            mHolder.setOnViewProfileClick {
                // The position sent is 1 + the row's index into otherInfo. A missing listener
                // drops the click.
                mListener?.onClicked(it, mHolder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are built on LottieHeaderBinding and the header on LottieCardBinding. An unexpected
        // view type is treated as a row.
        return when (viewType) {
            TYPE_ITEM -> {
                val mBinding = LottieHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RankItemViewHolder(mBinding)
            }
            TYPE_HEADER -> {
                val mBinding = LottieCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RankHeaderViewHolder(mBinding)
            }
            else -> {
                val mBinding = LottieHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RankItemViewHolder(mBinding)
            }
        }
    }

    private var totalItemCount: Int = 0

    private var lastVisibleItem: Int = 0

    private var isLoading: Boolean = false

    var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener<MembersStatsInfo>) {
        mListener = listener
    }

    constructor(context: Context, mRecyclerView: RecyclerView) : this() {
        count = 0
        isLoading = true

        mContext = context
    }

    /**
     * The first entry of [info] is shown as the header, the rest as items.
     */
    fun setRankInfo(info: List<MembersStatsInfo>, statType: Int, periodType: Int, period: RankPeriodInfo?) {
        this.statType = statType
        this.periodType = periodType
        this.mRankingPeriod = period
        // An empty list clears the header and the rows.
        if (info.isNotEmpty()) {
            if (info.size > 1) {
                firstInfo = info[0]
                // All entries after the first stay in their order, so otherInfo[k] corresponds to
                // info[k + 1].
                otherInfo = info.subList(1, info.size)
            } else {
                // With a single entry only the header shows: no rows of an earlier list stay.
                firstInfo = info[0]
                otherInfo = emptyList()
            }
        } else {
            firstInfo = null
            otherInfo = emptyList()
        }
        // Because the header and the row count can both change, the whole data set is rebound at
        // once.
        notifyDataSetChanged()
    }
}
