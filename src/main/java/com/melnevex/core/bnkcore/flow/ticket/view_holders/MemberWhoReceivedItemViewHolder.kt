/*
 * Fills a profile row for whoever receives the cookies, either as one summary row for all members
 * or as the row of one member found by id in the given list.
 */
package com.melnevex.core.bnkcore.flow.ticket.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileRowBinding
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.res.ResourceIdTable

class MemberWhoReceivedItemViewHolder(val binding: ProfileRowBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(memberList: List<MemberProfile>, memberId: Int) {
        binding.centerIcon?.visibility = View.GONE

        // An id of 0 stands for all members, and the subtitle counts the list, e.g. 16 entries
        // give "16 members will get your cookies".
        if (memberId == 0) {
            binding.avatarImage?.setActualImageResource(ResourceIdTable.allMembersAvatar)
            binding.titleText?.text = "BNK48 Members"
            binding.subtitleText?.text = "${memberList.size} members will get your cookies"
        } else {
            // memberId must match the id of some entry, since the first match is read by index
            // below.
            val memberInfo = arrayListOf<MemberProfile>()
            memberList.forEach {
                if (it.id == memberId.toLong()) {
                    memberInfo.add(it)
                }
            }
            binding.avatarImage?.setResizeImageURI(memberInfo[0].profileImageUrl)
            // The left icon appears only when graduatedAt is set.
            if (memberInfo[0].graduatedAt == null) {
                binding.leftIcon?.visibility = View.GONE
            } else {
                binding.leftIcon?.visibility = View.VISIBLE
            }
            binding.titleText?.text = memberInfo[0].displayName
            binding.subtitleText?.text = memberInfo[0].subtitle
        }
    }
}
