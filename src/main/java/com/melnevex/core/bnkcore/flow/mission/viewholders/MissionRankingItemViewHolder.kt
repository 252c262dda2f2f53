/*
 * Binds one TttStatsRankingInfo to an AnimatedPageBinding row, picking a layout by rank. Ranks 2
 * and 3 show the top panel with a rank-specific icon and background and load the image into photo.
 * Any other rank, null included, shows the bottom panel with the rank text and loads the image
 * into thumbnail. Name, score, badge animation and the profile click are then set the same way for
 * every rank.
 */
package com.melnevex.core.bnkcore.flow.mission.viewholders

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.AnimatedPageBinding
import com.melnevex.core.bnkcore.flow.profile.activities.UserProfileActivity
import com.melnevex.core.bnkcore.models.ttt.TttStatsRankingInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MissionRankingItemViewHolder(val binding: AnimatedPageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(info: TttStatsRankingInfo) {
        with(itemView) {
            // Ranks 2 and 3 use the highlighted layout; other ranks show the rank number
            when (info.rankNo?.toInt()) {
                2 -> {
                    binding.icon?.setImageResource(ResourceIdTable.rankSecondIcon)
                    // Each branch sets icon, topPanel and bottomPanel visibility explicitly
                    // because holders are recycled; a holder last bound to rank 7 would otherwise
                    // keep its bottom panel.
                    binding.icon?.visibility = View.VISIBLE
                    binding.topPanel?.setBackgroundResource(ResourceIdTable.rankSecondBackground)
                    binding.topPanel?.visibility = View.VISIBLE
                    binding.bottomPanel?.visibility = View.GONE
                    binding.photo?.setResizeImageURI(info.imageFileUrl)
                }
                3 -> {
                    binding.icon?.setImageResource(ResourceIdTable.rankThirdIcon)
                    binding.icon?.visibility = View.VISIBLE
                    binding.topPanel?.setBackgroundResource(ResourceIdTable.rankThirdBackground)
                    binding.topPanel?.visibility = View.VISIBLE
                    binding.bottomPanel?.visibility = View.GONE
                    binding.photo?.setResizeImageURI(info.imageFileUrl)
                }
                else -> {
                    // INVISIBLE hides the icon but keeps its space in the layout.
                    binding.icon?.visibility = View.INVISIBLE
                    binding.topPanel?.visibility = View.GONE
                    binding.bottomPanel?.visibility = View.VISIBLE
                    binding.subtitle?.text = info.rankNo.toString()
                    binding.thumbnail?.setResizeImageURI(info.imageFileUrl)

                    // Exactly one of overlay and avatar is shown here, chosen by whether the entry
                    // has a badge id.
                    if (info.badgeId != null) {
                        binding.overlay?.visibility = View.GONE
                        binding.avatar?.visibility = View.VISIBLE
                    } else {
                        binding.overlay?.visibility = View.VISIBLE
                        binding.avatar?.visibility = View.GONE
                    }
                }
            }

            if (info.badgeId != null) binding.animation?.visibility = View.VISIBLE else binding.animation?.visibility = View.GONE
            binding.caption?.text = info.displayName
            // The score is formatted by toNumberFormat and followed by a fixed suffix; a null
            // score gives empty text.
            binding.title?.text = info.score?.let { "${toNumberFormat(it)} คะแนน" } ?: ""

            setOnClickListener {
                val context = context
                val extra = Bundle()
                // As in the first-place holder, a missing id is sent as -1L.
                extra.putLong(UserProfileActivity.USER_ID, info.userId ?: -1L)
                extra.putLong(UserProfileActivity.BADGE_ID, info.badgeId ?: -1L)
                val intent = Intent(context, UserProfileActivity::class.java)
                intent.putExtras(extra)
                context.startActivity(intent)
            }

        }
    }
}
