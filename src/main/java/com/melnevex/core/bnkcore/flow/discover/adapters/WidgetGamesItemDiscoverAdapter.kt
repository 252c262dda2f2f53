/*
 * Shows a list of game entries as grid-item cards, one per list element. Each row is inflated from
 * the card binding and filled by the view holder from the entry at its position.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardGridItemBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetGamesItemDiscoverViewHolder
import com.melnevex.core.bnkcore.models.discover.DiscoverGameListItem

class WidgetGamesItemDiscoverAdapter : RecyclerView.Adapter<WidgetGamesItemDiscoverViewHolder> {
    var widgetMiniVideoInfo: List<DiscoverGameListItem>

    /**
     * The only constructor, so the adapter always starts with a list, which may be empty.
     */
    constructor(widgetMiniVideoInfo: List<DiscoverGameListItem>) {
        this.widgetMiniVideoInfo = widgetMiniVideoInfo
    }

    override fun getItemCount(): Int {
        return widgetMiniVideoInfo.size
    }

    override fun onBindViewHolder(holder: WidgetGamesItemDiscoverViewHolder, position: Int) {
        holder.setInfo(widgetMiniVideoInfo.get(position))
        // Marking each bound holder as not recyclable keeps RecyclerView from returning it to the
        // shared pool for reuse by other positions.
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetGamesItemDiscoverViewHolder {
        val binding = CardGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return WidgetGamesItemDiscoverViewHolder(binding)
    }

}
