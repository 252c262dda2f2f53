/*
 * Shows a list of promotions inside the timeline column layout inherited from
 * DiscoverTimelineColumnItemView, using the binding that parent provides. The promotions come in
 * through the constructor, and setRecyclerViewAdapter must then be called to put them on screen.
 * The see-more click hook is overridden to do nothing.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetPromotionItemDiscoverAdapter
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds

class DiscoverTimelinePromotionColumnItemView(context: Context?, widgetTimeline: TimelineFeeds?, val promotionList: List<DiscoverPromotionListItem>) :
    DiscoverTimelineColumnItemView(context, widgetTimeline) {

    override fun initialSeeMoreClick(listener: View.OnClickListener) {
    }

    private fun getAdapter(listItem: List<DiscoverPromotionListItem>): RecyclerView.Adapter<*> =
        WidgetPromotionItemDiscoverAdapter(listItem)

    fun setRecyclerViewAdapter() {
        binding.listView.hasFixedSize()
        // Each call builds a new adapter over the same promotionList and replaces any adapter set
        // before.
        binding.listView.adapter = getAdapter(promotionList)
        (binding.listView.adapter as RecyclerView.Adapter<WidgetPromotionItemDiscoverViewHolder>).notifyDataSetChanged()
        binding.titleText.visibility = View.GONE
    }
}
