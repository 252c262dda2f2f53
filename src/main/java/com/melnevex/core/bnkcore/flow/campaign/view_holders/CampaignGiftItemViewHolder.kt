/*
 * Shows one campaign gift with its image loaded by Glide, its title, and its coin amount as
 * formatted text.
 */
package com.melnevex.core.bnkcore.flow.campaign.view_holders

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.ItemCampaignGiftBinding
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts
import com.melnevex.core.bnkcore.utils.toNumberFormat

class CampaignGiftItemViewHolder(val binding: ItemCampaignGiftBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(campaignGift: CampaignGifts) {
        Glide.with(itemView.context).load(campaignGift.imageFileUrl).into(binding.photoView)
        binding.nameText.text = campaignGift.title
        // A missing coin amount is shown as "0".
        binding.statusText.text = campaignGift.coinAmount?.toNumberFormat() ?: "0"
    }
}
