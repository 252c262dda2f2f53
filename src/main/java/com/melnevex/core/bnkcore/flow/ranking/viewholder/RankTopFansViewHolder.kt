/*
 * Binds one row of a fan ranking list. setInfo stores the MembersStatsInfo, fills the name and
 * formatted amount, and toggles the animation view on badgeId. It then calls setupRank, which
 * picks a layout from the adapter position. setupRank reads mInfo for the avatar toggle, so the
 * field has to be assigned before it runs. setOnViewProfileClick installs a row click that hands
 * the stored info back to the caller.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RelativeLottieBinding
import app.res.ResourceIdTable
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class RankTopFansViewHolder(val binding: RelativeLottieBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Last item bound by setInfo, read by setupRank and passed to the profile click callback.
     */
    var mInfo: MembersStatsInfo? = null
    var mStatType: Int? = null

    /**
     * The branch is taken on adapterPosition. For example, adapterPosition 1 gets the second-place
     * icon and badge, hides bodyLayout and loads the thumbnail, while 0 or 3 falls to the plain
     * row.
     */
    private fun setupRank(position: Int, thumbnailUrl: String?) {
        // Positions 1 and 2 get the second and third place styles, all others the plain row
        when (adapterPosition) {
            1 -> {
                binding.overlayLayout?.visibility = View.GONE
                binding.playIcon?.visibility = View.VISIBLE
                binding.statusIcon?.visibility = View.VISIBLE
                binding.statusIcon?.setImageResource(ResourceIdTable.rankSecondIcon)
                binding.playIcon?.setImageResource(ResourceIdTable.rankSecondBadge)
                binding.thumbnail?.setResizeImageURI(thumbnailUrl)
                binding.bodyLayout?.visibility = View.GONE
                binding.thumbnail?.visibility = View.VISIBLE
            }
            2 -> {
                binding.overlayLayout?.visibility = View.GONE
                binding.playIcon?.visibility = View.VISIBLE
                binding.statusIcon?.visibility = View.VISIBLE
                binding.statusIcon?.setImageResource(ResourceIdTable.rankThirdIcon)
                binding.playIcon?.setImageResource(ResourceIdTable.rankThirdBadge)
                binding.thumbnail?.setResizeImageURI(thumbnailUrl)
                binding.bodyLayout?.visibility = View.GONE
                binding.thumbnail?.visibility = View.VISIBLE
            }
            else -> {
                binding.overlayLayout?.visibility = View.VISIBLE
                binding.playIcon?.visibility = View.GONE
                binding.statusIcon?.visibility = View.GONE
                binding.bodyLayout?.visibility = View.VISIBLE
                // The plain row loads the image into coverImage instead of thumbnail, which stays
                // hidden.
                binding.coverImage?.setResizeImageURI(thumbnailUrl)
                binding.bodyLayout?.visibility = View.VISIBLE
                binding.thumbnail?.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the avatar's space in the layout when there is
                // no badge.
                if (mInfo?.badgeId != null) {
                    binding.avatarImage.visibility = View.VISIBLE
                } else {
                    binding.avatarImage.visibility = View.INVISIBLE
                }
            }

        }
        // The rank label is one-based, so adapterPosition 4 shows "5".
        binding.titleText?.text = (adapterPosition + 1).toString()
    }

    fun setInfo(mInfo: MembersStatsInfo, statType: Int) {
        this.mInfo = mInfo
        binding.timeText?.text = mInfo.displayName
        // A null stats or amount yields null, which clears the subtitle instead of keeping an old
        // value.
        binding.subtitleText?.text = mInfo.stats?.amount?.let { toNumberFormat(it) }

        if (mInfo.badgeId != null) {
            binding.animationView.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.GONE
        }
        setupRank(adapterPosition, mInfo.thumbnailUrl)
    }

    /**
     * The click reads mInfo with !!, so setInfo must have run before the row can be tapped.
     */
    fun setOnViewProfileClick(callback: (MembersStatsInfo) -> Unit) {
        itemView.setOnClickListener {
            callback.invoke(mInfo!!)
        }
    }
}
