/*
 * Shows a column of promotion items. The init block builds the inherited view, then fills the list
 * only when promotions exist.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.view.View
import com.melnevex.core.bnkcore.flow.discover.adapters.WidgetPromotionItemDiscoverAdapter
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import androidx.recyclerview.widget.RecyclerView

/**
 * discoverPromotionList is read only once, during init, so assigning a new list afterwards does
 * not refresh the column.
 */
class DiscoverPromotionColumnItemView(context: Context?, widgetLiveInfo: BaseSectionInfo, var discoverPromotionList: List<DiscoverPromotionListItem>) :
    DiscoverColumnItemView(context, widgetLiveInfo) {
    init {
        initView()
        setRecyclerViewAdapter()
    }

    private fun getAdapter(listItem: List<DiscoverPromotionListItem>): RecyclerView.Adapter<*> {
        return WidgetPromotionItemDiscoverAdapter(listItem)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setRecyclerViewAdapter() {
        // With an empty list, no adapter is set and the toolbar keeps whatever visibility initView
        // left it with. With items, the adapter is installed and refreshed, and the toolbar is
        // hidden.
        if (discoverPromotionList.isNotEmpty()) {
            binding.listView.adapter = getAdapter(discoverPromotionList)
            (binding.listView.adapter as RecyclerView.Adapter<WidgetPromotionItemDiscoverViewHolder>).notifyDataSetChanged()
            binding.toolbarLayout.visibility = View.GONE
        }
    }

    override fun initialSeeMoreClick(listener: View.OnClickListener) {}

}
