/*
 * Binds each promotion list item to a card-grid row, one row per entry in widgetMiniVideoInfo, in
 * list order.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardGridItemBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetPromotionItemDiscoverViewHolder
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem

class WidgetPromotionItemDiscoverAdapter constructor(var widgetMiniVideoInfo: List<DiscoverPromotionListItem>) : RecyclerView.Adapter<WidgetPromotionItemDiscoverViewHolder>() {
    override fun getItemCount(): Int {
        // The field is named widgetMiniVideoInfo but holds DiscoverPromotionListItem entries; an
        // empty list gives no rows.
        return widgetMiniVideoInfo.size
    }

    override fun onBindViewHolder(holder: WidgetPromotionItemDiscoverViewHolder, position: Int) {
        holder.setInfo(widgetMiniVideoInfo[position])
        // Marking the holder non-recyclable keeps RecyclerView from reusing its views for another
        // position.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetPromotionItemDiscoverViewHolder {
        return WidgetPromotionItemDiscoverViewHolder(CardGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}
