/*
 * Binds one gift-ranking entry from a timeline into a row layout and reports taps on that row.
 * setInfo must run before any tap, because it stores the entry that the click listener later hands
 * to the callback. It also picks the stat badge from statType and the rank display from the
 * holder's adapterPosition. The click listener reads the stored entry only when the row is tapped,
 * so registering it once keeps working after the holder is rebound to another entry.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.models.timeline.TimelineItemGiftStats
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.LottieHeaderBinding
import app.res.ResourceIdTable

class RankItemTimelineViewHolder(
    val binding: LottieHeaderBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Holds the last entry passed to setInfo; it is null until the first bind, and the click
     * listener dereferences it with !!.
     */
    var mInfo: TimelineItemGiftStats? = null
    var mStatType: Int? = null

    fun setInfo(mInfo: TimelineItemGiftStats, statType: Int) {
        this.mInfo = mInfo
        this.mStatType = statType

        val imageUrl = mInfo.imageProfileUrl ?: ""
        // Falls back to nullDisplayName only when userDisplayName is null, and throws if both are
        // null.
        val displayName: String = mInfo.userDisplayName ?: mInfo.nullDisplayName!!

        when (statType) {
            1 -> binding.badge.setImageResource(ResourceIdTable.statTypeOneIcon)
            2 -> binding.badge.setImageResource(ResourceIdTable.statTypeTwoIcon)
            else -> binding.badge.setImageResource(ResourceIdTable.defaultStatTypeIcon)
        }

        // Positions 1 and 2 show a rank icon; every other position shows the rank number
        when (adapterPosition) {
            1 -> {
                // Each branch sets the visibility of every rank view, because a recycled holder
                // keeps whatever the previous bind left visible.
                binding.iconTwo.visibility = View.VISIBLE
                binding.container?.visibility = View.GONE
                binding.textThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE

                binding.iconTwo.setImageResource(ResourceIdTable.rankSecondIcon)
                binding.banner.setImageURI(imageUrl)
                binding.banner.visibility = View.VISIBLE
            }
            2 -> {
                binding.iconTwo.visibility = View.VISIBLE
                binding.container?.visibility = View.GONE
                binding.textThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE

                binding.iconTwo.setImageResource(ResourceIdTable.rankThirdIcon)
                binding.banner.setImageURI(imageUrl)
                binding.banner.visibility = View.VISIBLE
            }
            else -> {
                // The shown rank is the position plus one, so position 98 shows 99 in textThree
                // and position 99 shows 100 in textFour; position 0 also lands here and shows 1.
                if (adapterPosition + 1 >= 100) { // three digits
                    binding.container?.visibility = View.VISIBLE
                    binding.textThree.visibility = View.GONE
                    binding.textFour.visibility = View.VISIBLE
                    binding.textFour.text = (adapterPosition + 1).toString()
                } else {
                    binding.container?.visibility = View.VISIBLE
                    binding.textThree.visibility = View.VISIBLE
                    binding.textFour.visibility = View.GONE
                    binding.textThree.text = (adapterPosition + 1).toString()
                }
                binding.iconTwo.visibility = View.GONE
                binding.banner.setImageURI(imageUrl)
                binding.banner.visibility = View.VISIBLE

            }
        }

        binding.textOne.text = displayName
        // Throws if giftAmount is null.
        binding.textTwo.text = mInfo.giftAmount!!.toNumberFormat()

        if (mInfo.badgeId != null) {
            binding.animationView.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
        }

    }

    fun setOnViewProfileClick(callback: (TimelineItemGiftStats) -> Unit) {
        itemView.setOnClickListener {
            callback.invoke(mInfo!!)
        }
    }
}
