/*
 * Shows a list of donation rewards, each bound to a holder inflated from a Lottie animation
 * layout. The list may be null, in which case the adapter reports zero items.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LottieAnimationBinding
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDonateRewardInfo
import com.melnevex.core.bnkcore.flow.campaign.view_holders.CampaignGetRewardsItemViewholder

class CampaignGetRewardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var campaignRewardsList: List<CampaignDonateRewardInfo>? = null

    override fun getItemCount(): Int = campaignRewardsList?.size ?: 0

    /**
     * Passing null clears the rows; either way the whole list is redrawn.
     */
    fun setItemList(campaignRewardsList: List<CampaignDonateRewardInfo>?) {
        this.campaignRewardsList = campaignRewardsList
        notifyDataSetChanged()
    }

    /**
     * getItemCount is 0 while the list is null, so this only runs with a non-null list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CampaignGetRewardsItemViewholder).setInfo(campaignRewardsList?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LottieAnimationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignGetRewardsItemViewholder(binding)
    }
}
