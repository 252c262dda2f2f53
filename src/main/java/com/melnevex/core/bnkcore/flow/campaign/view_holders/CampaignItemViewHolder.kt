/*
 * Builds and binds a campaign summary card. create inflates the layout, and setInfo copies the
 * campaign's image, title, stamp icon, progress, backer count, remaining time, funding and tier
 * points into the card's views. Tapping the card opens CampaignDetailActivity with the campaign id
 * in its extras.
 */
package com.melnevex.core.bnkcore.flow.campaign.view_holders

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.ItemCampaignBinding
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.models.campaign.CampaignMainItemInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.showCampaignDate
import com.melnevex.core.bnkcore.utils.showCampaignDateDescription
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.getString
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.setVisible

class CampaignItemViewHolder(val binding: ItemCampaignBinding) : RecyclerView.ViewHolder(binding.summaryCard) {
    /**
     * Set while lockClick's guard is active and cleared by the delayed post, one flag per holder.
     */
    private var isLoading: Boolean = false

    companion object {
        fun create(parent: ViewGroup): CampaignItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the returned view to the parent
            // itself.
            val bannerCardBinding = ItemCampaignBinding.inflate(layoutInflater, parent, false)
            return CampaignItemViewHolder(bannerCardBinding)
        }
    }

    // Runs the callback once and ignores further calls for 500 ms
    private fun lockClick(callback: () -> Unit) {
        if (!this.isLoading) {
            this.isLoading = true
            callback()
            // Handler() posts to the current thread's Looper, so any call made within 500 ms of
            // the accepted one is dropped, and other rows keep their own flags.
            Handler().postDelayed({ this.isLoading = false }, 500L)
        }
    }

    fun setInfo(info: CampaignMainItemInfo) {
        binding.bannerView?.setResizeImageURI(info.imageUrl)
        binding.nameView?.text = info.title
        val icon = info.getCampaignStampIcon(requireContext())

        binding.iconView?.apply {
            setImageDrawable(icon)
            // Visibility follows whether getCampaignStampIcon returned an icon for this campaign.
            setVisible(icon != null)
        }

        binding.countView.text = "${info.progressPercentage?.toNumberFormat()}%"
        binding.levelView?.text = info.currentBackerCount?.toNumberFormat()
        // The suffix is "s" only when the backer count is above 1, and a null count is treated as
        // 0, so 0 or 1 backers get the bare label.
        binding.noteView?.text = "${getString(SecondaryResIds.backerLabel)}${if ((info.currentBackerCount
                ?: 0) > 1
        ) "s" else ""}"
        // A null end time is passed as an empty string, and the callback's day, hour and minute
        // fill the time value and its description, ignoring the fourth value.
        DateTimeDuration.getDuration(info.endAt ?: "") { day, hour, minute, _ ->
            binding.scoreView?.text = showCampaignDate(day, hour, minute).toNumberFormat()
            binding.rankView?.text = showCampaignDateDescription(day, hour, minute)
        }
        binding.statusView?.text = info.getFundedAmountText()
        binding.dateView?.text = info.targetCoinAmount?.toNumberFormat()
        binding.tierBar.min = 0
        // The bar runs from 0 to the target coin amount with the backed amount as progress, so a
        // target of 1000 with 250 backed fills a quarter, and missing values become 0.
        binding.tierBar.max = info.targetCoinAmount ?: 0
        binding.tierBar.progress = info.currentBackedCoinAmount ?: 0
        binding.tierBar.setPointList(info.getTierPointList(requireContext()))
        itemView.setOnClickListener {
            val context = requireContext()
            // A missing id is sent as 0 under the campaignId key.
            val bundle = Bundle().apply { putLong("campaignId", info.id ?: 0) }
            val intent = Intent(context, CampaignDetailActivity::class.java).apply { putExtras(bundle) }
            context.startActivity(intent)
        }
    }
}
