/*
 * Backs a RecyclerView of campaign cards, one CampaignMainItemInfo per row. Callers can replace,
 * clear, append to or patch the list when donation totals change, and each change notifies the
 * RecyclerView so that rows rebind.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.campaign.models.CampaignDoante
import com.melnevex.core.bnkcore.flow.campaign.view_holders.CampaignItemViewHolder
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo

class CampaignAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var campaignList: List<CampaignMainItemInfo> = emptyList()

    override fun getItemCount(): Int = campaignList.size

    fun clearData() {
        campaignList = emptyList()
        notifyDataSetChanged()
    }

    fun setItemList(campaignList: List<CampaignMainItemInfo>) {
        this.campaignList = campaignList
        notifyDataSetChanged()
    }

    /**
     * Overwrites the backed coin amount and backer count on every item whose id matches the
     * donation's campaignId, redrawing all rows on each match. i is bumped before the check, so
     * the third item gives i = 3 and index 2. A null packageGift throws.
     */
    fun updateItemList(updateItem: CampaignDoante) {
        var i = 0
        for (item in this.campaignList) {
            i++

            if (item.id == updateItem.packageGift!!.campaignId) {
                val newTotalCoinAmount = updateItem.totalCampaignDonate
                val newTotalDonator = updateItem.totalDonator
                val updateItemIndex = i - 1
                this.campaignList[updateItemIndex].currentBackedCoinAmount = newTotalCoinAmount
                this.campaignList[updateItemIndex].currentBackerCount = newTotalDonator
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Builds a new combined list and notifies only the appended range: with 5 items and 3 added,
     * lastIndex is 5 and the inserted count is 8 - 5 = 3.
     */
    fun addItemList(campaignList: List<CampaignMainItemInfo>) {
        val lastIndex = this.campaignList.size
        this.campaignList = this.campaignList + campaignList
        notifyItemRangeInserted(lastIndex, this.campaignList.size - lastIndex)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CampaignItemViewHolder).setInfo(campaignList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CampaignItemViewHolder.create(parent)
    }
}
