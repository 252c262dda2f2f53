/*
 * Binds one TttStatsRankingInfo to a PromoCardBinding row. The name and formatted score go into
 * text views, and the avatar gets the image URL or is cleared. The animation view shows only when
 * a badge id exists, and tapping the row opens UserProfileActivity with the user and badge ids.
 */
package com.melnevex.core.bnkcore.flow.mission.viewholders

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PromoCardBinding
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.models.ttt.TttStatsRankingInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MissionRankingFirstItemViewHolder(val binding: PromoCardBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(statRankingInfo: TttStatsRankingInfo) {
        with(itemView) {
            binding.subtitleText?.text = statRankingInfo.displayName
            // A null score writes an empty string, so a reused holder never keeps the previous
            // entry's score.
            binding.captionText?.text = statRankingInfo.score?.let { toNumberFormat(it).toString() } ?: ""
            statRankingInfo.imageFileUrl?.let {
                binding.avatarView?.setResizeImageURI(it)
            }
            // Without a URL the avatar is cleared; the cast picks the Uri overload of setImageURI
            // for the null literal.
            if (statRankingInfo.imageFileUrl == null) binding.avatarView?.setImageURI(null as Uri?)
            setOnClickListener {
                val context = context
                val extra = Bundle()
                // A missing user or badge id is sent as -1L.
                extra.putLong(UserProfileActivity.USER_ID, statRankingInfo.userId ?: -1L)
                extra.putLong(UserProfileActivity.BADGE_ID, statRankingInfo.badgeId ?: -1L)
                val intent = Intent(context, UserProfileActivity::class.java)
                intent.putExtras(extra)
                context.startActivity(intent)
            }

            if (statRankingInfo.badgeId != null) binding.animationView.visibility = View.VISIBLE else binding.animationView.visibility = View.GONE
        }

    }

}
