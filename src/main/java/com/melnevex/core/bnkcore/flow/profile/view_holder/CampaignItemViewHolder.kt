/*
 * Fills a participated-campaign row from CampaignParticipatedItemInfo with the image, stamp icon,
 * title, progress, backer count, coins donated and time left, and opens CampaignDetailActivity on
 * tap. Every binding view is reached with ?., so a view that is null is skipped rather than
 * failing.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.ItemProfileCampaignBinding
import com.melnevex.core.bnkcore.flow.campaign.activities.CampaignDetailActivity
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.models.campaign.CampaignParticipatedItemInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.showCampaignDate
import com.melnevex.core.bnkcore.utils.showCampaignDateDescription
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.getString
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.setVisible

class CampaignItemViewHolder(val binding: ItemProfileCampaignBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info: CampaignParticipatedItemInfo) {
        binding.avatar?.setResizeImageURI(info.imageUrl)
        val stampIcon = info.getCampaignStampIcon(requireContext())
        binding.coverImage?.setImageDrawable(stampIcon)
        // The cover view is shown only when a stamp icon exists. This also resets a visibility
        // left over from a recycled row.
        binding.coverImage?.setVisible(stampIcon != null)

        binding.titleText?.text = info.title
        binding.locationText?.text = "${info.progressPercentage?.toFloat()?.toNumberFormat()}%"
        binding.subtitleText?.text = "${info.currentBackerCount?.toLong() ?: 0}"
        // A null count is treated as 0, and "s" is added only above 1. So 0 or 1 gives the bare
        // label, and 2 gives the label plus "s".
        binding.ratingText?.text = StringBuilder()
                .append(getString(SecondaryResIds.backerLabel))
                .append(if ((info.currentBackerCount?.toLong() ?: 0L) > 1) "s" else "")
                .toString()
        binding.descriptionText?.text = info.userTotalCoinDonated?.toLong()?.toNumberFormat()

        // The callback receives day, hour, minute and second, and uses only the first three to
        // fill priceText and dateText.
        DateTimeDuration.getDuration(info.endAt ?: ""){
            day, hour, minute, second ->
            binding.priceText?.text = showCampaignDate(day, hour, minute).toNumberFormat()
            binding.dateText?.text = showCampaignDateDescription(day, hour, minute)
        }

        binding.root.setOnClickListener {
            val context = requireContext()
            val bundle = Bundle()
            // The id goes into the bundle under "campaignId" as a Long, or 0 when info.id is null.
            bundle.putLong("campaignId", info.id?.toLong() ?: 0)
            val intent = Intent(context, CampaignDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
