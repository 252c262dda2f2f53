/*
 * Feeds a RecyclerView of discover sections, one row per entry in a DiscoverSectionInfo's section
 * list, with each row's view chosen from that entry's type string. getItemViewType turns the
 * string into a view-type constant. onCreateViewHolder turns the constant back into a custom
 * column view, finding the matching section again by type and passing it, and sometimes the
 * adapter's promotion and timeline lists, to the view. Data must arrive through setItemList or
 * addItemList before rows are laid out, because row creation asserts that the looked-up section
 * exists. The timeline row's view is kept in a field so later calls can switch its empty, filled
 * and filter states, and the notify helpers reach into attached child views of the host
 * RecyclerView to refresh their nested lists.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.event.RefreshTimelineOnly
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverCampaignListColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnAdsBannerItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnAdsItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnSpecialFansDayAnnouncementItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnSpecialFansDayItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnSpecialFansDayWinnerItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverColumnTopVipFanItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverGamesColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverMemberColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverMiniVideoColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverPostColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverPromotionColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverRankColumnItemView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverViewHolder
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.DiscoverSectionInfo
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.EventBus

/**
 * The stored context is not used for building rows; every view is created from parent.context
 * instead.
 */
class DiscoverAdapter(val context: Context) : RecyclerView.Adapter<DiscoverViewHolder>() {

    /**
     * These are the view-type values. Some share a value: TYPE_LIVE and TYPE_POST are both 9, and
     * TYPE_TIMELINE and TYPE_SCHEDULE are both 2. So in onCreateViewHolder, view type 2 builds the
     * timeline row and 9 builds the live row.
     */
    companion object {
        const val TYPE_THANKYOU = 0
        const val TYPE_SPECIAL_FANS_DAY = 1
        const val TYPE_SCHEDULE = 2
        const val TYPE_PROMOTION = 3
        const val TYPE_GAMES = 4
        const val TYPE_VIDEO = 5
        const val TYPE_RANK = 6
        const val TYPE_MEMBERS = 7
        const val TYPE_RANKING_PROMOTE = 8
        const val TYPE_POST = 9
        const val TYPE_CONTENT_MEMBER_TIMELINE = 10
        const val TYPE_LIVE = 9
        const val TYPE_CONTENT_MEMBER_BATCH_THANKYOU = 11
        const val TYPE_SCHEDULE_MEMBER_LIVE = 12
        const val TYPE_CONTENT_MEMBER_LIVE_PLAYBACK = 13
        const val TYPE_TOP_VIP_FAN = 14
        const val TYPE_CAMPAIGN = 15
        const val TYPE_CAMPAIGN_RESULT = 16
        const val TYPE_ADS_BANNER = 17
        const val TYPE_TIMELINE = 2
        const val TYPE_ADS = 18
        const val TYPE_RECOMMEND_MEDIA_CONTENT = 19
    }

    /**
     * Gives the row count and each row's type string. It is null until data is set, which makes
     * getItemCount return 0.
     */
    private var widgetSectionInfo: DiscoverSectionInfo? = null
    private var discoverPromotionList: ArrayList<DiscoverPromotionListItem> = ArrayList()
    /**
     * Holds the feeds shown inside the timeline row. setItemList clears and refills it in place
     * and addItemList appends to it, so this class never replaces the list object itself.
     */
    var timelineSectionList: ArrayList<TimelineFeeds> = ArrayList()
    /**
     * Last timeline view built by onCreateViewHolder. While it is null, the show, hide and filter
     * helpers change nothing.
     */
    private var mDiscoverTimeline: DiscoverPostColumnItemView? = null
    private var rankView: View? = null
    /**
     * This filter state is read when the timeline row is created; filterItem is the number put
     * into the label.
     */
    private var isFilter: Boolean = false
    private var filterItem: Int = 0
    private var isResetList: Boolean? = true
    private lateinit var timelineList : ArrayList<TimelineFeeds>

    /**
     * Appends another page of timeline feeds and replaces the section info and promotions. It
     * posts no adapter notification and leaves the timeline row's look untouched; refreshing is
     * left to helpers such as notifyTimeline.
     */
    fun addItemList(widgetSectionInfo: DiscoverSectionInfo, discoverPromotionList: ArrayList<DiscoverPromotionListItem>, timelineSection: ArrayList<TimelineFeeds>, isFilter: Boolean, listSize: Int) {
        this.isFilter = isFilter
        filterItem = listSize
        this.widgetSectionInfo = widgetSectionInfo
        this.discoverPromotionList = discoverPromotionList
        this.timelineSectionList.addAll(timelineSection)
        isResetList = false
    }


    /**
     * Replaces all data: the timeline list is emptied and refilled from timelineSection, the
     * timeline row is switched to its empty or filled look, and then every row is redrawn. If no
     * timeline row exists yet, the switch does nothing here and onCreateViewHolder applies the
     * same check later.
     */
    @SuppressLint("CheckResult")
    fun setItemList(widgetSectionInfo: DiscoverSectionInfo, discoverPromotionList: ArrayList<DiscoverPromotionListItem>, timelineSection: ArrayList<TimelineFeeds>, isFilter: Boolean, listSize: Int) {
        timelineList = timelineSection
        this.isFilter = isFilter
        filterItem = listSize
        this.widgetSectionInfo = widgetSectionInfo
        this.discoverPromotionList = discoverPromotionList
        timelineSectionList.clear()
        timelineSectionList.addAll(timelineList)
        isResetList = true
        if (timelineSectionList.isEmpty()) {
            hideTimelineSection()
        } else {
            showTimelineSection()
        }
        notifyDataSetChanged()
    }

    /**
     * Sets the empty-timeline look: itemLayout is shown, and the count and header are hidden with
     * INVISIBLE, which keeps their space. The title is armed so that a tap plays a bounce, then
     * switches to the filled look, posts RefreshTimelineOnly on the default EventBus and redraws
     * every row.
     */
    private fun hideTimelineSection() {

        mDiscoverTimeline?.binding?.itemLayout?.visibility = View.VISIBLE
        mDiscoverTimeline?.binding?.countText?.visibility = View.INVISIBLE
        mDiscoverTimeline?.binding?.headerLayout?.visibility = View.INVISIBLE
        mDiscoverTimeline?.binding?.titleText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.1f, 0, 250) {
                showTimelineSection()
                EventBus.getDefault().post(RefreshTimelineOnly())
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Sets the filled-timeline look: itemLayout is removed and the "Timeline" heading is shown.
     * The header is removed when AppInfoUtils reports IS_BRAND_APP and shown otherwise.
     */
    private fun showTimelineSection() {
        mDiscoverTimeline?.binding?.itemLayout?.visibility = View.GONE
        mDiscoverTimeline?.binding?.countText?.text = "Timeline"
        mDiscoverTimeline?.binding?.countText?.visibility = View.VISIBLE

        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            mDiscoverTimeline?.binding?.headerLayout?.visibility = View.GONE
        } else {
            mDiscoverTimeline?.binding?.headerLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * children lists only the views the RecyclerView currently has attached, so rows that have
     * been scrolled off and detached are not refreshed.
     */
    fun setNotifyTimeline(view: RecyclerView) {

        view.children.forEach {
            if (it is DiscoverPostColumnItemView) {
                it.notifyDataSetChanged()
            }
        }
    }


    /**
     * Every branch that looks up a section by type uses !!. It throws NullPointerException if
     * widgetSectionInfo is null or holds no section of that type. Because the view type came from
     * getItemViewType on the same list, the lookup normally finds the first section with that
     * string.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolder {
        return when (viewType) {
            TYPE_THANKYOU -> {
                DiscoverViewHolder(DiscoverColumnSpecialFansDayWinnerItemView(parent.context))
            }
            TYPE_SPECIAL_FANS_DAY -> {
                val mDiscoverSpecialFans = widgetSectionInfo?.sections?.find { section ->
                    section.type == "batch-ranking-stats-data"
                }!!

                val discoverColumnSpecialFansDayItemView: DiscoverColumnSpecialFansDayItemView = DiscoverColumnSpecialFansDayItemView(parent.context, mDiscoverSpecialFans)
                discoverColumnSpecialFansDayItemView.binding.divider.text = parent.context.getString(SecondaryResIds.specialFansDayTitle)
                DiscoverViewHolder(discoverColumnSpecialFansDayItemView)
            }
            TYPE_TIMELINE -> {


                // Only the first timeline-feed section is used, and the new view replaces whatever
                // mDiscoverTimeline held before.
                val mDiscoverRemindInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "timeline-feed"
                }!!
                mDiscoverTimeline = DiscoverPostColumnItemView(parent.context, mDiscoverRemindInfo, timelineSectionList, discoverPromotionList)

                // Applies the empty or filled look at once, because setItemList may have run
                // before this view existed.
                if (timelineSectionList.isEmpty()) {
                    hideTimelineSection()

                } else {

                    showTimelineSection()

                }

                if (isFilter) {
                    mDiscoverTimeline?.binding?.nameText?.visibility = View.VISIBLE

                    // The label is plural only above one: 3 gives "3 Filters", while 1 gives "1
                    // Filter" and 0 gives "0 Filter".
                    if (filterItem > 1) {
                        mDiscoverTimeline?.binding?.nameText?.text = "$filterItem Filters"

                    } else {
                        mDiscoverTimeline?.binding?.nameText?.text = "$filterItem Filter"
                    }

                } else {
                    mDiscoverTimeline?.binding?.nameText?.visibility = View.GONE

                }
                // Body and divider are hidden on the timeline row in every case.
                mDiscoverTimeline?.binding?.bodyLayout?.visibility = View.GONE
                mDiscoverTimeline?.binding?.divider?.visibility = View.GONE

                DiscoverViewHolder(mDiscoverTimeline)
            }
            TYPE_PROMOTION -> {
                val mDiscoverPromotionInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "promotion-list"
                }!!
                val discoverColumnItemView = DiscoverPromotionColumnItemView(parent.context, mDiscoverPromotionInfo, discoverPromotionList)
                discoverColumnItemView.binding.countText.text = parent.context.getString(SecondaryResIds.promotionTitle)

                DiscoverViewHolder(discoverColumnItemView)
            }
            TYPE_GAMES -> {
                val mDiscoverGameInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "game-list"
                }!!
                val discoverColumnItemView = DiscoverGamesColumnItemView(parent.context, mDiscoverGameInfo)
                discoverColumnItemView.binding.countText.text = parent.context.getString(SecondaryResIds.gamesTitle)

                DiscoverViewHolder(discoverColumnItemView)
            }
            TYPE_VIDEO -> {
                val mDiscoverMiniVideoInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "mini-video-list"
                }!!
                val discoverColumnItemView = DiscoverMiniVideoColumnItemView(parent.context, mDiscoverMiniVideoInfo)
                discoverColumnItemView.binding.countText.text = parent.context.getString(SecondaryResIds.miniVideoTitle)
                DiscoverViewHolder(discoverColumnItemView)
            }
            TYPE_RANK -> {
                val mDiscoverRankInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "stats-data"
                }!!
                val rankColumnView = DiscoverRankColumnItemView(parent.context, mDiscoverRankInfo)

                rankColumnView.binding.textOne.text = parent.context.getString(SecondaryResIds.rankTitle)
                rankColumnView.binding.thirdLayout.visibility = View.VISIBLE

                DiscoverViewHolder(rankColumnView)
            }
            TYPE_MEMBERS -> {
                val mDiscoverMemberInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "member-list-data"
                }!!
                val discoverColumnItemView = DiscoverMemberColumnItemView(parent.context,
                        mDiscoverMemberInfo)
                discoverColumnItemView.binding.countText.text = parent.context.getString(SecondaryResIds.membersTitle)
                DiscoverViewHolder(discoverColumnItemView)
            }
            TYPE_RANKING_PROMOTE -> {
                // The view is built first, and the batch-ranking-promote section is then passed in
                // through setInfo rather than the constructor.
                val discoverColumnSpecialFansDayAnnouncementItemView: DiscoverColumnSpecialFansDayAnnouncementItemView = DiscoverColumnSpecialFansDayAnnouncementItemView(parent.context)
                val mDiscoverRankingPromoteInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "batch-ranking-promote"
                }!!
                discoverColumnSpecialFansDayAnnouncementItemView.setInfo(mDiscoverRankingPromoteInfo)
                DiscoverViewHolder(discoverColumnSpecialFansDayAnnouncementItemView)
            }
            TYPE_LIVE -> {
                val mDiscoverLiveInfo = widgetSectionInfo?.sections?.find { section ->
                    section.type == "member-live-list"
                }!!
                val discoverColumnItemView = DiscoverColumnItemView(parent.context,
                        mDiscoverLiveInfo)
                discoverColumnItemView.binding.countText.text = parent.context.getString(SecondaryResIds.liveTitle)
                DiscoverViewHolder(discoverColumnItemView)
            }
            TYPE_CAMPAIGN -> {
                val discoverColumnItemView = DiscoverCampaignListColumnItemView(parent.context)
                // The title and "See All" label are fixed strings, not string resources.
                discoverColumnItemView.binding.countText.text = "Campaign"
                discoverColumnItemView.binding.statusText.text = "See All"
                DiscoverViewHolder(discoverColumnItemView)
            }
            TYPE_TOP_VIP_FAN -> {
                // This row and the two ads rows below are built without any section object;
                // setupView is called on each one before it is wrapped.
                val discoverColumnTopVipFanItemView: DiscoverColumnTopVipFanItemView = DiscoverColumnTopVipFanItemView(parent.context)
                discoverColumnTopVipFanItemView.setupView()
                DiscoverViewHolder(discoverColumnTopVipFanItemView)
            }
            TYPE_ADS_BANNER -> {
                val discoverColumnItemView = DiscoverColumnAdsBannerItemView(parent.context)
                discoverColumnItemView.setupView()
                DiscoverViewHolder(discoverColumnItemView)
            }
            TYPE_ADS -> {
                val discoverColumnItemView = DiscoverColumnAdsItemView(parent.context)
                discoverColumnItemView.setupView()
                DiscoverViewHolder(discoverColumnItemView)
            }
            else -> {
                DiscoverViewHolder(DiscoverColumnSpecialFansDayWinnerItemView(parent.context))
            }
        }
    }

    /**
     * Binding passes no position data to the views, since rows receive their content at creation.
     * It makes two adjustments. When the timeline is empty, the row at the last section index gets
     * a 100-pixel bottom margin on its footer if that row is a DiscoverColumnItemView. Any
     * timeline row has initial() called on every bind.
     */
    override fun onBindViewHolder(holder: DiscoverViewHolder, position: Int) {
        //On latest position
        if(timelineSectionList.isEmpty()) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1). If sections is null, lastIndex
            // is null and the comparison is false.
            if(holder.adapterPosition == widgetSectionInfo?.sections?.lastIndex) {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, 0, 100)

                (holder.itemView as? DiscoverColumnItemView)?.binding?.footerLayout?.setLayoutParams(params)
            }
        }
        (holder.itemView as? DiscoverPostColumnItemView)?.initial()
    }

    /**
     * Shows or hides the filter count label on the current timeline row, then refreshes every
     * attached timeline row.
     */
    private fun setFilterTimeline(isFilter: Boolean, item: Int, rv: RecyclerView) {
        if (isFilter) {
            mDiscoverTimeline?.binding?.nameText?.visibility = View.VISIBLE
            mDiscoverTimeline?.binding?.nameText?.text = "$item Filters"

        } else {
            mDiscoverTimeline?.binding?.nameText?.visibility = View.GONE

        }
        setNotifyTimeline(rv)
    }

    /**
     * Passes the campaign to every attached campaign row; detached rows are skipped.
     */
    fun notifyCampaignItem(view: RecyclerView, supportedCampaignInfo: CampaignParticipatedItemInfo) {
        view.children.forEach {
            if (it is DiscoverCampaignListColumnItemView) {
                it.notifyCampaignItem(supportedCampaignInfo)
            }
        }
    }

    /**
     * Pairs with addItemList: after new feeds are appended, each attached timeline row is told
     * about them through notifyItemRangeInserted(size).
     */
    fun notifyTimeline(view: RecyclerView, size: Int) {
        view.children.forEach {
            if (it is DiscoverPostColumnItemView) {
                it.notifyItemRangeInserted(size)
            }
        }
    }

    /**
     * Stops at the first attached timeline row. Because forEach is inline, return leaves the whole
     * function, so at most one row is notified.
     */
    fun notifyTimelineItemChanged(recyclerView: RecyclerView, timelineId: Long) {
        recyclerView.children.forEach {
            if (it is DiscoverPostColumnItemView) {
                it.notifyItemChanged(timelineId)
                return
            }
        }
    }

    /**
     * Maps the section's type string to a view type. For example, "timeline-feed" gives 2, and
     * "game-list" gives TYPE_ADS (18). "promotion-list" gives TYPE_ADS_BANNER (17) when promotions
     * exist and -1 when the list is empty. Unknown or null types give -1, and get(position) throws
     * if position is past the end of the list.
     */
    override fun getItemViewType(position: Int): Int {

        return when (widgetSectionInfo?.sections?.get(position)?.type) {
            "batch-ranking-latest-data" -> {
                TYPE_THANKYOU
            }
            "batch-ranking-stats-data" -> {
                TYPE_SPECIAL_FANS_DAY
            }
            "timeline-feed" -> {
                TYPE_TIMELINE
            }
            "promotion-list" -> {
                if (discoverPromotionList.isEmpty()) {
                    -1
                } else {
                    TYPE_ADS_BANNER
                }
            }
            "game-list" -> {
                TYPE_ADS
            }
            "mini-video-list" -> {
                TYPE_VIDEO
            }
            "stats-data" -> {
                TYPE_RANK
            }
            "member-list-data" -> {
                TYPE_MEMBERS
            }
            "batch-ranking-promote" -> {
                TYPE_RANKING_PROMOTE
            }
            "member-live-list" -> {
                TYPE_LIVE
            }
            "summary-rank" -> {
                TYPE_TOP_VIP_FAN
            }
            "campaign-list" -> {
                TYPE_CAMPAIGN
            }
            "ads-banner" -> {
                TYPE_ADS_BANNER
            }
            "ads" -> {
                TYPE_ADS
            }
            else -> -1
        }
    }

    /**
     * One row per section, or 0 before any data is set.
     */
    override fun getItemCount(): Int {
        return widgetSectionInfo?.sections?.size ?: 0
    }

}
