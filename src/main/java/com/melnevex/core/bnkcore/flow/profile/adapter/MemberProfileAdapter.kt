/*
 * Builds a member profile screen from at most two stacked sections, a horizontal catch-up video
 * strip and a vertical timeline feed, each hosting its own nested RecyclerView. setupCatchupItem
 * and setupTimelineItem replace the data and refresh the whole list. addTimelineItem only appends
 * feeds and relies on setNotifyTimeline to tell the visible nested timeline adapter about the new
 * rows. getItemCount counts the non-empty sections and getItemViewType maps positions to section
 * types, so the catch-up section, when present, is always at position 0.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemMemberProfileSectionBinding

import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetTimelineDiscoverAdapter
import com.melnevex.core.bnkcore.flow.live.activities.MemberCatchUpActivity
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds

/**
 * memberId is handed to the nested timeline adapter; the catch-up section reads member ids from
 * its videos instead.
 */
class MemberProfileAdapter(val memberId: Long) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TIME_LINE = 1

    private var CATCH_UP = 0
    private var catchupList: List<LiveVideoData>? = emptyList()
    private var memberList: List<MemberProfile>? = emptyList()
    var timelineList: ArrayList<TimelineFeeds> = arrayListOf()
    private var promotionList: List<DiscoverPromotionListItem>? = emptyList()

    /**
     * Decides the type from the section count. With one section it is timeline when there are no
     * catch-up videos, else catch-up; with two, position 0 is catch-up and 1 is timeline. For
     * example, three videos and an empty timeline give one section of type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemCount) {
            1 -> {
                if (catchupList.isNullOrEmpty()) TIME_LINE else CATCH_UP
            }
            2 -> {
                when (position) {
                    0 -> CATCH_UP
                    1 -> TIME_LINE
                    else -> CATCH_UP
                }
            }
            else -> CATCH_UP
        }
    }

    /**
     * Appends feeds to the existing list and replaces the members without notifying, so the caller
     * must follow up with setNotifyTimeline to show the new rows.
     */
    fun addTimelineItem(
        timelineList: ArrayList<TimelineFeeds>,
        memberList: List<MemberProfile>
    ) {
        this.timelineList.addAll(timelineList)
        this.memberList = memberList
    }


    /**
     * Counts one row per non-empty section, so the result is 0, 1 or 2; a null or empty catch-up
     * list adds nothing.
     */
    override fun getItemCount(): Int {
        val initCount = 0
        var totalItemCount = initCount
        totalItemCount += if (!catchupList.isNullOrEmpty()) 1 else 0
        totalItemCount += if (timelineList.isNotEmpty()) 1 else 0
        return totalItemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            CATCH_UP -> {
                (holder as MemberProfileCatchupItemViewHolder).setInfo(catchupList)
            }
            TIME_LINE -> {
                (holder as MemberProfileTimelineItemViewHolder).let {
                    it.setInfo(timelineList, memberList, promotionList ?: emptyList(), memberId)
                }
            }
        }
    }

    /**
     * Every type inflates the same section layout; a type other than the two known codes gets a
     * catch-up holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CATCH_UP) {
            val binding =
                ItemMemberProfileSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MemberProfileCatchupItemViewHolder(binding)
        } else if (viewType == TIME_LINE) {
            val binding = ItemMemberProfileSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MemberProfileTimelineItemViewHolder(binding)
        } else {
            val binding =
                ItemMemberProfileSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MemberProfileCatchupItemViewHolder(binding)
        }
    }

    fun setupCatchupItem(catchupList: List<LiveVideoData>) {
        this.catchupList = catchupList
        notifyDataSetChanged()
    }

    fun setupTimelineItem(
        timelineList: ArrayList<TimelineFeeds>,
        memberList: List<MemberProfile>,
        promotionList: List<DiscoverPromotionListItem>,
    ) {
        // Keeps the caller's list by reference, so later addTimelineItem calls append into that
        // same list.
        this.timelineList = timelineList
        this.memberList = memberList
        this.promotionList = promotionList
        notifyDataSetChanged()
    }

    /**
     * Only holders currently attached to the RecyclerView are reached, so a timeline section
     * scrolled off screen gets no notification.
     */
    fun setNotifyTimeline(view: RecyclerView, size: Int) {
        for (i in 0 until (0 until view.childCount).count()) {
            val holder = view.getChildViewHolder(view.getChildAt(i))
            when (holder) {
                is MemberProfileTimelineItemViewHolder -> {
                    holder.notifyData(size)
                }
            }
        }
    }

    /**
     * Hosts the timeline feed in a nested vertical list. Each setInfo builds a fresh
     * WidgetTimelineDiscoverAdapter and layout manager, so a rebind replaces the previous nested
     * adapter and its scroll position.
     */
    class MemberProfileTimelineItemViewHolder(val binding: ItemMemberProfileSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setInfo(
            timelineList: ArrayList<TimelineFeeds>,
            memberList: List<MemberProfile>?,
            promotionList: List<DiscoverPromotionListItem>,
            memberId: Long,
        ) {

            binding.recyclerView?.apply {
                layoutManager = LinearLayoutManager(context)
                val widgetTimelineDiscoverAdapter = WidgetTimelineDiscoverAdapter(
                    timelineList, memberList ?: emptyList(), promotionList, memberId
                )
                adapter = widgetTimelineDiscoverAdapter
            }

        }

        /**
         * Treats the last size items of the nested adapter as newly added: with 30 items and size
         * 10 it reports an insert of 10 rows starting at index 20.
         */
        fun notifyData(size: Int) {
            binding.recyclerView?.let {
                it.adapter?.apply {
                    notifyItemRangeInserted(it.adapter!!.itemCount - size, size)
                }
            }
        }
    }

    /**
     * Hosts the horizontal catch-up strip and a view-all button that opens MemberCatchUpActivity.
     */
    class MemberProfileCatchupItemViewHolder(val binding: ItemMemberProfileSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var isLoading: Boolean = false

        // Runs the callback, then ignores further clicks for 500 ms.
        private fun lockClick(callback: () -> Unit) {
            if (!isLoading) {
                isLoading = true
                callback.invoke()
                Handler().postDelayed({ isLoading = false }, 500)
            }
        }

        private fun showViewAllCatchUp(memberId: Long) {
            val view = itemView
            binding.emptyState?.visibility = View.VISIBLE
            binding.emptyState?.setOnClickListener {
                lockClick {
                    val context = view.context
                    val bundle = Bundle().apply {
                        putLong(MemberCatchUpActivity.KEY_MEMBER_ID, memberId)
                    }
                    val intent = Intent(context, MemberCatchUpActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * Each bind creates a new playback adapter and layout manager. It expects a non-null list,
         * which holds because this section type is only produced when catch-up videos exist.
         */
        fun setInfo(catchupList: List<LiveVideoData>?) {
            val context = itemView.context
            val adapter = MemberProfilePlaybackAdapter(context, false)

            binding.recyclerView?.apply {
                layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }

            adapter.setInfo(ArrayList(catchupList!!))

            adapter.setOnitemClickListener(object : OnItemClickListener<LiveVideoData> {
                // Opens playback for the tapped video and passes it with fixed flags in the intent
                // extras. The lookup uses this bind's list, so the position must index into it.
                override fun onClicked(t: LiveVideoData, position: Int) {
                    catchupList?.let {
                        val context = this@MemberProfileCatchupItemViewHolder.itemView.context
                        val bundle = Bundle().apply {
                            putParcelable(
                                "key_playback_info",
                                it[position]
                            )
                            putBoolean("key_is_mini_video", false)
                            putBoolean("key_is_stand_alone_mode", false)
                            putBoolean("key_is_auto_start", true)
                        }
                        val intent = Intent(context, PlaybackActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            })

            // This section always sits at position 0, so the member id comes from the first video;
            // -1 is used when that lookup yields null.
            val data = catchupList?.get(adapterPosition)
            showViewAllCatchUp(data?.memberId ?: -1L)
        }
    }
}
