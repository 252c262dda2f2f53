/*
 * Binds one row of the search member list. The row position shows where the graduated section
 * starts and which current row sits just before it. Graduated members show an icon and badge, and
 * the oshi member shows a footer.
 */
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
        val isLastMPosition = position == allMembers - graduateMembers - 1 && graduateMembers > 0
        val isGraduate = mInfo.graduatedAt != null
        val isOshi = mInfo.id == oshiMemberId
        val brandId = mInfo.id.isBNK48Member()
        binding.divider?.visibility = if (isLastMPosition) View.GONE else View.VISIBLE
        binding.icon?.visibility = if (isGraduate) View.VISIBLE else View.GONE
        binding.badge?.visibility = if (isGraduate) View.VISIBLE else View.GONE
        binding.headerLayout?.visibility = if (isFirstGPosition) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the footer's space in the layout for non-oshi rows.
        binding.footerLayout?.visibility = if (isOshi) View.VISIBLE else View.INVISIBLE
        binding.footerLayout?.setBackgroundResource(if (brandId) ResourceIdTable.oshiFrameBnk48 else ResourceIdTable.oshiFrameDefault)
        binding.nameText?.text = mInfo.displayName
        binding.subtitleText?.text = mInfo.subtitle
        binding.avatar?.let { img ->
            img.setResizeImageURI(mInfo.profileImageUrl)
        }
        binding.avatar?.setBorderColor(itemView.context, mInfo.id)
    }
}
