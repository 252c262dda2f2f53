/*
 * Binds a followed-member row from a member id, with avatar, border color, name, caption and
 * graduation badges taken from getMemberProfile. Tapping the footer flips a local follow flag,
 * swaps its icon and posts FollowOrUnFollowEvent. Tapping the container, throttled through
 * lockClick, posts OpenMemberProfileById and starts MemberProfileActivity. isLoading and
 * isFollowing belong to the holder, so they carry over when it is rebound to another member;
 * binding resets isFollowing but not isLoading.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ItemMyFollowingMemberBinding
import com.melnevex.core.bnkcore.event.FollowOrUnFollowEvent
import com.melnevex.core.bnkcore.event.OpenMemberProfileById
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.models.FollowMemberInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import org.greenrobot.eventbus.EventBus

class MyFollowingMemberItemViewHolder(val binding: ItemMyFollowingMemberBinding) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * True from a handled container tap until the delayed reset runs.
     */
    private var isLoading: Boolean = false
    private var isFollowing: Boolean = true


    // Ignores further clicks for 500 ms after one has been handled
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback()
            // The callback has already run synchronously before the delay starts. The no-argument
            // Handler uses the calling thread's Looper, here the thread delivering the click.
            Handler().postDelayed({
                isLoading = false
            }, 500L)
        }
    }

    private fun setupMemberInfo(memberId: Long, type: Int) {
        val memberProfile = memberId.getMemberProfile()
        if (memberProfile != null) {
            binding.avatarView.setResizeImageURI(memberProfile.profileImageUrl)
            if (memberProfile.graduatedAt == null) {
                binding.badgeView?.visibility = View.GONE
                binding.imageView?.visibility = View.GONE
            } else {
                binding.badgeView?.visibility = View.VISIBLE
                binding.imageView?.visibility = View.VISIBLE
            }
            binding.avatarView.setBorderColor(itemView.context, memberId)
            binding.nameView.text = memberProfile.displayName
            binding.captionView.text = memberProfile.subtitle
        }

        // Placeholders apply only when both texts are empty, for example when no profile was found
        // for a view that never held text.
        if (binding.nameView.text == "" && binding.captionView.text == "") {
            binding.nameView.text = "-"
            binding.captionView.text = "-"

        }
        // Type 2 hides the follow toggle; every other value shows it.
        if (type == 2) {
            binding.footerLayout.visibility = View.GONE
        } else {
            binding.footerLayout.visibility = View.VISIBLE
        }
        binding.iconView.setImageResource(ResourceIdTable.ic_following)
        // Each bind assumes the member is followed, so a reused holder starts from the following
        // state.
        isFollowing = true

        binding.footerLayout.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                // The icon flips while dateView gets follow_status either way. The event carries
                // the new state, so tapping a followed member posts false.
                if (isFollowing) {
                    isFollowing = false
                    binding.iconView.setImageResource(ResourceIdTable.ic_not_following)
                    binding.dateView.text = itemView.context.getString(SecondaryResIds.follow_status)
                } else {
                    isFollowing = true
                    binding.iconView.setImageResource(ResourceIdTable.ic_following)
                    binding.dateView.text = itemView.context.getString(SecondaryResIds.follow_status)
                }
                EventBus.getDefault().post(FollowOrUnFollowEvent(memberId, isFollowing))
            }
        }
        binding.container.setOnClickListener {
            lockClick {
                val context = itemView.context
                val bundle = Bundle().apply {
                    putLong("memberId", memberId)
                }
                EventBus.getDefault().post(OpenMemberProfileById(memberId))
                val myIntent = Intent(context, MemberProfileActivity::class.java)
                myIntent.putExtras(bundle)
                context.startActivity(myIntent)
            }
        }
    }

    fun setInfo(memberInfo: FollowMemberInfo, type: Int) {
        // id!! throws when the follow entry has no id.
        setupMemberInfo(memberInfo.id!!, type)
    }
}
