/*
 * Lists participated campaign items in a RecyclerView. The list can be replaced whole, appended
 * to, or updated in place for one item matched by id. Each row is bound through
 * CampaignItemViewHolder from the item at its position.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProfileCampaignBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.CampaignItemViewHolder
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo

class ProfileCampaignAdapter : RecyclerView.Adapter<CampaignItemViewHolder>() {
    private var campaignItem: ArrayList<CampaignParticipatedItemInfo> = arrayListOf()
    private var stampStatus: Int? = 0
    private var mListener: OnItemClickListener<CampaignParticipatedItemInfo>? = null

    override fun getItemCount(): Int {
        return campaignItem.size
    }

    fun addItemList(campaignItem: ArrayList<CampaignParticipatedItemInfo>) {
        this.campaignItem.addAll(campaignItem)
        notifyDataSetChanged()
    }

    /**
     * Keeps the passed list itself rather than a copy, so later addItemList or updateItemList
     * calls also change the caller's list.
     */
    fun setItemList(campaignItem: ArrayList<CampaignParticipatedItemInfo>) {
        this.campaignItem = campaignItem
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<CampaignParticipatedItemInfo>) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: CampaignItemViewHolder, position: Int) {
        holder.setInfo(
            campaignItem[position]
        )

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignItemViewHolder {
        val binding = ItemProfileCampaignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CampaignItemViewHolder(binding)
        return holder
    }


    /**
     * Finds the first item whose id equals the new item's id, swaps the new item in and redraws
     * only that row. If no id matches, both the list and the view stay unchanged. For example,
     * with ids [4, 7, 9] and an update for id 7, index 1 is replaced and only row 1 is notified.
     */
    fun updateItemList(campaignItem: CampaignParticipatedItemInfo) {
        var checkPosition = -1
        for ((index, item) in this.campaignItem.withIndex()) {
            if (item.id == campaignItem.id){
                checkPosition = index
                break
            }
        }

        if (checkPosition != -1){
            this.campaignItem.set(checkPosition, campaignItem)
            notifyItemChanged(checkPosition)
        }

    }


}
