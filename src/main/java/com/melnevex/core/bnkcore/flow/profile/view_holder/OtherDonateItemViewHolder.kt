/*
 * Sets the avatar card's image to the drawable resource id passed to setInfo.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarCardBinding

class OtherDonateItemViewHolder(val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.rootView) {
    fun setInfo(itemImage: Int) {
        binding.imageAvatar.setActualImageResource(itemImage)
    }
}
