/*
 * Binds a top-fans header entry into its layout. The name and image come from UserManager's member
 * list when a member with the same id is found and statType is not 2; otherwise they come from the
 * entry itself. setInfo stores the entry that the click listener passes on, and a tap before any
 * bind is ignored rather than failing.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.ItemRankTopFansHeaderBinding

class RankTopFansHeaderViewHolder(
    val binding: ItemRankTopFansHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    var mInfo: MembersStatsInfo? = null
    var mStatType: Int? = null

    fun setInfo(mInfo: MembersStatsInfo, statType: Int) {
        this.mInfo = mInfo
        this.mStatType = statType

        // This is null when UserManager has no member list; otherwise it is a new list of the
        // members whose id equals the entry's id, and only the first of them is used.
        val members = UserManager.INSTANCE.memberList?.filterTo(ArrayList()) { members -> members.id == mInfo.id }
        val imageUrl: String
        val displayName: String

        if (members != null && members.isNotEmpty() && statType != 2) {
            imageUrl = members[0].profileImageUrl ?: ""
            displayName = members[0].displayName ?: ""
        } else {
            imageUrl = mInfo.thumbnailUrl ?: ""
            displayName = mInfo.displayName ?: ""
        }

        binding.heroImage.setImageURI(imageUrl)
        binding.titleText.text = displayName
        // Shows 0 when stats or amount is null, where the row holders throw instead.
        binding.descriptionText.text = mInfo.stats?.amount?.toNumberFormat() ?: "0"


        if (mInfo.badgeId != null) {
            binding.animationView.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.GONE
        }
    }

    fun setOnViewProfileClick(callback: (MembersStatsInfo) -> Unit) {
        itemView.setOnClickListener {
            mInfo?.let {
                callback.invoke(it)
            }
        }
    }

    fun setPeriod(period: String) {

    }
}
