/*
 * Binds one ranking row (photo, name, formatted amount and rank) and opens a profile screen on
 * tap. The title picks the mode. If it is not the user-ranking title and UserManager's member list
 * holds the same id, the row shows that member's image, name and graduation icon. Otherwise it
 * shows the stats' own thumbnail and name. Each setInfo call replaces the click listener, so a
 * recycled holder always routes to the row it last bound, and mStat keeps that row's stats for the
 * user-ranking click path.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.res.SecondaryResIds
import app.ui.binding.ItemDiscoverRankBinding

class DiscoverRankItemViewHolder(val binding: ItemDiscoverRankBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shared gate for lockClick. It is set before the callback runs and cleared later on the
     * looper of the thread that clicked.
     */
    private var isLoading = false

    // Runs the callback and ignores further clicks for 500 ms.
    private fun lockClick(listener: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            listener()
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }

    private var mStat: MembersStatsInfo? = null
    fun setInfo(memberInfo: MembersStatsInfo, title: String) {
        // This is null when UserManager has no list and empty when no id matches; only the first
        // match is read below.
        val memberLists = UserManager.INSTANCE.getMemberList()?.filter { it.id == memberInfo.id }
        mStat = memberInfo
        memberInfo.id?.let { binding.bannerPhoto.setBorderColor(itemView.context, (it)) }

        val url: String
        val name: String
        // For example, a matching member under the user-ranking title still falls to the else
        // branch and shows the stats' thumbnail and name.
        if (!memberLists.isNullOrEmpty() && title != itemView.context.getString(SecondaryResIds.userRankingTitle)) {
            url = memberLists[0].profileImageUrl ?: ""
            name = memberLists[0].displayName ?: ""

            // The icon is shown only for members whose graduatedAt is set.
            if (memberLists[0].graduatedAt == null)
                binding.icon?.visibility = View.GONE
            else
                binding.icon?.visibility = View.VISIBLE
        } else {
            url = memberInfo.thumbnailUrl ?: ""
            name = memberInfo.displayName ?: ""
            binding.icon?.visibility = View.GONE
        }

        binding.bannerPhoto.setResizeVerySmallImageURI(url)
        binding.textTwo.text = name
        // stats and its amount must be non-null here, or the !! throws while binding.
        binding.textOne.text = memberInfo.stats?.amount!!.toNumberFormat()
        binding.textThree.text = memberInfo.stats?.rank.toString()
        itemView.setOnClickListener {
            // The same title test is made again at tap time with the title captured by this
            // listener.
            if (title != itemView.context.getString(SecondaryResIds.userRankingTitle)) {
                // Only this path goes through lockClick; the two user-profile paths below start
                // their activity on every tap.
                lockClick {
                    val bundle = Bundle()
                    // When the stats carry no id, -1 is sent.
                    bundle.putLong("memberId", memberInfo.id ?: -1)
                    val i = Intent(itemView.context, MemberProfileActivity::class.java)
                    i.putExtras(bundle)
                    itemView.context.startActivity(i)
                }
            } else {
                val memberProfileId = mStat?.id ?: 0L
                val userProfileId = UserManager.getInstance().getProfile()?.id ?: 0
                // With a null profile id the elvis yields the Int 0, which fails the Long check,
                // so the row counts as another user's. With both ids equal to 42,
                // MyProfileActivity opens with only the badge id.
                val isMember = userProfileId is Long && memberProfileId == userProfileId
                if (isMember) {
                    val bundle = Bundle()
                    bundle.putLong(UserProfileActivity.BADGE_ID, mStat?.badgeId ?: -1)
                    val i = Intent(itemView.context, MyProfileActivity::class.java)
                    i.putExtras(bundle)
                    itemView.context.startActivity(i)
                } else {
                    val bundle = Bundle()
                    bundle.putLong(UserProfileActivity.USER_ID, mStat?.id ?: -1)
                    bundle.putLong(UserProfileActivity.BADGE_ID, mStat?.badgeId ?: -1)
                    val i = Intent(itemView.context, UserProfileActivity::class.java)
                    i.putExtras(bundle)
                    itemView.context.startActivity(i)
                }
            }
        }

        // Having a badge is what shows the animation and photo views.
        if (mStat?.badgeId != null) {
            binding.animation.visibility = View.VISIBLE
            binding.photo.visibility = View.VISIBLE
        } else {
            binding.animation.visibility = View.GONE
            binding.photo.visibility = View.GONE
        }
    }
}
