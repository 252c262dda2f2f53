/*
 * Shows a list of timeline feed items in a RecyclerView and picks a row view by each item's type
 * string. getItemViewType turns the type into a number and records the position.
 * onCreateViewHolder then builds the row for that number, and post rows are filled from the item
 * at the recorded position, so the two calls must run in that order for the same item.
 * onBindViewHolder refills post rows that now hold another item and sets up promotion columns
 * again; every other row keeps the content it got when it was created.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import res.Strings
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnSpecialFansDayAnnouncementItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverRecommendMediaColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverTimelineColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverTimelineGamesColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverTimelinePromotionColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverViewHolder
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetPostItemDiscoverViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds

/**
 * timelineItem sets the row count and order. memberList goes only to post rows and promotionList
 * only to the promotion column.
 */
class WidgetTimelineDiscoverAdapter(
    val timelineItem: List<TimelineFeeds>,
    val memberList: List<MemberProfile>,
    val promotionList: List<DiscoverPromotionListItem>,
    val memberId: Long
) : RecyclerView.Adapter<DiscoverViewHolder>() {

    // Position of the item whose view type was requested last; used when creating its view holder
    private var adapterPosition: Int? = 0

    override fun getItemCount(): Int {
        return timelineItem.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder reads this value, so it depends on this call having been made for the
        // item it is creating.
        adapterPosition = position
        // Several types share one row class: 10, 11 and 16 become a post row filled by setInfo,
        // while 12 and 13 use setInfoLiveCatchupType with true or false. Any other string gives
        // -1, which becomes an empty post row.
        return when (timelineItem[position].itemType) {
            "content-member-timeline" -> {
                10
            }
            "content-member-batch-thankyou" -> {
                11
            }
            "schedule-member-live" -> {
                12
            }
            "content-member-live-playback" -> {
                13
            }
            "content-member-campaign-result" -> {
                16
            }
            "batch-ranking-promote" -> {
                8
            }
            "recommend-media-content" -> {
                19
            }
            "game-list" -> {
                4
            }
            "promotion-list" -> {
                3
            }
            else -> {
                -1
            }
        }
    }

    override fun onBindViewHolder(viewHolder: DiscoverViewHolder, position: Int) {
        // Post rows and promotion columns are refreshed on bind. A post row is filled again only
        // when it holds another item, and its old content is removed first, since setInfo adds a
        // new child on every call. Every other row keeps the data it was given when it was created.
        val postView = viewHolder.itemView as? WidgetPostItemDiscoverViewHolder
        // The check uses !==, which compares references, so a row holding an equal but separate
        // object is still cleared and refilled.
        if (postView != null && postView.mPostItem !== timelineItem[position]) {
            postView.removeAllViews()
            when (viewHolder.itemViewType) {
                10, 11, 16 -> postView.setInfo(timelineItem[position], memberList)
                12 -> postView.setInfoLiveCatchupType(timelineItem[position], memberList, true)
                13 -> postView.setInfoLiveCatchupType(timelineItem[position], memberList, false)
            }
        }
        // Type 3 rows are set up on every bind, whatever item they show, and
        // setRecyclerViewAdapter runs before initView.
        if (viewHolder.itemViewType == 3) {
            val view = viewHolder.itemView as DiscoverTimelinePromotionColumnItemView
            view.setRecyclerViewAdapter()
            val viewPromotion = viewHolder.itemView as DiscoverTimelinePromotionColumnItemView
            viewPromotion.initView()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolder {
        when (viewType) {
            10 -> {
                val itemView = WidgetPostItemDiscoverViewHolder(parent.context, memberId)
                // The item comes from the recorded position, not from viewType. If that item
                // differs from the one later bound, the mPostItem check in bind replaces the
                // content.
                itemView.setInfo(timelineItem[adapterPosition!!], memberList)
                return DiscoverViewHolder(itemView)
            }
            11 -> {
                val itemView = WidgetPostItemDiscoverViewHolder(parent.context, memberId)
                itemView.setInfo(timelineItem[adapterPosition!!], memberList)
                return DiscoverViewHolder(itemView)
            }
            12 -> {
                val itemView = WidgetPostItemDiscoverViewHolder(parent.context, memberId)
                itemView.setInfoLiveCatchupType(timelineItem[adapterPosition!!], memberList, true)
                return DiscoverViewHolder(itemView)
            }
            13 -> {
                val itemView = WidgetPostItemDiscoverViewHolder(parent.context, memberId)
                itemView.setInfoLiveCatchupType(timelineItem[adapterPosition!!], memberList, false)
                return DiscoverViewHolder(itemView)
            }

            16 -> {
                val itemView = WidgetPostItemDiscoverViewHolder(parent.context, memberId)
                itemView.setInfo(timelineItem[adapterPosition!!], memberList)
                return DiscoverViewHolder(itemView)
            }
            8 -> {
                val itemView = DiscoverColumnSpecialFansDayAnnouncementItemView(parent.context)
                // Column types take the first item of their type in the whole list, not the item
                // at the position, so two such items both show the first one. The !! holds only
                // when viewType came from getItemViewType.
                val model = timelineItem.firstOrNull { it.itemType == "batch-ranking-promote" }
                itemView.setInfo(model!!)
                return DiscoverViewHolder(itemView)
            }

            4 -> {
                val itemView: DiscoverTimelineColumnItemView = DiscoverTimelineGamesColumnItemView(
                    parent.context,
                    timelineItem.firstOrNull { it.itemType == "game-list" }!!
                )
                itemView.binding.countText.text =
                    parent.context.getString(Strings.discover_games_column)
                return DiscoverViewHolder(itemView)
            }

            3 -> {
                val itemView: DiscoverTimelineColumnItemView =
                    DiscoverTimelinePromotionColumnItemView(
                        parent.context, timelineItem.firstOrNull { it.itemType == "promotion-list" }!!,
                        promotionList
                    )
                itemView.binding.countText.text =
                    parent.context.getString(Strings.discover_promotion_column)
                return DiscoverViewHolder(itemView)
            }

            19 -> {
                // Type 19 gets no feed item, either here or in bind. Its header is the literal
                // text set below.
                val view = DiscoverRecommendMediaColumnItemView(parent.context, true, true)
                view.binding.countText.text = "Video"
                return DiscoverViewHolder(view)
            }

            else -> {
                // The row for -1 stays empty: bind clears it but no case fills it.
                return DiscoverViewHolder(
                    WidgetPostItemDiscoverViewHolder(
                        parent.context,
                        memberId
                    )
                )
            }
        }
    }
}
