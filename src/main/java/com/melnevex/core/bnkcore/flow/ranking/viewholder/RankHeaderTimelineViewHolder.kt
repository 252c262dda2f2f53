/*
 * Binds the header row of a timeline gift ranking. setInfo stores the item and stat type, then
 * fills the avatar, name, formatted gift amount, stat icon and badge views. setOnViewProfileClick
 * reads mInfo only when clicked, so it hands the callback whatever setInfo stored last; setPeriod
 * sets the title on its own.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import res.R
import app.ui.binding.ItemRankHeaderTimelineBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.models.timeline.TimelineItemGiftStats
import com.melnevex.core.bnkcore.utils.toNumberFormat

class RankHeaderTimelineViewHolder(val binding: ItemRankHeaderTimelineBinding) :
        RecyclerView.ViewHolder(binding.root) {

    var mInfo: TimelineItemGiftStats? = null
    var mStatType: Int? = null

    fun setInfo(mInfo: TimelineItemGiftStats, statType: Int) {
        this.mInfo = mInfo
        this.mStatType = statType

        // Result is not used
        UserManager.INSTANCE.memberList?.filter { it.id == 1L }

        val imageUrl = mInfo.imageProfileUrl ?: ""
        // When userDisplayName is null, nullDisplayName must be set, and giftAmount must always be
        // set, or these !! checks throw.
        val name = mInfo.userDisplayName ?: mInfo.nullDisplayName!!
        binding.photoView2.setImageURI(imageUrl)
        binding.textView1.text = name
        binding.textView2.text = mInfo.giftAmount!!.toNumberFormat() ?: "0"

        // statType 1 and 2 pick bar icons; any other value shows the coin icon.
        when (statType) {
            1 -> binding.imageView.setImageResource(R.drawable.bnkcore_ic_bar_1)
            2 -> binding.imageView.setImageResource(R.drawable.bnkcore_ic_bar_5)
            else -> binding.imageView.setImageResource(R.drawable.bnkcore_ic_coin)
        }

        // Both badge views are shown only when badgeId is present.
        if (mInfo.badgeId != null) {
            binding.animationView.visibility = View.VISIBLE
            binding.photoView.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.GONE
            binding.photoView.visibility = View.GONE
        }
    }

    fun setOnViewProfileClick(callback: (TimelineItemGiftStats) -> Unit) {
        itemView.setOnClickListener {
            mInfo?.let { info ->
                callback.invoke(info)
            }
        }
    }

    fun setPeriod(period: String) {
        binding.titleView.text = period
    }

}
