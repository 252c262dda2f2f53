/*
 * Shows a Discover column of timeline posts, built from the feeds, the promotions and
 * UserManager's member list. Nothing is laid out at construction. The owner calls initial(), which
 * builds the view, gets the members and then installs the adapter. The notify methods act on that
 * adapter or on its visible rows afterwards.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.EventTimelineFilter
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetTimelineDiscoverAdapter
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.EventBus

class DiscoverPostColumnItemView(
    context: Context?,
    section: BaseSectionInfo,
    var timelineSectionList: List<TimelineFeeds>,
    val promotionList: List<DiscoverPromotionListItem>
) : DiscoverColumnItemView(context, section) {

    /*
        Functions
     */
    private fun getAdapter(timelineItem: List<TimelineFeeds>, memberList: List<MemberProfile>): RecyclerView.Adapter<*> {
        return WidgetTimelineDiscoverAdapter(timelineItem, memberList, promotionList, -1L)
    }

    /**
     * Starts from UserManager's cached list, and only an empty non-null list triggers
     * loadMemberprofiles, whose result overwrites memberList. The callback runs once, after that
     * call returns, with whatever memberList holds at that point. A null cache is passed on as
     * null.
     */
    private fun getMemberList(callback: (List<MemberProfile>?) -> Unit) {
        var memberList: List<MemberProfile>? = UserManager.INSTANCE.getMemberList()
        if (memberList?.isEmpty() == true) {
            UserManager.INSTANCE.loadMemberprofiles { memberList = it }
        }
        callback.invoke(memberList)
    }

    private fun setRecyclerViewAdapter(memberList: List<MemberProfile>?) {
        binding.headerLayout.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.1f, 0L, 250L) {
                EventBus.getDefault().post(EventTimelineFilter())
            }
        }

        binding.listView.layoutManager = LinearLayoutManager(context)
        // A null member list leaves the RecyclerView with no adapter.
        binding.listView.adapter = memberList?.let {
            getAdapter(timelineSectionList, it)
        }
    }

    /*
        Public Functions
     */

    fun initial() {
        initView()
        getMemberList { setRecyclerViewAdapter(it) }
    }

    fun notifyDataSetChanged() {
        binding.listView.adapter?.notifyDataSetChanged()
    }

    /**
     * Scans only the currently attached children and refreshes the first one whose post id equals
     * timelineId. Rows that are not attached are left untouched.
     */
    fun notifyItemChanged(timelineId: Long) {
        for (index in 0 until binding.listView.childCount) {
            val view = binding.listView.getChildAt(index)
            if (view is WidgetPostItemDiscoverViewHolder) {
                view.postItem?.id?.let {
                    if (timelineId == it) {
                        view.updateTimelineGift()
                        return
                    }
                }
            }
        }
    }

    /**
     * Expects the adapter's item count to already include the new items. With 15 items and a size
     * of 5, it reports 5 items inserted from position 10.
     */
    fun notifyItemRangeInserted(size: Int) {
        binding.listView.adapter?.let { adapter ->
            val currentItemCount = adapter.itemCount - size
            adapter.notifyItemRangeInserted(currentItemCount, size)
        }
    }

    override fun initialSeeMoreClick(listener: View.OnClickListener) {}
}
