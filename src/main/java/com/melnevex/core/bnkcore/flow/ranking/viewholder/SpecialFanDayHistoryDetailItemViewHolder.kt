/*
 * Binds one member row of a special fan day ranking in two forms. setInfo fills the photo, name,
 * formatted amount, graduation badge and a rank change indicator, while setInfoForHistoryDetail
 * fills the same fields except the rank change. Both forms attach a photo click that plays a
 * bounce animation whose callback opens MemberProfileActivity through goToMemberProfile. lockClick
 * guards that launch with the isLoading flag, which a Handler clears 500 ms later, so taps inside
 * that window start only one activity.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardDetailBinding
import app.res.ColorRes
import app.res.ResourceIdTable
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class SpecialFanDayHistoryDetailItemViewHolder(val binding: CardDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * True during the 500 ms lockout after a profile launch; only lockClick sets and clears it.
     */
    private var isLoading = false

    fun setInfo(info: SpecialFansDayRankingInfo) {
        // A null memberId becomes -1, both for the border color and for the profile extra.
        binding.photoView.setBorderColor(itemView.context, info.memberId ?: -1)
        binding.photoView.setResizeVerySmallImageURI(info.imageUrl)


        if (info.graduatedAt == null) {
            binding.badgeImage?.visibility = View.GONE
        } else {
            binding.badgeImage?.visibility = View.VISIBLE
        }

        binding.titleText.text = info.memberName
        binding.subtitleText.text = info.amount?.let { toNumberFormat(it) }

        // The sign is read from the text form. For example, rankChange -3 prints "-3", which shows
        // "3" with the negative icon and color. A null rankChange prints "null", which fails this
        // test and then counts as 0 below.
        if (info.rankChange.toString().startsWith("-")) {
            binding.footerText.text = info.rankChange.toString().replace("-", "")
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, ResourceIdTable.rankChangeNegativeIcon)
            )
            binding.footerText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.rankChangeNegativeColor
                )
            )
            binding.footerText.visibility = View.VISIBLE
        } else if ((info.rankChange?.toInt() ?: 0) == 0) {
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, ResourceIdTable.rankChangeZeroIcon)
            )
            binding.footerText.visibility = View.GONE
        } else {
            // Any other value, such as 2, shows "2" with the positive icon and color.
            binding.footerText.text = info.rankChange.toString()
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, ResourceIdTable.rankChangePositiveIcon)
            )
            binding.footerText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes.rankChangePositiveColor
                )
            )
            binding.footerText.visibility = View.VISIBLE
        }

        // Setting a new listener replaces the one from the previous bind, so a recycled holder
        // opens the member it now shows.
        binding.photoView.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(binding.photoView, 1.2f, 0, 250) {
                goToMemberProfile(info.memberId ?: -1)
            }
        }
    }

    /**
     * Fills the same photo, badge, name and amount fields as setInfo but leaves iconImage and
     * footerText untouched.
     */
    fun setInfoForHistoryDetail(info: SpecialFansDayRankingInfo) {
        if (info.graduatedAt == null) {
            binding.badgeImage?.visibility = View.GONE
        } else {
            binding.badgeImage?.visibility = View.VISIBLE
        }
        binding.photoView.setBorderColor(itemView.context, info.memberId ?: -1)
        binding.photoView.setResizeVerySmallImageURI(info.imageUrl)
        binding.titleText.text = info.memberName
        // Unlike setInfo, amount is read with !!, so a null amount throws here and callers must
        // supply it.
        binding.subtitleText.text = toNumberFormat(info.amount!!)

        binding.photoView.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(binding.photoView, 1.2f, 0, 250) {
                goToMemberProfile(info.memberId ?: -1)
            }
        }
    }

    /**
     * Puts memberId under the "memberId" key and starts MemberProfileActivity from the item view's
     * context; both click paths reach this only through lockClick.
     */
    private fun goToMemberProfile(memberId: Long) {
        lockClick {
            val context: Context = itemView.context

            val bundle = Bundle()
            bundle.putLong("memberId", memberId)

            val intent = Intent(context, MemberProfileActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    // Runs the callback only if no click was handled in the last 500 ms
    private fun lockClick(callback: () -> Unit) {
        if (isLoading.not()) {
            isLoading = true
            callback.invoke()
            // The reset is posted only after the callback returns, so the 500 ms window counts
            // from the launch. Handler() uses the calling thread's looper.
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }
}
