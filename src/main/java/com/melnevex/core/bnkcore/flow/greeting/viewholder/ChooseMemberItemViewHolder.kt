/*
 * Binds one member row in a member picker list: name, subtitle, avatar with border, an optional
 * left message, a badge on the oshi member, and a dimmed, disabled look when the member can't be
 * redeemed. The caller passes list-wide counts and the row position so each row can decide on its
 * own whether to show its top divider.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.BannerBinding
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.utils.isBNK48Member
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class ChooseMemberItemViewHolder(val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(mInfo: MemberProfileInfo, allMembers: Int, graduateMembers: Int, position: Int, oshiMemberId: Long) {
        with(itemView) {
            // True for the last item before the graduated members start
            val haveGraduateMember = (position == (allMembers - graduateMembers - 1) && graduateMembers > 0)
            val isOshiMember = mInfo.id == oshiMemberId
            val isBnk48Member = isBNK48Member(mInfo.id)

            // Only that one row hides its divider. For example, with allMembers 10 and
            // graduateMembers 3, position 6 gets GONE and every other position gets VISIBLE. With
            // graduateMembers 0, no row hides it.
            binding.dividerTop?.visibility = if (haveGraduateMember) View.GONE else View.VISIBLE

            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // they are the oshi member.
            if (isOshiMember) {
                binding.badgeLayout?.visibility = View.VISIBLE
            } else {
                binding.badgeLayout?.visibility = View.INVISIBLE
            }

            // The background is set even when the badge is invisible, so it is ready if the row is
            // rebound as the oshi member.
            if (isBnk48Member) {
                binding.badgeLayout?.setBackgroundResource(ResourceIdTable.bnkBadgeBackground)
            } else {
                binding.badgeLayout?.setBackgroundResource(ResourceIdTable.otherBadgeBackground)
            }

            binding.titleText?.text = mInfo.displayName
            binding.subtitleText?.text = mInfo.subtitle
            binding.logoView?.setResizeImageURI(mInfo.memberImageUrl)
            binding.logoView?.setBorderColor(context, mInfo.id)

            // A null or empty message hides the text completely.
            if (mInfo.profile.leftMessage?.isNotEmpty() == true) {
                binding.actionText?.visibility = View.VISIBLE
                binding.actionText?.text = mInfo.profile.leftMessage
            } else {
                binding.actionText?.visibility = View.GONE
            }

            // Dimming to 0.3 and disabling the item view itself set the state both ways. Recycled
            // rows therefore never keep the state of a previous member.
            if (mInfo.profile.canRedeem!!) {
                binding.titleText?.alpha = 1.0f
                binding.subtitleText?.alpha = 1.0f
                binding.logoView?.alpha = 1.0f

                isEnabled = true
                isClickable = true
            } else {
                binding.titleText?.alpha = 0.3f
                binding.subtitleText?.alpha = 0.3f
                binding.logoView?.alpha = 0.3f

                isEnabled = false
                isClickable = false
            }
        }
    }
}
