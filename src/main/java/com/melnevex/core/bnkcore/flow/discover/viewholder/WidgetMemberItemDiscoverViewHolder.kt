/*
 * Binds one member avatar row in the discover list and opens that member's profile on tap. A
 * member whose id matches oshiMemberId gets the oshiMemberBorder colour with 10f and a visible
 * info panel. Every other member gets the memberBorder colour with 5f and no panel. On tap, the
 * row bounces and then starts MemberProfileActivity with the member id. The isLoading flag, set
 * and cleared by lockClick, is the only state kept between taps.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.SecondaryResIds
import app.ui.binding.AvatarRowBinding
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.formatString
import com.melnevex.core.bnkcore.utils.getRoundingParams
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat

class WidgetMemberItemDiscoverViewHolder(val binding: AvatarRowBinding) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Kept on the holder, so it also covers taps made after the holder is rebound to another
     * member within the 500 ms window.
     */
    private var isLoading = false

    // Runs the callback once and ignores further calls for 500 ms
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // The no-argument Handler posts the reset to the looper of the thread that handled the
            // click.
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    fun setInfo(memberProfileInfo: MemberProfile, oshiMemberId: Long, oshiDate: String?) {
        // A null id never matches, so such members always get the plain border even when
        // oshiMemberId is set.
        if (memberProfileInfo.id == null || memberProfileInfo.id != oshiMemberId) {
            binding.infoPanel.visibility = View.GONE
            val imageCircleColor = ContextCompat.getColor(itemView.context, ColorRes.memberBorder)
            binding.avatarImage.hierarchy.roundingParams =
                getRoundingParams(imageCircleColor, 5f)
        } else {
            binding.infoPanel.visibility = View.VISIBLE
            val imageCircleColor = ContextCompat.getColor(itemView.context, ColorRes.oshiMemberBorder)
            var oshiDuration = "0"
            // For a null, empty or blank date, the panel is hidden again and no day count is
            // computed.
            if (oshiDate.isNullOrEmpty() || oshiDate.isBlank() || oshiDate == "") {
                binding.infoPanel.visibility = View.GONE
            } else {
                val diffDays = DateTimeDuration.onOshiDay(oshiDate)
                // A count above 1 uses the plural oshiDays string, for example 12 days. A count of
                // 1 or less, including 0, uses the singular oshiDay. Both fall back to "0" when
                // toNumberFormat returns null.
                if (diffDays > 1) {
                    oshiDuration = toNumberFormat(diffDays) ?: "0"
                    val oshiDurationText = itemView.context.getString(SecondaryResIds.oshiDays)
                        .formatString(oshiDuration)
                    binding.subtitleText.text = oshiDurationText
                } else {
                    oshiDuration = toNumberFormat(diffDays) ?: "0"
                    val oshiDurationText = itemView.context.getString(SecondaryResIds.oshiDay)
                        .formatString(oshiDuration)
                    binding.subtitleText.text = oshiDurationText
                }
            }

            binding.avatarImage.hierarchy.roundingParams =
                getRoundingParams(imageCircleColor, 10f)
        }

        // The image, name and click listener are set in both branches, replacing whatever a
        // previous bind left on the recycled view.
        binding.avatarImage.setResizeSmallImageURI(memberProfileInfo.profileImageUrl)
        binding.nameText.text = memberProfileInfo.displayName
        binding.rootView.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            // The profile is opened from the callback given to playAnimation, and lockClick then
            // drops any repeat call within 500 ms.
            bounceAnimationController.playAnimation(it, 1.1f, 0, 250) {
                lockClick {
                    val context: Context = itemView.context
                    val memberProfileBundle = Bundle().apply {
                        // A member with a null id is sent as -1.
                        putLong("memberId", memberProfileInfo.id ?: -1)

                    }
                    context.startActivity(
                        Intent(
                            context,
                            MemberProfileActivity::class.java
                        ).apply {
                            putExtras(memberProfileBundle)
                        })
                }
            }
        }
    }
}
