/*
 * Binds one member's cell in a top-fan ranking grid. setInfo finds the member's profile in
 * UserManager's member list by memberId. It fills the cover image, caption and graduation marker
 * from that profile, then shows up to three stat thumbnails. The isTopVip flag decides which group
 * of image views is shown and which three views receive the thumbnails, while the size of stats
 * decides how many of middleLayout, footerLayout and bodyLayout are visible. Each bind replaces
 * the click listener, which captures that bind's memberStat and isTopVip and posts an event to
 * EventBus.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MediaGridBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OpenTopFanFragmentEvent
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MemberRankStats
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import org.greenrobot.eventbus.EventBus

class AllTopVipFanRankingItemViewHolder(val binding: MediaGridBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last profile found for this cell, or null when the lookup failed. It is written on
     * every bind and on every click, and is only tested for null right after being written.
     */
    private var mMemberProfile: MemberProfile? = null

    /**
     * Called only with a matched profile. A null id is passed to setBorderColor as 0.
     */
    private fun setMemberInfo(memberProfile: MemberProfile) {
        binding.coverImage?.let { it.setResizeVerySmallImageURI(memberProfile.profileImageUrl) }
        binding.captionText?.text = memberProfile.displayName
        binding.coverImage?.setBorderColor(context = itemView.context, memberId = memberProfile.id ?: 0)
        // Both branches set visibility because the holder is recycled; setting only one state
        // would let a graduated member's marker stay on a later row.
        if (memberProfile.graduatedAt == null) {
            binding.menuImage?.visibility = View.GONE
        } else {
            binding.menuImage?.visibility = View.VISIBLE
        }
    }

    fun setInfo(memberStat: MemberRankStats, isTopVip: Boolean) {
        // When memberList is null the lookup is skipped entirely, so the cover and caption keep
        // whatever a previous bind put there.
        UserManager.INSTANCE.memberList?.let { memberList ->
            memberList.firstOrNull { it.id == memberStat.memberId }.also {
                mMemberProfile = it
                if (mMemberProfile != null) {
                    setMemberInfo(it!!)
                } else {
                    // With no matching profile, the cover and caption are still overwritten, so a
                    // recycled cell does not keep the previous member's image and name.
                    binding.coverImage?.let { it.setResizeVerySmallImageURI("") }
                    binding.captionText?.text = "DemoTest"
                }
            }
        }
        // Top VIP cells show overlayImage, closeImage and playImage and hide the six views the
        // other branch shows. The else branch is the exact reverse, so every bind sets all nine.
        if (isTopVip) {
            binding.overlayImage?.visibility = View.VISIBLE
            binding.closeImage?.visibility = View.VISIBLE
            binding.playImage?.visibility = View.VISIBLE

            binding.thumbnailImage?.visibility = View.GONE
            binding.badgeImage?.visibility = View.GONE
            binding.iconImage?.visibility = View.GONE
            binding.photoView?.visibility = View.GONE
            binding.bannerView?.visibility = View.GONE
            binding.logoView?.visibility = View.GONE

            // stats must be non-null, since each branch dereferences it with !!. The count picks
            // the layouts: 0 hides all three, 1 shows middle, 2 adds footer, and 3 or more shows
            // all. With 5 stats, only indexes 0 to 2 are used.
            if (memberStat.stats!!.isEmpty()) {
                binding.middleLayout?.visibility = View.GONE
                binding.footerLayout?.visibility = View.GONE
                binding.bodyLayout?.visibility = View.GONE
            } else if (memberStat.stats!!.size == 1) {
                binding.middleLayout?.visibility = View.VISIBLE
                binding.footerLayout?.visibility = View.GONE
                binding.bodyLayout?.visibility = View.GONE
                binding.posterView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![0].thumbnailUrl) }
            } else if (memberStat.stats!!.size == 2) {
                binding.middleLayout?.visibility = View.VISIBLE
                binding.footerLayout?.visibility = View.VISIBLE
                binding.bodyLayout?.visibility = View.GONE
                binding.posterView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![0].thumbnailUrl) }
                binding.previewView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![1].thumbnailUrl) }
            } else {
                binding.middleLayout?.visibility = View.VISIBLE
                binding.footerLayout?.visibility = View.VISIBLE
                binding.bodyLayout?.visibility = View.VISIBLE
                binding.posterView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![0].thumbnailUrl) }
                binding.previewView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![1].thumbnailUrl) }
                binding.backgroundView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![2].thumbnailUrl) }
            }
        } else {
            binding.overlayImage?.visibility = View.GONE
            binding.closeImage?.visibility = View.GONE

            binding.playImage?.visibility = View.GONE
            binding.thumbnailImage?.visibility = View.VISIBLE
            binding.badgeImage?.visibility = View.VISIBLE
            binding.iconImage?.visibility = View.VISIBLE
            binding.photoView?.visibility = View.VISIBLE
            binding.bannerView?.visibility = View.VISIBLE
            binding.logoView?.visibility = View.VISIBLE
            // Same count rule as the top VIP branch, but thumbnails go into photoView, bannerView
            // and logoView, which this branch has just made visible.
            if (memberStat.stats!!.isEmpty()) {
                binding.middleLayout?.visibility = View.GONE
                binding.footerLayout?.visibility = View.GONE
                binding.bodyLayout?.visibility = View.GONE
            } else if (memberStat.stats!!.size == 1) {
                binding.middleLayout?.visibility = View.VISIBLE
                binding.footerLayout?.visibility = View.GONE
                binding.bodyLayout?.visibility = View.GONE
                binding.photoView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![0].thumbnailUrl) }
            } else if (memberStat.stats!!.size == 2) {
                binding.middleLayout?.visibility = View.VISIBLE
                binding.footerLayout?.visibility = View.VISIBLE
                binding.bodyLayout?.visibility = View.GONE
                binding.photoView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![0].thumbnailUrl) }
                binding.bannerView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![1].thumbnailUrl) }
            } else {
                binding.middleLayout?.visibility = View.VISIBLE
                binding.footerLayout?.visibility = View.VISIBLE
                binding.bodyLayout?.visibility = View.VISIBLE
                binding.photoView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![0].thumbnailUrl) }
                binding.bannerView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![1].thumbnailUrl) }
                binding.logoView?.let { it.setResizeVerySmallImageURI(memberStat.stats!![2].thumbnailUrl) }
            }
        }

        // Looks the member up again on click and opens its top-fan page
        itemView.setOnClickListener {
            // The profile is looked up at click time rather than reused from the bind. Nothing is
            // posted when memberList is null or no member matches memberStat.memberId.
            UserManager.INSTANCE.memberList?.let { memberList ->
                memberList.firstOrNull { it.id == memberStat.memberId }.also {
                    mMemberProfile = it
                    if (mMemberProfile != null) {
                        EventBus.getDefault().post(mMemberProfile?.let { member -> OpenTopFanFragmentEvent(isTopVip, member) })
                    }
                }
            }
        }
    }
}
