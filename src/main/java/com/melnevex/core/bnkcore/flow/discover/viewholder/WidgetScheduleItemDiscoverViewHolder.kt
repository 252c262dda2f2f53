/*
 * Fills one upcoming-live row with the profile image, a "dd MMM" date and a "from - to" time
 * range.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemWidgetScheduleDiscoverBinding
import com.melnevex.core.bnkcore.models.UpComingLiveInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate

import org.joda.time.DateTime

class WidgetScheduleItemDiscoverViewHolder(val binding: ItemWidgetScheduleDiscoverBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun setInfo(upComingInfo: UpComingLiveInfo) {
        // The !! throws NullPointerException when profile is null, so every item bound here must
        // carry a profile.
        binding.bannerImage.setResizeImageURI(upComingInfo.profile!!.profileImageUrl)
        // When date is null or its conversion yields null, today's date is shown instead.
        val date = upComingInfo.date?.toLocalDate()?.toDate() ?: DateTime.now().toDate()
        binding.viewCountText.text = DateTimeUtils.getDateFormatted(date, "dd MMM")
        // Kotlin string templates print a null from or to as the text "null".
        binding.likeCountText.text = "${upComingInfo.from} - ${upComingInfo.to}"
    }
}
