/*
 * Binds one member row of a RecyclerView in one of three modes: a ranked entry from
 * UserMembersRankInfo, a selectable entry from MemberProfile, or a bare row whose clicks do
 * nothing. Taps are not handled here but turned into EventBus events. The ranked mode posts
 * SendGiftEvent through a bounce animation, and the selectable mode posts a sticky
 * TwoShotSelectedEvent. Holders are recycled, so each mode sets the visibility of the views it
 * uses in both branches of every condition.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ItemMemberBinding
import com.melnevex.core.bnkcore.event.SendGiftEvent
import com.melnevex.core.bnkcore.event.TwoShotSelectedEvent
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.UserMembersRankInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import org.greenrobot.eventbus.EventBus

class MemberItemViewHolder(val binding: ItemMemberBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(memberItem: UserMembersRankInfo) {
        // rank!! throws when the rank object is missing. Only ranks 1, 2 and 3 get their own
        // background and arrow icon with content hidden. Any other value, including 0, uses the
        // default background, hides the arrow and shows content. Example: rank 2 gives
        // bg_rank_second with ic_rank_second visible.
        when (memberItem.rank!!.rank) {
            1 -> {
                binding.action.setImageResource(ResourceIdTable.bg_rank_first)
                binding.arrow.visibility = View.VISIBLE
                binding.arrow.setImageResource(ResourceIdTable.ic_rank_first)
                binding.content.visibility = View.GONE
            }
            2 -> {
                binding.action.setImageResource(ResourceIdTable.bg_rank_second)
                binding.arrow.visibility = View.VISIBLE
                binding.arrow.setImageResource(ResourceIdTable.ic_rank_second)
                binding.content.visibility = View.GONE
            }
            3 -> {
                binding.action.setImageResource(ResourceIdTable.bg_rank_third)
                binding.arrow.visibility = View.VISIBLE
                binding.arrow.setImageResource(ResourceIdTable.ic_rank_third)
                binding.content.visibility = View.GONE
            }
            else -> {
                binding.action.setImageResource(ResourceIdTable.bg_rank_default)
                binding.arrow.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
            }
        }

        binding.caption.text = memberItem.rank?.rank?.toNumberFormat()
        binding.subtitle.text = memberItem.profile?.displayName
        binding.title.text = memberItem.rank?.amount?.toNumberFormat()

        // profile!! throws when profile is null, although the subtitle line above tolerates a null
        // profile.
        binding.photo.setResizeImageURI(memberItem.profile!!.profileImageUrl)
        if (memberItem.profile?.graduatedAt == null) {
            binding.icon?.visibility = View.GONE
        } else {
            binding.icon?.visibility = View.VISIBLE
        }

        // The listener is replaced on every bind and captures this memberItem. The gift event is
        // posted from the callback handed to playAnimation.
        binding.root.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.1f, 0, 250) {
                EventBus.getDefault().post(SendGiftEvent(memberItem.profile!!))
            }
        }
    }

    fun setSelectedInfo(memberItem: MemberProfile, isChecked: Boolean, position: Int) {
        binding.subtitle.text = memberItem.displayName
        binding.photo.setResizeImageURI(memberItem.profileImageUrl)
        if (memberItem.graduatedAt == null) {
            binding.icon?.visibility = View.GONE
        } else {
            binding.icon?.visibility = View.VISIBLE
        }

        if (isChecked) {
            binding.arrow.visibility = View.VISIBLE
            binding.arrow.setImageResource(ResourceIdTable.ic_selected)
            binding.action.setImageResource(ResourceIdTable.bg_selected)

        } else {
            binding.arrow.visibility = View.GONE
            binding.action.setImageResource(ResourceIdTable.bg_rank_default)
        }

        binding.root.setOnClickListener {
            // Sticky, so EventBus keeps the last event and hands it to subscribers that register
            // later. isChecked is the state at bind time, and this holder never flips it itself.
            EventBus.getDefault().postSticky(TwoShotSelectedEvent(position, isChecked))
        }
    }

    /**
     * Touches only the listener, replacing whatever either other binder set.
     */
    fun setInfo() {
        // Clicks on the item are consumed without any action
        itemView.setOnClickListener {

        }

    }
}
