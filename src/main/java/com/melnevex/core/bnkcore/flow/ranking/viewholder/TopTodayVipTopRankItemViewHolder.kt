/*
 * Fills one ranking row from a MembersStatsInfo: it loads the avatar thumbnail, shows the display
 * name and the formatted stats amount, and shows the badge animation only when a badge id is
 * present.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTopTodayVipTopRankBinding
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class TopTodayVipTopRankItemViewHolder(val binding: ItemTopTodayVipTopRankBinding) : RecyclerView.ViewHolder(binding.root) {

	fun setInfo(membersStatsInfo: MembersStatsInfo) {
		if (itemView != null) {
			val imageRound = binding.avatarImage
			imageRound?.setResizeImageURI(membersStatsInfo.thumbnailUrl)
			binding.titleText?.text = membersStatsInfo.displayName
			// If stats or amount is null, the safe-call chain sets the subtitle text to null.
			binding.subtitleText?.text = membersStatsInfo.stats?.amount?.toNumberFormat()

			// The row's visibility depends only on whether badgeId is set. A rebound holder
			// switches back to GONE when the new item has no badge.
			if (membersStatsInfo.badgeId != null) {
				binding.animationView.visibility = View.VISIBLE
			} else {
				binding.animationView.visibility = View.GONE
			}

		}
	}
}
