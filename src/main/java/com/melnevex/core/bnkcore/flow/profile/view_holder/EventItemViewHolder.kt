/*
 * Fills a user event row from UserEventInfo with the order id, title, place name, a date-and-time
 * line and an image.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.StatsItemBinding
import com.melnevex.core.bnkcore.models.UserEventInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate

class EventItemViewHolder(val binding: StatsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setInfo(mInfo: UserEventInfo) {
        // The label is read through itemView's context and joined to the order id with " : ".
        binding.subtitleText.text = itemView.context.getString(SecondaryResIds.orderIdLabel) + " : " + mInfo.orderId
        binding.detailText.text = mInfo.title
        binding.countText.text = mInfo.placeName

        val localDate = mInfo.date?.toLocalDate()
        val day = localDate?.dayOfMonth
        val month = localDate?.monthOfYear
        // day, month and year all come from the same localDate, so a non-null month means the
        // other two are set as well. The check below relies on that.
        val year = localDate?.year

        // Without mInfo.date only from and to are shown. The format is day, Thai
        // month name, year, then from and to joined by " - ".
        binding.titleText.text = if (month != null) "$day ${DateTimeUtils.getMonthThailandFormatted(itemView.context, month)} $year ${mInfo.from} - ${mInfo.to}" else "${mInfo.from} - ${mInfo.to}"

        binding.avatarView.setResizeImageURI(mInfo.imageUrl)
    }
}
