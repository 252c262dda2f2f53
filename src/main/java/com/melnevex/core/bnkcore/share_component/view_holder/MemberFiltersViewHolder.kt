/*
 * Binds one member row of a filter list: an image, a title, a subtitle, an optional left icon and
 * a checkbox icon. One setInfo fills the row from a MemberProfile. The other fills it from a
 * MemberProfileInfo, picks the image source by id and sets the checkbox. In both, the left icon
 * shows only when graduatedAt is non-null.
 */
package com.melnevex.core.bnkcore.share_component.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.ui.binding.ConstraintDraweeBinding
import app.res.ResourceIdTable

class MemberFiltersViewHolder(val binding: ConstraintDraweeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setInfo(mInfo: MemberProfile) {
        binding.imageView.setResizeImageURI(mInfo.profileImageUrl)
        binding.titleView.text = mInfo.displayName
        binding.subtitleView.text = mInfo.subtitle

        // The icon views are nullable, so these lines do nothing when the layout lacks them.
        if (mInfo.graduatedAt == null) {
            binding.leftIconView?.visibility = View.GONE
        } else {
            binding.leftIconView?.visibility = View.VISIBLE
        }
    }

    fun setInfo(mInfo: MemberProfileInfo, isSelected: Boolean) {
        binding.apply {
            // Ids 100 and 200 are special entries shown with a fixed image.
            when (mInfo.id.toInt()) {
                100 -> {
                    binding.imageView.setActualImageResource(ResourceIdTable.memberFilterIcon100)
                    binding.imageView.setBorderColor(itemView.context, mInfo.id)
                }
                200 -> {
                    binding.imageView.setActualImageResource(ResourceIdTable.memberFilterIcon200)
                    binding.imageView.setBorderColor(itemView.context, mInfo.id)
                }
                else -> {
                    binding.imageView.setResizeImageURI(mInfo.profileImageUrl)
                    binding.imageView.setBorderColor(itemView.context, mInfo.id)
                }

            }
        }

        if (mInfo.graduatedAt == null) {
            binding.leftIconView?.visibility = View.GONE
        } else {
            binding.leftIconView?.visibility = View.VISIBLE
        }

        binding.titleView.text = mInfo.displayName
        binding.subtitleView.text = mInfo.subtitle
        // The checkbox image is set from mInfo.isChecked on every bind, so a recycled row does not
        // keep an old state.
        binding.rightIconView?.setImageResource(if (mInfo.isChecked) ResourceIdTable.icCheckboxChecked else ResourceIdTable.icCheckboxUnchecked)
    }
}
