/*
 * Fills one campaign card from a CampaignMainItemInfo and makes the whole card open the campaign
 * detail screen. setInfo is the only entry point, and it writes every bound view on each call, so
 * a recycled holder shows only the item it was last given. Counts and amounts pass through
 * toNumberFormat. The end date is turned into text inside DateTimeDuration's callback. The tier
 * bar takes its range from the target amount and its fill from the backed amount.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.TierCardBinding
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.utils.showCampaignDate
import com.melnevex.core.bnkcore.utils.showCampaignDateDescription
import com.melnevex.core.bnkcore.utils.toJson
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.getString
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.setVisible

class WidgetCampaignListItemDiscoverViewHolder(val binding: TierCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: CampaignMainItemInfo) {
        Log.d("CampaignViewHolder", "Position: " + this.adapterPosition)
        Log.d("CampaignViewHolder", "Info ${this.adapterPosition}: " + info.toJson())

        binding.avatarView?.setResizeImageURI(info.imageUrl)
        // The stamp drawable may be null, and then the badge is hidden so a recycled card does not
        // keep an earlier badge.
        val campaignStampIcon: Drawable? = info.getCampaignStampIcon(this.requireContext())
        binding.badgeImage?.setImageDrawable(campaignStampIcon)
        binding.badgeImage?.setVisible(campaignStampIcon != null)

        binding.nameText?.text = info.title
        binding.countText?.text = "${info.progressPercentage?.toNumberFormat()}%"
        binding.levelText?.text = info.currentBackerCount?.toNumberFormat()
        // The label gets a trailing "s" only when the backer count is above 1: a count of 2 gives
        // the plural, while 1, 0 or null (taken as 0) keeps the singular.
        binding.extraText.text =
                "${this.getString(SecondaryResIds.backerLabel)}${if ((info.currentBackerCount
                                                ?: 0L) > 1) "s" else ""}"
        // A null end date is passed as an empty string, and both date texts are set only inside
        // the callback that getDuration invokes.
        DateTimeDuration.getDuration(info.endAt ?: "") { day, mounth, year, hrm ->
            binding.pointsText?.text = showCampaignDate(day, mounth, year).toNumberFormat()
            binding.rankText?.text = showCampaignDateDescription(day, mounth, year)
        }
        binding.descText?.text = info.getFundedAmountText()
        binding.dateText?.text = info.targetCoinAmount?.toNumberFormat()

        // The bar runs from 0 to the target amount, and a missing target or backed amount falls
        // back to 0.
        binding.tierBar.min = 0L
        binding.tierBar.max = info.targetCoinAmount ?: 0L
        binding.tierBar.progress = info.currentBackedCoinAmount ?: 0L
        binding.tierBar.setPointList(info.getTierPointList(this.requireContext()))
        binding.root.setOnClickListener {
            // Open the campaign detail screen for this item
            val context = this.requireContext()
            val bundle = Bundle()
            // The campaign id goes under the "campaignId" key, and a null id is sent as 0.
            bundle.putLong("campaignId", info.id ?: 0L)
            val intent = Intent(context, CampaignDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
