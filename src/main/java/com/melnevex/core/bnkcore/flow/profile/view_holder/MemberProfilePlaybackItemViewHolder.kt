/*
 * Binds one playback video row: thumbnail, publish day and time, the member's graduation icon and
 * brand badge, and the video name and content. The member is found from memberId through
 * getMemberProfile. A tap posts OpenPlaybackEvent with the video and the isMiniVideo flag given at
 * construction.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ItemMemberPlaybackBinding
import com.melnevex.core.bnkcore.event.OpenPlaybackEvent
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import org.greenrobot.eventbus.EventBus

class MemberProfilePlaybackItemViewHolder(val binding: ItemMemberPlaybackBinding, val isMiniVideo: Boolean) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(mInfo: LiveVideoData) {
        val thumbnail = mInfo.thumbnailImageUrl
        binding.photoView.setResizeImageURI(thumbnail)
        // Both values stay null when publishedAt is null. The string is parsed twice, once for the
        // Date and once for the month number.
        val today = mInfo.publishedAt?.toServerDate()?.toDate()
        val monthOfYear = mInfo.publishedAt?.toServerDate()?.monthOfYear
        // With no publishedAt, descriptionText and ratingText are left as they were.
        if (mInfo.publishedAt != null) {
            val formatDate = DateTimeUtils.getDateFormattedTodayType(today!!, "dd MM yyyy")
            // The formatted result is matched exactly against the localized today and yesterday
            // strings. Anything else is rebuilt as day number, month text from
            // getMonthThailandFormatted, and four-digit year.
            when {
                formatDate == itemView.context.getString(SecondaryResIds.date_today) -> {
                    binding.descriptionText.text = itemView.context.getString(SecondaryResIds.date_today)
                }
                formatDate == itemView.context.getString(SecondaryResIds.date_yesterday) -> {
                    binding.descriptionText.text = itemView.context.getString(SecondaryResIds.date_yesterday)
                }
                else -> {
                    binding.descriptionText.text = "${DateTimeUtils.getDateFormatted(today, "dd")} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, monthOfYear!!)} ${DateTimeUtils.getDateFormatted(today, "yyyy")}"
                }
            }
            // Time uses the 24-hour HH:mm pattern.
            binding.ratingText.text = "at ${DateTimeUtils.getDateFormatted(today, "HH:mm")}"
        }

        // A null profile skips both the graduation icon and the badge, so they keep their previous
        // visibility.
        val profile = mInfo.memberId?.getMemberProfile()
        if (profile != null) {
            if (profile.graduatedAt == null) {
                binding.iconImage.visibility = View.GONE
            } else {
                binding.iconImage.visibility = View.VISIBLE
            }
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                binding.badgeImage?.visibility = View.GONE
            } else {
                val brand = profile.brand
                // A null brand leaves the badge as it was. A non-null brand shows it only for the
                // two recognised strings and hides it otherwise.
                if (brand != null) {
                    binding.badgeImage?.visibility = View.VISIBLE
                    when (brand) {
                        "BNK48" -> binding.badgeImage?.setImageResource(ResourceIdTable.ic_brand_primary)
                        "CGM48" -> binding.badgeImage?.setImageResource(ResourceIdTable.ic_brand_secondary)
                        else -> binding.badgeImage?.visibility = View.GONE
                    }
                }
            }
        }
        binding.subtitleText.text = mInfo.name
        binding.titleText.text = mInfo.content
        binding.rootView.setOnClickListener {
            EventBus.getDefault().post(OpenPlaybackEvent(mInfo, isMiniVideo))
        }
    }
}
