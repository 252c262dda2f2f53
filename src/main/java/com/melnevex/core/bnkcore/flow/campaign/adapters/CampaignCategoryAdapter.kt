/*
 * Lists campaign sort categories as text rows, giving the first row its own background and passing
 * each row the shared click listener and the current type. setItemList does not notify the
 * RecyclerView, so the caller must trigger a refresh after changing the list.
 */
package com.melnevex.core.bnkcore.flow.campaign.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ItemTextBinding
import com.melnevex.core.bnkcore.flow.campaign.view_holders.CampaignCategoryViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.campaign.CampaignSortInfo

class CampaignCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var campaignSupportList: List<CampaignSortInfo> = emptyList()
    private var listener: OnItemClickListener<CampaignSortInfo>? = null
    /**
     * Stays null until setItemList runs; onBindViewHolder asserts it is non-null, so binding
     * before setItemList throws.
     */
    private var currentType: Int? = null

    override fun getItemCount(): Int = campaignSupportList.size

    fun setItemList(campaignSupportList: List<CampaignSortInfo>, mType: Int) {
        this.campaignSupportList = campaignSupportList
        currentType = mType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both branches set a background on every bind, so a recycled view never keeps the
        // first-row background at a later position.
        if (position == 0) {
            holder.itemView.setBackgroundResource(ResourceIdTable.bgCategoryFirst)
        } else {
            holder.itemView.setBackgroundResource(ResourceIdTable.bgCategory)
        }

        if (listener != null) {
            (holder as CampaignCategoryViewHolder).setOnCLickListener(listener!!)
        }
        (holder as CampaignCategoryViewHolder).setInfo(campaignSupportList[position], position, currentType!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CampaignCategoryViewHolder(binding)
    }

    fun setOnitemClickListener(listener: OnItemClickListener<CampaignSortInfo>) {
        this.listener = listener
    }
}
