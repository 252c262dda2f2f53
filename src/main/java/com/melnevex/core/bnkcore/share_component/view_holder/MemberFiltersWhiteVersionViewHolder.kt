/*
 * Binds one row of a member filter list. The member whose id equals kamiOshiMemberId gets a framed
 * background. Rows are split into current and graduated sections by position. setInfo uses
 * allMembers and graduateMembers to place a note row and hide one separator, shows icons for
 * graduated members, and picks the avatar image and border by id.
 */
package com.melnevex.core.bnkcore.share_component.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.utils.getRoundingParams
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import app.ui.binding.ProfileRowBinding
import app.res.ColorRes
import app.res.ResourceIdTable

class MemberFiltersWhiteVersionViewHolder(val binding: ProfileRowBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Resolves the color resource against the item's context, builds rounding params with it, and
     * sets them on the view's Drawee hierarchy, so the view draws the border itself.
     */
    private fun setBorderImage(
        borderColor: Int, border: Float, view: SimpleDraweeView
    ) {
        val color = ContextCompat.getColor(itemView.context, borderColor)
        val roundingParams = getRoundingParams(color, border)
        val hierarchy = view.hierarchy
        hierarchy.setRoundingParams(roundingParams)
    }

    fun setInfo(
        mInfo: MemberProfileInfo,
        kamiOshiMemberId: Long,
        isBNK: Boolean,
        allMembers: Int,
        graduateMembers: Int,
        position: Int
    ) {
        // With graduated members at the end of the list, the first graduated row sits at
        // allMembers - graduateMembers. For example, allMembers 10 and graduateMembers 3 put the
        // note on position 7 and hide the separator at position 6. With no graduated members the
        // note index equals allMembers, which is past the last row, so no row shows it.
        val isHeaderNote = position == allMembers - graduateMembers
        val isGraduatedAndDoesNotHaveLastGradute =
            position == allMembers - graduateMembers - 1 && graduateMembers > 0
        val isGraduated = mInfo.graduatedAt != null
        val itemView = itemView
        binding.apply {
            // The separator is hidden on the last row before the graduated members.
            separatorView?.visibility =
                if (isGraduatedAndDoesNotHaveLastGradute) View.GONE else View.VISIBLE
            leftIcon?.visibility = if (isGraduated) View.VISIBLE else View.GONE
            rightIcon?.visibility = if (isGraduated) View.VISIBLE else View.GONE
            infoLayout?.visibility = if (isHeaderNote) View.VISIBLE else View.GONE
            // The highlighted member always loads its URL image, so the fixed images for ids -200
            // and -100 apply only in the else branch. isBNK picks between two frame backgrounds.
            if (mInfo.id == kamiOshiMemberId) {
                frameLayout.visibility = View.VISIBLE
                frameLayout.setBackgroundResource(if (isBNK) ResourceIdTable.kamiOshiFrameBackground else ResourceIdTable.kamiOshiFrameBackgroundAlt)
                avatarImage.setBorderColor(itemView.context, mInfo.id)
                avatarImage.setResizeImageURI(mInfo.profileImageUrl)
                titleText.text = mInfo.displayName
                subtitleText.text = mInfo.subtitle
            } else {
                // INVISIBLE keeps the frame's space in the layout.
                frameLayout.visibility = View.INVISIBLE
                // Ids -200 and -100 are special entries shown with a fixed image and border.
                when (mInfo.id.toInt()) {
                    -200 -> {
                        avatarImage.setActualImageResource(ResourceIdTable.memberFilterIcon200)
                        setBorderImage(
                            ColorRes.filterOptionBorder,
                            5f,
                            avatarImage
                        )
                    }
                    -100 -> {
                        avatarImage.setActualImageResource(ResourceIdTable.memberFilterIcon100)
                        setBorderImage(
                            ColorRes.filterOptionBorder,
                            5f,
                            avatarImage
                        )
                    }
                    else -> {
                        avatarImage.setResizeImageURI(mInfo.profileImageUrl)
                        avatarImage.setBorderColor(itemView.context, mInfo.id)
                    }
                }
                titleText.text = mInfo.displayName
                subtitleText.text = mInfo.subtitle
            }
        }
    }
}
