/*
 * Builds a vertical feed of at most three section rows for the live screen: upcoming schedules, a
 * two-column grid of catch-up videos and a ranking pager, with a placeholder row filling gaps.
 * getItemCount and getItemViewType derive the rows from upcommingItems, items and rankItem.
 * onCreateViewHolder and onBindViewHolder turn each type into one of three nested view holders or
 * a PlaceholderViewHolder. Each nested holder hosts its own inner RecyclerView or ViewPager and
 * starts activities from its own context. Clicks on live schedules travel back through listener,
 * while updateItemList changes a schedule's live flag and refreshes the rows.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.ScheduleLiveOnClicked
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverRankItemAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverRankPagerAdapter
import com.melnevex.core.bnkcore.flow.live.activities.AllMemberCatchUpActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.adapters.CatchUpAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.NextLiveAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.ranking.activity.RankingActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.AllMemberLiveSchedulesActivity
import com.melnevex.core.bnkcore.models.CoreMembersStats
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.views.PlaceholderViewHolder
import app.res.AppStyles
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.RankingPageBinding
import app.ui.binding.RecyclerFooterBinding
import app.ui.binding.RecyclerPanelBinding
import app.ui.binding.TabbedTextBinding
import org.greenrobot.eventbus.EventBus

class VideoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type constants also serve as row positions in getItemViewType: position 0 is
     * matched against HEADER, 1 against ITEM and 2 against RANKING. PLACEHOLDER is -1, so it never
     * matches a position and falls to the default branch of onCreateViewHolder.
     */
    val HEADER = 0
    val PLACEHOLDER = -1
    val ITEM = 1
    val RANKING = 2


    /**
     * Set in onAttachedToRecyclerView so the placeholder binding can post work to the list and
     * measure the row above it; it is null until the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Assigning items, upcommingItems or rankItem does not notify the adapter by itself, so the
     * caller has to trigger a refresh after changing them.
     */
    var items: List<LiveVideoData> = emptyList()

    /**
     * updateItemList changes isLive on elements of this list in place and may replace the list
     * with a reordered copy.
     */
    var upcommingItems: List<ScheduleModelInfo> = emptyList()

    var rankItem: CoreMembersStats? = null

    /**
     * Receives schedule clicks forwarded from the upcoming row; while it is null those clicks are
     * dropped.
     */
    var listener: OnItemClickListener? = null

    /**
     * Counts sections, not videos: at most three rows (upcoming, playback, ranking). The playback
     * row is counted whenever either list is non-empty, so upcoming items with no videos still
     * take a second row. That row then resolves to RANKING or PLACEHOLDER in getItemViewType, and
     * rankItem adds no third row, so the ranking is not shown twice.
     */
    override fun getItemCount(): Int {
        var rank_item = 0
        if (upcommingItems.isNotEmpty()) rank_item++
        if (items.isNotEmpty() ||
            (items.isEmpty() && upcommingItems.isNotEmpty())) rank_item++

        if (rankItem != null && (items.isNotEmpty() || upcommingItems.isEmpty())) rank_item++
        return rank_item
    }

    /**
     * Resolves a row by first checking which sections exist. Example: with upcommingItems empty,
     * items non-empty and rankItem set, getItemCount is 2. Position 0 falls to the items check and
     * gives ITEM, and position 1 skips the upcoming branch and gives RANKING. With only upcoming
     * items and no ranking, position 1 gives PLACEHOLDER.
     */
    override fun getItemViewType(position: Int): Int {
        when (position) {
            HEADER -> {
                when {
                    upcommingItems.isNotEmpty() -> return HEADER
                    items.isNotEmpty() -> return ITEM
                    rankItem != null -> return RANKING
                    else -> return PLACEHOLDER
                }
            }
            ITEM -> {
                if (upcommingItems.isNotEmpty()) {
                    if (items.isNotEmpty()) return ITEM
                    if (rankItem != null) return RANKING
                    return PLACEHOLDER
                } else if (rankItem != null) return RANKING
                else {
                    return PLACEHOLDER
                }
            }
            // Position 2 exists only when getItemCount reached three, which needs rankItem. If
            // rankItem is null here, the when yields nothing and the method ends on PLACEHOLDER
            // below.
            RANKING -> if (rankItem != null) return RANKING
            else -> return PLACEHOLDER
        }
        return PLACEHOLDER
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UpCommingLiveViewHolder -> {
                // The inner listener only forwards schedule clicks, because video clicks are
                // handled inside PlaybackViewHolder; that is why onItemClicked is left empty here.
                holder.setInfo(upcommingItems, object : OnItemClickListener {
                    override fun onHeaderItemClick(position: Int, info: ScheduleModelInfo) {
                        listener?.onHeaderItemClick(position = position, info = info)
                    }

                    override fun onItemClicked(position: Int, info: LiveVideoData) {
                    }
                }, items.isNotEmpty())
            }
            is PlaybackViewHolder -> {
                holder.setInfo(items)
            }
            is RankingViewHolder -> {
                // rankItem may be null, in which case initView leaves the pager unconfigured but
                // still sets the title and the click handler.
                holder.initView(rankItem)
            }
            is PlaceholderViewHolder -> {
                holder.setPlaceholderImage(ResourceIdTable.j4)
                holder.setPlaceholderLabel(SecondaryResIds.i1)
                holder.setPlaceholderLabelTextAppearance(AppStyles.j)
                // Only a placeholder in the last row is stretched. The work is posted so it runs
                // after layout, when the row above already has a position and a height.
                if (position + 1 == itemCount) {
                    // Stretch the placeholder to fill the space left below the previous item
                    recyclerView?.post {
                        if (position > 0) {
                            // A placeholder in row 0 has no row above it and keeps its size. If
                            // the previous row has no attached view holder, the lookup gives null
                            // and the height stays as it is.
                            recyclerView?.findViewHolderForAdapterPosition(position - 1)?.let {
                                // The free space is the list height minus the bottom edge of the
                                // previous row. Example: in a 1600 px list whose previous row sits
                                // at y 200 with height 600, 800 px remain, so a 400 px placeholder
                                // grows to 800 while a 900 px one keeps 900.
                                val height = (recyclerView?.height ?: 0) - (it.itemView.y + it.itemView.height).toInt()
                                holder.setLayoutHeight(if (height <= holder.itemView.height) holder.itemView.height else height)
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Any type other than the three known ones, PLACEHOLDER included, produces the shared
     * placeholder holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == HEADER -> UpCommingLiveViewHolder(RecyclerFooterBinding
                .inflateWithParent(LayoutInflater.from(parent.context), parent, false))
            viewType == ITEM -> PlaybackViewHolder(RecyclerPanelBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
            viewType == RANKING -> RankingViewHolder(TabbedTextBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
            else -> PlaceholderViewHolder.create(parent)
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, info: LiveVideoData)
        fun onHeaderItemClick(position: Int, info: ScheduleModelInfo)
    }

    /**
     * Shows three ranking lists as pages of a ViewPager, and its second layout opens
     * RankingActivity with the page being viewed.
     */
    class RankingViewHolder(val binding: TabbedTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun initView(rankItem: CoreMembersStats?) {
            val context = itemView.context
            // parentLayout is never added to the screen. It only gives the three pages a parent
            // for resolving their layout params, since they are inflated without attaching and
            // then handed to the pager adapter.
            val parentLayout = LinearLayout(context)
            val layoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            parentLayout.layoutParams = layoutParam
            // New page views are inflated on every bind, so each bind with a rankItem gives the
            // pager a new adapter and new pages instead of reusing the old ones.
            val giftLayout = RankingPageBinding
                .inflate(LayoutInflater.from(itemView.context), parentLayout, false)
            val likeLayout = RankingPageBinding
                .inflate(LayoutInflater.from(itemView.context), parentLayout, false)
            val chatLayout = RankingPageBinding
                .inflate(LayoutInflater.from(itemView.context), parentLayout, false)

            binding.textOne?.text = context.getString(SecondaryResIds.f3)
            binding.textTwo?.visibility = View.VISIBLE

            rankItem?.let {
                giftLayout.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Each page gets a vertical list built from one category's last7Days data, an icon
                // resource and a title string; a null category passes null to
                // DiscoverRankItemAdapter.
                val adapterGift = DiscoverRankItemAdapter(context,
                    ResourceIdTable.i3, it.gift?.last7Days, context.getString(SecondaryResIds.d1))
                giftLayout.recyclerView.adapter = adapterGift

                likeLayout.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                val adapterLike = DiscoverRankItemAdapter(context,
                    ResourceIdTable.e2, it.like?.last7Days, context.getString(SecondaryResIds.u0))
                likeLayout.recyclerView.adapter = adapterLike

                chatLayout.recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                val adapterChat = DiscoverRankItemAdapter(context,
                    ResourceIdTable.M0, it.coin?.last7Days, context.getString(SecondaryResIds.e0))
                chatLayout.recyclerView.adapter = adapterChat

                binding.viewPager?.apply {
                    visibility = View.VISIBLE
                    // The negative page margin lets neighbouring pages overlap the current one. An
                    // offscreenPageLimit of 3 keeps all three pages created while swiping.
                    pageMargin = (-64).toPX(context).toInt()
                    offscreenPageLimit = 3
                    adapter = DiscoverRankPagerAdapter(context, giftLayout.root, likeLayout.root, chatLayout.root)
                }
            }

            // The activity launch runs as the callback passed to the bounce animation. The extra
            // stores the pager's current page index under RANKING_POSITION, so RankingActivity
            // receives the page that was showing.
            binding.secondLayout?.setOnClickListener { view ->
                BounceAnimationController().playAnimation(view, 1.1f, 0, 250) {
                    val bundle = Bundle()
                    bundle.putInt(RankingActivity.RANKING_POSITION, binding.viewPager.currentItem)
                    val newIntent = Intent(context, RankingActivity::class.java)
                    newIntent.putExtras(bundle)
                    context.startActivity(newIntent)
                }

            }
        }
    }


    /**
     * Shows catch-up videos in a two-column grid, plus a view-all container that opens
     * AllMemberCatchUpActivity.
     */
    class PlaybackViewHolder(val binding: RecyclerPanelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One CatchUpAdapter lives for the whole life of the holder and is reused across binds.
         */
        private var catchUpAdapter: CatchUpAdapter = CatchUpAdapter()
        private var mInfo: List<LiveVideoData>? = null
        /**
         * Read and set by lockClick and cleared 500 ms later by a Handler on the looper of the
         * thread that handled the click.
         */
        private var isLoading = false

        // Ignores repeated clicks for 500 ms
        private fun lockClick(callback: () -> Unit) {
            if (!isLoading) {
                isLoading = true
                callback.invoke()
                Handler().postDelayed({ isLoading = false }, 500)
            }
        }

        /**
         * The view-all container is made visible on every bind, whatever the number of videos. Its
         * clicks go through lockClick, so a fast double tap starts only one activity.
         */
        private fun showViewAllCatchUp() {
            val context = itemView.context
            binding.emptyContainer.visibility = View.VISIBLE
            binding.emptyContainer.setOnClickListener {
                lockClick {
                    val newIntent = Intent(context, AllMemberCatchUpActivity::class.java)
                    context.startActivity(newIntent)
                }
            }
        }

        /**
         * A null info keeps whatever list the adapter already holds. The layout manager, adapter
         * and click listener are set again on each call.
         */
        fun setInfo(info: List<LiveVideoData>?) {
            val context = itemView.context
            mInfo = info
            info?.let {
                catchUpAdapter.setItemList(it)
            }
            binding.recyclerView.apply {
                isNestedScrollingEnabled = false
                layoutManager = GridLayoutManager(context, 2)
                adapter = catchUpAdapter

                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val itemPosition = parent.getChildAdapterPosition(view)
                        val itemData = view.layoutParams as GridLayoutManager.LayoutParams

                        // With two spans and the default span size of one, even adapter positions
                        // sit in the left column and odd ones in the right. Outer edges get 10,
                        // and the gap between columns adds up to 5 + 5 = 10. Example: position 3
                        // is odd, so it gets 5 on the left and 10 on the right. A view with no
                        // adapter position gives -1, and -1 % 2 is -1, so it takes the
                        // right-column margins.
                        val isModEvent = itemPosition % 2 == 0

                        if (isModEvent) {
                            itemData.apply {
                                leftMargin = 10.toPX(parent.context).toInt()
                                rightMargin = 5.toPX(parent.context).toInt()
                                topMargin = 5.toPX(parent.context).toInt()
                                bottomMargin = 5.toPX(parent.context).toInt()
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        } else {
                            itemData.apply {
                                leftMargin = 5.toPX(parent.context).toInt()
                                rightMargin = 10.toPX(parent.context).toInt()
                                topMargin = 5.toPX(parent.context).toInt()
                                bottomMargin = 5.toPX(parent.context).toInt()
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }

                        // Spacing is set through the child's margin layout params rather than
                        // outRect, so the params are assigned back and a new layout is requested
                        // for the view.
                        view.layoutParams = itemData
                        view.requestLayout()
                        view.invalidate()
                    }
                })
            }
            catchUpAdapter.apply {
                setOnClickListener(object : CatchUpAdapter.OnItemClickListener {
                    // Starts PlaybackActivity for the entry at position in the list CatchUpAdapter
                    // supplies. The entry is passed as a Parcelable, with mini-video and
                    // stand-alone mode off and auto-start on.
                    override fun onItemClicked(position: Int, catchUpList: ArrayList<LiveVideoData>) {
                        val bundle = Bundle()
                        bundle.putParcelable("key_playback_info", catchUpList[position])
                        bundle.putBoolean("key_is_mini_video", false)
                        bundle.putBoolean("key_is_stand_alone_mode", false)
                        bundle.putBoolean("key_is_auto_start", true)

                        val newIntent = Intent(context, PlaybackActivity::class.java)
                        newIntent.putExtras(bundle)
                        context.startActivity(newIntent)
                    }

                })
            }
            showViewAllCatchUp()

        }
    }

    /**
     * Lists upcoming and live schedules through a NextLiveAdapter, with a footer that opens
     * AllMemberLiveSchedulesActivity.
     */
    class UpCommingLiveViewHolder(val binding: RecyclerFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var nextLiveAdapter: NextLiveAdapter = NextLiveAdapter()
        private var mInfos: List<ScheduleModelInfo> = emptyList()

        private fun hideViewAllSchedule() {
            binding.footerLayout.visibility = View.GONE
            binding.divider?.visibility = View.GONE
        }

        private fun showViewAllSchedule() {
            val context = itemView.context
            binding.footerLayout.visibility = View.VISIBLE
            binding.divider?.visibility = View.VISIBLE
            binding.footerLayout.setOnClickListener {
                val newIntent = Intent(context, AllMemberLiveSchedulesActivity::class.java)
                context.startActivity(newIntent)
            }

        }

        /**
         * Splits info between the inner adapter's items (not live) and liveItems (live). Within
         * each group the order follows info, which updateItemList keeps sorted with live entries
         * first.
         */
        fun setInfo(info: List<ScheduleModelInfo>, listener: VideoListAdapter.OnItemClickListener, showPlayback: Boolean) {
            this.mInfos = info
            binding.recyclerView.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(itemView.context)
            }
            nextLiveAdapter.apply {
                this.listener = object : NextLiveAdapter.OnItemClickListener {
                    override fun onItemClicked(position: Int, info: ScheduleModelInfo) {
                        // Live entries are forwarded to the outer listener with this row's
                        // adapterPosition, not the index inside the inner list. Other entries are
                        // posted to the default EventBus as a ScheduleLiveOnClicked carrying the
                        // schedule id.
                        if (info.isLive) listener.onHeaderItemClick(position = adapterPosition, info = info)
                        else EventBus.getDefault().post(ScheduleLiveOnClicked(info.id))
                    }
                }

                items = mInfos.filter {
                    !it.isLive
                }
                liveItems = mInfos.filter {
                    it.isLive
                }

            }

            binding.recyclerView.adapter = nextLiveAdapter
            // The footer depends only on schedules that are not live, so when every schedule is
            // live the footer and its divider are hidden.
            if (nextLiveAdapter.items.isNotEmpty()) showViewAllSchedule()
            else hideViewAllSchedule()
        }
    }


    /**
     * Matches schedules by id and changes only isLive on the stored element, so the
     * ScheduleModelInfo objects in upcommingItems are modified in place.
     */
    fun updateItemList(updateItem: ScheduleModelInfo) = when {
        updateItem.isLive -> {
            upcommingItems.forEachIndexed { index, item ->
                if (item.id == updateItem.id) {


                    upcommingItems[index].isLive = updateItem.isLive
                }
            }
            // When a schedule goes live, the list is re-sorted so live schedules come first:
            // sortedByDescending on a Boolean puts true before false and keeps the existing order
            // within each group. The whole adapter is then refreshed, even when no id matched.
            upcommingItems = upcommingItems.sortedByDescending {
                it.isLive
            }
            notifyDataSetChanged()
        }
        else -> {
            // When a schedule goes off air, the element is flagged but not moved. Row 0, which is
            // the upcoming row whenever upcommingItems is non-empty, is rebound once for each
            // matching id, and if nothing matches there is no refresh.
            upcommingItems.forEachIndexed { index, item ->
                if (item.id == updateItem.id) {
                    upcommingItems[index].isLive = updateItem.isLive
                    notifyItemChanged(HEADER)
                }
            }
        }
    }


}
