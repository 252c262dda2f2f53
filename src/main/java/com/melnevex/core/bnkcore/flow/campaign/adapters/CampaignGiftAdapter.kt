/*
 * Shows selectable gift cards for a donation page and reports taps through the default EventBus
 * rather than a listener. The row whose position equals adapterPosition gets the selected card
 * background on bind. Each posted CampaignGiftSelect carries the gift, its row position and the
 * pager page index given to setItemList, so a receiver can tell which page the tap came from.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ItemCampaignGiftBinding
import com.melnevex.core.bnkcore.flow.campaign.Events.CampaignGiftSelect
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignGifts
import com.melnevex.core.bnkcore.flow.campaign.view_holders.CampaignGiftItemViewHolder
import com.melnevex.core.bnkcore.utils.extensions.getColor
import org.greenrobot.eventbus.EventBus

class CampaignGiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var campaignGifts: List<CampaignGifts> = emptyList()
    /**
     * Page index stamped into every select event; it stays -1 until setItemList supplies one.
     */
    private var pagerPosition: Int = -1
    /**
     * Index of the selected row, -1 for none; setting it does not rebind rows, so a notify call is
     * needed to move the highlight.
     */
    var adapterPosition = -1
    
    override fun getItemCount(): Int = campaignGifts.size
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CampaignGiftItemViewHolder) {
            // Only the card background differs between the branches; the info background and
            // status text colour are set the same way in both.
            if (position == adapterPosition) {
                (holder as CampaignGiftItemViewHolder).binding.cardLayout.setBackgroundResource(ResourceIdTable.bgGiftSelected)
                (holder as CampaignGiftItemViewHolder).binding.infoLayout?.setBackgroundResource(ResourceIdTable.bgGiftInfo)
    
                (holder as CampaignGiftItemViewHolder).binding.statusText?.setTextColor(holder.getColor(ColorRes.giftTextColor))
            } else {
                (holder as CampaignGiftItemViewHolder).binding.cardLayout.setBackgroundResource(ResourceIdTable.bgGift)
                (holder as CampaignGiftItemViewHolder).binding.infoLayout?.setBackgroundResource(ResourceIdTable.bgGiftInfo)
                (holder as CampaignGiftItemViewHolder).binding.statusText?.setTextColor(holder.getColor(ColorRes.giftTextColor))
            }
    
            (holder as CampaignGiftItemViewHolder).setInfo(campaignGifts[position])
    
            // The listener captures this bind's position, and setItemList rebinds every row, so
            // captured positions follow the current list.
            holder.binding.root.setOnClickListener {
                EventBus.getDefault().post(CampaignGiftSelect(campaignGifts[position], position, pagerPosition))
            }
        }
    }
    
    fun setItemList(campaignGifts: List<CampaignGifts>, pagerPosition: Int) {
        this.campaignGifts = campaignGifts
        this.pagerPosition = pagerPosition
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCampaignGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignGiftItemViewHolder(binding)
    }
}
