/*
 * Binds one member card: finds the member whose id matches the given number in the shared member
 * list, then shows that member's avatar, name and subtitle.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.view_holders

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemCardBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI

class TheatersAndConcertsMemberListViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: Int) {
        // The Int is widened to Long to compare with member ids; with no list or no match,
        // memberInfo is null and every view is handed null.
        val memberInfo = UserManager.getInstance().getMemberList()?.firstOrNull { it.id == info.toLong() }
        binding.avatar.setResizeSmallImageURI(memberInfo?.profileImageUrl)
        binding.titleText.text = memberInfo?.displayName
        binding.subtitleText.text = memberInfo?.subtitle
    }

}
