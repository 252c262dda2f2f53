package com.melnevex.core.bnkcore.flow.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ProfileItemBinding
import com.melnevex.core.bnkcore.utils.isBNK48Member
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class SearchItemViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(mInfo: MemberProfileInfo, allMembers: Int, graduateMembers: Int, position: Int, oshiMemberId: Long) {
        // First graduated member and last current member when graduated members follow
        val isFirstGPosition = position == allMembers - graduateMembers
        // Example: with 10 members and 3 graduated, the first graduated row is 7 and the last
        // current row is 6, which loses its divider. With no graduates, isFirstGPosition needs
        // position == allMembers and isLastMPosition is false.
        val isLastMPosition = position == allMembers - graduateMembers - 1 && graduateMembers > 0
        val isGraduate = mInfo.graduatedAt != null
        val isOshi = mInfo.id == oshiMemberId
        val brandId = mInfo.id.isBNK48Member()
        binding.divider?.visibility = if (isLastMPosition) View.GONE else View.VISIBLE
        binding.iconView?.visibility = if (isGraduate) View.VISIBLE else View.GONE
        binding.badgeView?.visibility = if (isGraduate) View.VISIBLE else View.GONE
        binding.infoLayout?.visibility = if (isFirstGPosition) View.VISIBLE else View.GONE
        // INVISIBLE keeps the frame's space, so non-oshi rows line up with the oshi row.
        binding.frameLayout?.visibility = if (isOshi) View.VISIBLE else View.INVISIBLE
        binding.frameLayout?.setBackgroundResource(if (brandId) ResourceIdTable.oshiFrameBnk48 else ResourceIdTable.oshiFrameDefault)
        binding.nameView?.text = mInfo.displayName
        binding.dateView?.text = mInfo.subtitle
        binding.avatarView?.let { img ->
            img.setResizeImageURI(mInfo.profileImageUrl)
        }
        binding.avatarView?.setBorderColor(itemView.context, mInfo.id)
    }
}
