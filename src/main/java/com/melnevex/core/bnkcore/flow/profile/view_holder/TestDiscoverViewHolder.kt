/*
 * Binds a debug header banner for one member. It shows the overlay and the image container, sets
 * the title to the matching member's display name, picks colored close, right and left footer
 * icons by brand, and loads the member photo. Every binding view is accessed with ?., so a view
 * absent from the layout is simply skipped.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.DebugHeaderListInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.BannerLayoutBinding
import res.R

class TestDiscoverViewHolder(val binding: BannerLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(memberInfo: DebugHeaderListInfo) {
        binding.overlayLayout?.visible()
        binding.imageContainer?.visible()

        // setup title
        UserManager.INSTANCE.memberList?.find { it.id == memberInfo.memberId }?.let {
            binding.titleText?.text = it.displayName
        }

        // setup image element Color
        val member: MemberProfile? = memberInfo.memberId?.getMemberProfile()
        if (member?.brand != null && itemView.context != null) {
            // BNK48 gets red icons and CGM48 gets blue ones. Any other brand gets red close and
            // left icons with a pink right icon.
            when (member.brand) {
                "BNK48" -> {
                    binding.closeIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.close_footer_icon_red))
                    binding.rightIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.right_footer_icon_red))
                    binding.leftIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.left_footer_icon_red))
                }
                "CGM48" -> {
                    binding.closeIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.close_footer_icon_blue))
                    binding.rightIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.right_footer_icon_blue))
                    binding.leftIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.left_footer_icon_blue))
                }
                else -> {
                    binding.closeIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.close_footer_icon_red))
                    binding.rightIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.right_footer_icon_pink))
                    binding.leftIcon?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.left_footer_icon_red))
                }
            }
        }

        // setup image
        binding.photoView?.setImageURI(memberInfo.memberImageUrl)
    }
}
