/*
 * Binds one card in a top VIP list from a member stats entry. It shows the display name and the
 * formatted amount, and it shows the animation view only when the member has a badge. setupRank
 * then styles the card by its zero-based adapter position. Positions 1 and 2 get the second- and
 * third-place icon and badge, with the thumbnail as a cover image. Every other position, including
 * 0, gets the overlay layout and the thumbnail in the small image. The rank number shown is always
 * the position plus one.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.PlayerCardBinding
import app.res.ResourceIdTable

import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class TopTodayVipItemViewHolder(val binding: PlayerCardBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the entry last passed to setInfo, and stays null until the first bind.
     */
    var membersStatsInfo: MembersStatsInfo? = null

    /*Initial*/

    fun setInfo(membersStatsInfo: MembersStatsInfo, position: Int) {
        binding.apply {
            this@TopTodayVipItemViewHolder.membersStatsInfo = membersStatsInfo

            detailText?.text = membersStatsInfo.displayName
            subtitleText?.text = membersStatsInfo.stats?.amount?.toNumberFormat()

            // A non-null badgeId turns on the animation view, whatever its value.
            if (membersStatsInfo.badgeId != null) {
                animationView.visibility = View.VISIBLE
            } else {
                animationView.visibility = View.GONE
            }

            setupRank(position, membersStatsInfo.thumbnailUrl)
        }
    }

    /*Positions 1 and 2 show a rank icon and badge, any other position shows the thumbnail*/

    private fun setupRank(position: Int, thumbnailUrl: String?) = binding.apply {
        // Position 1 maps to the second-place resources and position 2 to the third-place ones.
        // Position 0 and every position from 3 up take the else branch.
        when (position) {
            1 -> {
                overlayLayout?.visibility = View.GONE
                badgeImage?.visibility = View.VISIBLE
                avatarImage?.visibility = View.VISIBLE
                contentLayout?.visibility = View.GONE

                avatarImage?.setImageResource(ResourceIdTable.rankSecondIcon)
                badgeImage?.setImageResource(ResourceIdTable.rankSecondBadge)

                // The cover image is used here, while the else branch hides it and loads the
                // thumbnail into thumbnailImage.
                coverImage?.setResizeImageURI(thumbnailUrl)
                coverImage?.visibility = View.VISIBLE
            }
            2 -> {
                overlayLayout?.visibility = View.GONE
                badgeImage?.visibility = View.VISIBLE
                avatarImage?.visibility = View.VISIBLE
                contentLayout?.visibility = View.GONE

                avatarImage?.setImageResource(ResourceIdTable.rankThirdIcon)
                badgeImage?.setImageResource(ResourceIdTable.rankThirdBadge)

                coverImage?.setResizeImageURI(thumbnailUrl)
                coverImage?.visibility = View.VISIBLE
            }
            else -> {
                overlayLayout?.visibility = View.VISIBLE
                badgeImage?.visibility = View.GONE
                avatarImage?.visibility = View.GONE
                contentLayout?.visibility = View.VISIBLE

                thumbnailImage?.setResizeImageURI(thumbnailUrl)
                coverImage?.visibility = View.GONE
            }
        }

        // The number is one-based. For example, position 0 shows "1" and position 2 shows "3".
        titleText?.text = "${position + 1}"
    }
}
