/*
 * Feeds a fixed list of campaign entries into tier-card rows, one row per list element in list
 * order. onCreateViewHolder inflates the card, and onBindViewHolder hands that position's entry to
 * the view holder, which fills in the card. If the list is empty, nothing is shown.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TierCardBinding
import com.melnevex.core.bnkcore.flow.discover.viewholder.WidgetCampaignListItemDiscoverViewHolder
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo

/**
 * campaignListItem is public and mutable; after it is swapped, RecyclerView must be told the data
 * changed before the new items appear.
 */
class WidgetCampaignListItemDiscoverAdapter(var campaignListItem: List<CampaignMainItemInfo>) : RecyclerView.Adapter<WidgetCampaignListItemDiscoverViewHolder>() {

    override fun getItemCount(): Int {
        return campaignListItem.size
    }

    override fun onBindViewHolder(holder: WidgetCampaignListItemDiscoverViewHolder, position: Int) {
        holder.setInfo(campaignListItem[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetCampaignListItemDiscoverViewHolder {
        val binding = TierCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WidgetCampaignListItemDiscoverViewHolder(binding)
    }
}
