/*
 * Lists special reward items in a RecyclerView, creating holders through
 * CampaignRewardViewHolder.create and binding one SpecialRewardItem per row.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.campaign.models.SpecialRewardItem
import com.melnevex.core.bnkcore.flow.campaign.view_holders.CampaignRewardViewHolder

class CampaignRewardsAdapter : RecyclerView.Adapter<CampaignRewardViewHolder>() {
    private var mListCampaignRewardInfo: List<SpecialRewardItem> = emptyList()

    override fun getItemCount(): Int = mListCampaignRewardInfo.size

    override fun onBindViewHolder(holder: CampaignRewardViewHolder, position: Int) {
        holder.setInfo(mListCampaignRewardInfo[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignRewardViewHolder {
        return CampaignRewardViewHolder.create(parent)
    }

    /**
     * Replaces the list outright and redraws every row; an empty list leaves no rows.
     */
    fun setInfo(listCampaignRewardInfo: List<SpecialRewardItem>) {
        this.mListCampaignRewardInfo = listCampaignRewardInfo
        notifyDataSetChanged()
    }

}
