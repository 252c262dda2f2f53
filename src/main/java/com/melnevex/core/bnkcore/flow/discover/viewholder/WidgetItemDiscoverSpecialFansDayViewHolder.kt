/*
 * Binds one row of a ranking list. The row shows a medal for ranks 1 to 3, the member's avatar,
 * name and amount, a bar whose height comes from the item, a background chosen by the member's
 * brand, and an icon for the direction of rank change. The member profile is looked up from
 * memberId and drives both the bar background and the avatar border. With no profile the default
 * background is used and the border is left untouched. convertToPx turns the item's height from dp
 * into pixels for the bar.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ItemWidgetDiscoverSpecialFansDayBinding
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingInfo
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.requireContext

class WidgetItemDiscoverSpecialFansDayViewHolder(val binding: ItemWidgetDiscoverSpecialFansDayBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Multiplies by the display density and adds 0.5 before truncating, so the result rounds to
     * the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    private fun convertToPx(dpValue: Int): Int {
        val scale: Float = binding.leftLayout.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun setInfo(info: SpecialFansDayRankingInfo) {
        // A null rank, or any rank outside 1 to 3, falls to the else branch, which removes the
        // medal icon from the layout.
        when {
            info.rank?.toInt() == 1 -> {
                binding.statusIcon.visibility = View.VISIBLE
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                                                                              ResourceIdTable.icRankFirst))
            }
            info.rank?.toInt() == 2 -> {
                binding.statusIcon.visibility = View.VISIBLE
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                                                                              ResourceIdTable.icRankSecond))
            }
            info.rank?.toInt() == 3 -> {
                binding.statusIcon.visibility = View.VISIBLE
                binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                                                                              ResourceIdTable.icRankThird))
            }
            else -> {
                binding.statusIcon.visibility = View.GONE
            }
        }

        binding.avatarImage.setResizeVerySmallImageURI(info.imageUrl)
        // The action icon is shown only when graduatedAt is set.
        if (info.graduatedAt == null)
            binding.actionIcon?.visibility = View.GONE
        else {
            binding.actionIcon?.visibility =
                    View.VISIBLE
        }
        binding.detailText.text = info.memberName
        binding.nameText.text = info.amount?.toNumberFormat()

        // rankHight is taken as dp, and the existing layout params are changed in place rather
        // than replaced.
        binding.leftLayout.layoutParams.height = this.convertToPx(info.rankHight)

        val memberProfile: MemberProfile? = info.memberId?.getMemberProfile()

        if (memberProfile?.brand == "BNK48") {
            binding.leftLayout.background =
                    ContextCompat.getDrawable(this.requireContext(),
                                              ResourceIdTable.bgBrandBnk48)
        } else if (memberProfile?.brand == "CGM48") {
            binding.leftLayout.background =
                    ContextCompat.getDrawable(this.requireContext(),
                                              ResourceIdTable.bgBrandCgm48)
        } else {
            binding.leftLayout.background =
                    ContextCompat.getDrawable(this.requireContext(),
                                              ResourceIdTable.bgBrandDefault)
        }

        memberProfile?.id?.let {
            binding.avatarImage.setBorderColor(itemView.context, it.toLong())
        }
        // The sign is read from the value's string form. Any text with a minus gives the negative
        // icon and exactly 0 gives the neutral icon. Everything else, including a null rankChange
        // (which prints as "null"), gives the positive icon.
        if ("${info.rankChange}".contains("-")) {
            binding.verifiedIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                                                                            ResourceIdTable.icRankChangeNegative))
        } else if (info.rankChange != null && info.rankChange?.toInt() == 0) {
            binding.verifiedIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                                                                            ResourceIdTable.icRankChangeNone))
        } else {
            binding.verifiedIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                                                                            ResourceIdTable.icRankChangePositive))
        }
    }
}
