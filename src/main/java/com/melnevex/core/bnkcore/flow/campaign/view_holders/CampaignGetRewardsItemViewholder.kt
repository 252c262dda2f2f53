/*
 * Shows a reward as a bundled animation, chosen either from a reward's gift sku id or from an
 * asset name passed in directly.
 */
package com.melnevex.core.bnkcore.flow.campaign.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LottieAnimationBinding
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDonateRewardInfo

class CampaignGetRewardsItemViewholder(val binding : LottieAnimationBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(campaignRewards: CampaignDonateRewardInfo?) {
        // Each listed sku id maps to its own asset, while a null reward, a null sku id or any
        // unlisted id falls back to campaign-gift-2.json.
        binding.animationView.setAnimation(
            when (campaignRewards?.giftSkuId) {
                20002L -> "campaign-gift-2.json"
                20003L -> "campaign-gift-3.json"
                20004L -> "campaign-gift-4.json"
                20005L -> "campaign-gift-5.json"
                20014L -> "campaign-gift-6.json"
                20015L -> "campaign-gift-7.json"
                20016L -> "campaign-gift-8.json"
                20017L -> "campaign-gift-9.json"
                20018L -> "campaign-gift-10.json"
                else -> "campaign-gift-2.json"
            }
        )
    }

    /**
     * Uses the given asset name as it is, with no fallback.
     */
    fun setInfo(rewards: String) {
        binding.animationView.setAnimation(rewards)
    }

}
