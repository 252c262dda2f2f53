/*
 * Binds a member's ranking entry into a row layout in one of two ways: setInfo prefers the member
 * profile found by the entry's id, while setCampaignInfo always shows the entry's own thumbnail
 * and name. Both store the entry and stat type for the listener registered by
 * setOnViewProfileClick, which reads the stored entry only when the row is tapped. Both also
 * choose the rank display from the holder's adapterPosition, and they set the image border from
 * either the profile's brand or the entry id. One of the two bind methods must run before the row
 * can be tapped.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.LottieHeaderBinding
import app.res.ResourceIdTable

class RankItemViewHolder(
    val binding: LottieHeaderBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Holds the entry from the most recent setInfo or setCampaignInfo call; it is null before
     * either runs.
     */
    var mInfo: MembersStatsInfo? = null
    var mStatType: Int? = null

    fun setInfo(mInfo: MembersStatsInfo, statType: Int) {
        this.mInfo = mInfo
        this.mStatType = statType

        // This is null when the entry has no id; otherwise it is whatever getMemberProfile returns
        // for that id.
        val memberProfile = mInfo.id?.let { it1 -> it1.getMemberProfile() }
        val imageUrl: String
        val displayName: String

        // A found profile is used only when statType is not 2. For statType 2 the entry's own
        // thumbnail and name are shown even if a profile exists, though the profile's brand still
        // sets the border at positions 1 and 2.
        if (memberProfile != null && statType != 2) {
            imageUrl = memberProfile.profileImageUrl ?: ""
            displayName = memberProfile.displayName ?: ""
            // iconOne is shown only for a profile with a graduatedAt value; every other path hides
            // it, so a recycled row does not keep it.
            if (memberProfile.graduatedAt == null) {
                binding.iconOne?.visibility = View.GONE
            } else {
                binding.iconOne?.visibility = View.VISIBLE
            }
        } else {
            imageUrl = mInfo.thumbnailUrl ?: ""
            displayName = mInfo.displayName ?: ""
            binding.iconOne?.visibility = View.GONE
        }

        // In the brand app the badge ignores statType and always uses the brand icon.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.badge.setImageResource(ResourceIdTable.brandAppStatIcon)
        } else {
            when (statType) {
                1 -> binding.badge.setImageResource(ResourceIdTable.statTypeOneIcon)
                2 -> binding.badge.setImageResource(ResourceIdTable.statTypeTwoIcon)
                else -> binding.badge.setImageResource(ResourceIdTable.defaultStatTypeIcon)
            }
        }

        // Positions 1 and 2 show a rank icon; every other position shows the rank number
        when (adapterPosition) {
            1 -> {
                binding.iconTwo.visibility = View.VISIBLE
                binding.container?.visibility = View.GONE
                binding.textThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE

                binding.iconTwo.setImageResource(ResourceIdTable.rankSecondIcon)
                binding.banner.setImageURI(imageUrl)
                binding.banner.visibility = View.VISIBLE
                // The icon positions pass the profile's brand to setBorderColor, or an empty
                // string when no profile was found.
                binding.banner.setBorderColor(
                    itemView.context,
                    memberProfile?.brand ?: ""
                )
            }
            2 -> {
                binding.iconTwo.visibility = View.VISIBLE
                binding.container?.visibility = View.GONE
                binding.textThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE

                binding.iconTwo.setImageResource(ResourceIdTable.rankThirdIcon)
                binding.banner.setImageURI(imageUrl)
                binding.banner.visibility = View.VISIBLE
                binding.banner.setBorderColor(
                    itemView.context,
                    memberProfile?.brand ?: ""
                )
            }
            else -> {
                // The rank text is the position plus one: position 5 shows 6 in textThree and
                // position 120 shows 121 in textFour; position 0 falls through to here and shows
                // 1.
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
                // Numbered positions pass the entry id, or 0 when it is null, instead of a brand
                // string.
                binding.banner.setBorderColor(
                    itemView.context,
                    mInfo.id ?: 0L
                )
            }
        }

        binding.textOne.text = displayName
        // Throws when stats or its amount is null.
        binding.textTwo.text = mInfo.stats!!.amount!!.toNumberFormat()

        // animationView and avatarImage are shown or hidden together on every bind, depending on
        // whether badgeId is set.
        if (mInfo.badgeId != null) {
            binding.animationView.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
        }

    }

    fun setOnViewProfileClick(callback: (MembersStatsInfo) -> Unit) {
        itemView.setOnClickListener {
            // Throws if the row is tapped before setInfo or setCampaignInfo has stored an entry.
            callback.invoke(mInfo!!)
        }
    }


    /**
     * Follows the same layout rules as setInfo with three differences: the name and image always
     * come from the entry, iconOne is always hidden, and the badge follows statType even in the
     * brand app. The profile lookup is kept only for the border brand at positions 1 and 2.
     */
    fun setCampaignInfo(mInfo: MembersStatsInfo, statType: Int) {
        this.mInfo = mInfo
        this.mStatType = statType

        val memberProfile = mInfo.id?.let { it1 -> it1.getMemberProfile() }
        val imageUrl = mInfo.thumbnailUrl ?: ""
        val displayName = mInfo.displayName ?: ""
        binding.iconOne?.visibility = View.GONE

        when (statType) {
            1 -> binding.badge.setImageResource(ResourceIdTable.statTypeOneIcon)
            2 -> binding.badge.setImageResource(ResourceIdTable.statTypeTwoIcon)
            else -> binding.badge.setImageResource(ResourceIdTable.defaultStatTypeIcon)
        }

        // The rank display and visibility resets match setInfo, so both bind methods leave a
        // recycled row in the same state for a given position.
        when (adapterPosition) {
            1 -> {
                binding.iconTwo.visibility = View.VISIBLE
                binding.container?.visibility = View.GONE
                binding.textThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE

                binding.iconTwo.setImageResource(ResourceIdTable.rankSecondIcon)
                binding.banner.setImageURI(imageUrl)
                binding.banner.visibility = View.VISIBLE
                binding.banner.setBorderColor(
                    itemView.context,
                    memberProfile?.brand ?: ""
                )
            }
            2 -> {
                binding.iconTwo.visibility = View.VISIBLE
                binding.container?.visibility = View.GONE
                binding.textThree.visibility = View.GONE
                binding.textFour.visibility = View.GONE

                binding.iconTwo.setImageResource(ResourceIdTable.rankThirdIcon)
                binding.banner.setImageURI(imageUrl)
                binding.banner.visibility = View.VISIBLE
                binding.banner.setBorderColor(
                    itemView.context,
                    memberProfile?.brand ?: ""
                )
            }
            else -> {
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
                binding.banner.setBorderColor(
                    itemView.context,
                    mInfo.id ?: 0L
                )
            }
        }

        binding.textOne.text = displayName
        // As in setInfo, this throws when stats or amount is null.
        binding.textTwo.text = mInfo.stats!!.amount!!.toNumberFormat()

        if (mInfo.badgeId != null) {
            binding.animationView.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
        }

    }

}
