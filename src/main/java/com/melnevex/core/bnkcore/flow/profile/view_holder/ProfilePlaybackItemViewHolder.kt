/*
 * Fills one playback row from a LiveVideoData item: thumbnail, content text, publish date, a time
 * line, member name, a graduated marker and a group badge. The date reads as today, as yesterday,
 * or as day, month name and year. Member details come from getMemberProfile on memberId, and
 * brand-app mode hides the badge. Tapping the row posts an OpenPlaybackEvent with the item and
 * isMiniVideo on the default EventBus, so any subscriber there decides how playback opens.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.OpenPlaybackEvent
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.isBNK48Member
import com.melnevex.core.bnkcore.utils.isCGM48Member
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import app.ui.binding.ItemPlaybackBinding
import org.greenrobot.eventbus.EventBus
import res.R

class ProfilePlaybackItemViewHolder(val binding: ItemPlaybackBinding, val isMiniVideo: Boolean) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(mInfo: LiveVideoData) {
        mInfo.let { item->
            binding.photoView.setResizeImageURI(item.thumbnailImageUrl)

            val publishedAt = item.publishedAt?.toServerDate()?.toDate()
            val publishedAtMonth = item.publishedAt?.toServerDate()?.monthOfYear
            binding.textOne.text = item.content
            item.publishedAt?.let {
                // The formatter's result is compared with the localized today and yesterday
                // strings. Any other result builds day, month name from publishedAtMonth, and
                // four-digit year. Both !! here assume the parse gave a value for a non-null
                // publishedAt.
                when (DateTimeUtils.getDateFormattedTodayType(publishedAt!!, "dd MM yyyy")) {
                    itemView.context.getString(R.string.today) -> binding.textTwo.text = itemView.context.getString(
                         R.string.today)
                    itemView.context.getString(R.string.yesterday) -> binding.textTwo.text = itemView.context.getString(
                         R.string.yesterday)
                    else -> binding.textTwo.text = "${DateTimeUtils.getDateFormatted(publishedAt, "dd")} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, publishedAtMonth!!)} ${DateTimeUtils.getDateFormatted(publishedAt, "yyyy")}"
                }
                // Both date texts are written only inside this let, so a null publishedAt leaves
                // them as they were.
                binding.textFive.text = "at ${DateTimeUtils.getDateFormatted(publishedAt, "HH:mm")}"
            }
            val profile: MemberProfile? = item.memberId?.toLong()?.getMemberProfile()
            if (profile != null) {
                // The name comes from the item, not the profile. The profile only decides whether
                // it shows and whether imageTwo marks a graduated member.
                binding.textThree.text = item.name
                if(profile.graduatedAt == null){
                    binding.imageTwo?.visibility = View.GONE
                }else{
                    binding.imageTwo?.visibility = View.VISIBLE
                }
            } else {
                binding.textThree.text = ""
            }
            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                binding.imageOne?.visibility = View.GONE
            } else {
                item.memberId?.toLong()?.let { it ->
                    binding.imageOne?.visibility = View.VISIBLE
                    // BNK48 is checked first, so an id passing both checks gets the BNK48 circle.
                    // An id passing neither hides the badge.
                    when {
                        it.isBNK48Member() -> binding.imageOne?.setImageResource( R.drawable.bg_circle_bnk48)
                        it.isCGM48Member() -> binding.imageOne?.setImageResource( R.drawable.bg_circle_cgm48)
                        else -> binding.imageOne?.visibility = View.GONE
                    }
                }
            }
        }
        // The listener is replaced on each bind and captures this bind's item.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(
                OpenPlaybackEvent(
                    mInfo,
                    isMiniVideo
                )
            )
        }
    }
}
