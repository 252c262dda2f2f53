/*
 * Binds the header row of a member stats ranking, styled by the member's brand. setInfo stores the
 * item and stat type and looks up the member profile by id to pick background drawables and border
 * colour. It then fills the image, name, formatted amount, icon and badge views.
 * setOnViewProfileClick reads mInfo at click time, so the callback gets whatever setInfo stored
 * last; setPeriod only sets the title.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import res.R
import app.ui.binding.LottieCardBinding
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.toNumberFormat

class RankHeaderViewHolder(val binding: LottieCardBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

    var mInfo: MembersStatsInfo? = null
    var mStatType: Int? = null

    fun setInfo(mInfo: MembersStatsInfo, statType: Int) {
        this.mInfo = mInfo
        this.mStatType = statType

        // memberProfile is null when the item has no id or getMemberProfile returns null; the
        // background check then uses the default drawables.
        val memberProfile = mInfo.id?.let { it.getMemberProfile() }

        val imageUrl = mInfo.thumbnailUrl ?: ""
        val name = mInfo.displayName ?: ""

        binding.bannerImage.setImageURI(imageUrl)

        // Only an exact brand value of CGM48 selects the alternate left and right backgrounds; any
        // other brand or a missing profile uses the default pair.
        if (memberProfile?.brand == "CGM48") {
            binding.rightContainer.setBackgroundResource(R.drawable.bnkcore_background_ranking_right_cgm48)
            binding.leftContainer.setBackgroundResource(R.drawable.bnkcore_background_ranking_left_cgm48)
        } else {
            binding.rightContainer.setBackgroundResource(R.drawable.bnkcore_background_ranking_right)
            binding.leftContainer.setBackgroundResource(R.drawable.bnkcore_background_ranking_left)
        }

        binding.subtitleText.text = name
        // A missing stats or amount shows 0.
        binding.descriptionText.text = mInfo.stats?.amount?.toNumberFormat() ?: "0"

        // In a brand app the trophy icon is used and statType is ignored. Otherwise statType 1 and
        // 2 pick bar icons and any other value shows the coin icon.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.iconImage.setImageResource(R.drawable.bnkcore_ic_rank_trophy)
            binding.bannerImage.setBorderColor(context = itemView.context, brand = memberProfile?.brand ?: "")
        } else {
            when (statType) {
                1 -> binding.iconImage.setImageResource(R.drawable.bnkcore_ic_bar_1)
                2 -> binding.iconImage.setImageResource(R.drawable.bnkcore_ic_bar_5)
                else -> binding.iconImage.setImageResource(R.drawable.bnkcore_ic_coin)
            }
        }

        // Both badge views are shown only when badgeId is present, and hidden otherwise so a
        // recycled row does not keep them.
        if (mInfo.badgeId != null) {
            binding.lottieView.visibility = View.VISIBLE
            binding.avatarImage.visibility = View.VISIBLE
        } else {
            binding.lottieView.visibility = View.GONE
            binding.avatarImage.visibility = View.GONE
        }
    }

    fun setOnViewProfileClick(callback: (MembersStatsInfo) -> Unit) {
        itemView.setOnClickListener {
            mInfo?.let { info ->
                callback.invoke(info)
            }
        }
    }

    fun setPeriod(period: String) {
        binding.titleText.text = period
    }

}
