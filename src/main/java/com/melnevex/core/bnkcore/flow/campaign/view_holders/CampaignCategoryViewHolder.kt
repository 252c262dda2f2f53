/*
 * Fills a category row with its display name, colors it as selected when its position matches the
 * caller's current index, and passes taps with the item and position to the listener, which must
 * be set before the first click.
 */
package com.melnevex.core.bnkcore.flow.campaign.view_holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.ItemTextBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.campaign.CampaignSortInfo

class CampaignCategoryViewHolder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    var mListener: OnItemClickListener<CampaignSortInfo>? = null

    /**
     * Example: with position 2 and currentType 2 the row gets the selected color, and any other
     * position gets the normal category color.
     */
    fun setInfo(campaignSupportItem: CampaignSortInfo, position: Int, currentType: Int) {
        binding.titleText.text = campaignSupportItem.displayName
        if (position == currentType) {
            binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.selectedCategoryText))
        } else binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.categoryText))
        itemView.setOnClickListener {
            mListener!!.onClicked(campaignSupportItem, position)
        }
    }

    fun setOnCLickListener(listener: OnItemClickListener<CampaignSortInfo>) {
        this.mListener = listener
    }
}
