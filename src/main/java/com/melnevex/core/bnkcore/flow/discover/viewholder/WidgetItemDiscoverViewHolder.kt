/*
 * Binds one live-schedule card: its image, its caption, a live marker, and a date and time built
 * from the start_at string. If the label from DateTimeUtils.getDateFormattedTodayType matches the
 * today or adjacent-day resource string, the date title uses that label. Otherwise it spells out
 * day, month name and year.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import app.ui.binding.ItemDiscoverWidgetBinding
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionLiveListItem
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toServerDate

class WidgetItemDiscoverViewHolder(val binding: ItemDiscoverWidgetBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun setInfo(scheduleModelInfo: DiscoverSectionLiveListItem) {
        binding.imageView.setResizeSmallImageURI(scheduleModelInfo.imageUrl)
        // Only an explicit true shows the live marker, and false or null hides it.
        binding.container.visibility = if (scheduleModelInfo.isLive == true) View.VISIBLE else View.GONE
        binding.footerText.text = scheduleModelInfo.caption ?: ""

        // start_at is parsed twice: once for the Date used in formatting and once for the month
        // number passed to getMonthThailandFormatted.
        val startAt = scheduleModelInfo.start_at?.toServerDate()?.toDate()
        val months = scheduleModelInfo.start_at?.toServerDate()?.monthOfYear

        // Both parses must succeed. Otherwise titleText and subtitleText are left empty.
        binding.titleText.text = ""
        binding.subtitleText.text = ""
        if (startAt != null && months != null) {

            val dateFormattedTodayType = DateTimeUtils.getDateFormattedTodayType(startAt, "dd MM yyyy")

            // The when compares the returned text with the localized labels, so it takes a label
            // branch only if getDateFormattedTodayType returns exactly that resource string.
            when (dateFormattedTodayType) {
                this.itemView.context.getString(SecondaryResIds.todayLabel) -> {
                    binding.titleText.text = this.itemView.context.getString(SecondaryResIds.todayLabel)
                }
                this.itemView.context.getString(SecondaryResIds.adjacentDayLabel) -> {
                    binding.titleText.text = this.itemView.context.getString(SecondaryResIds.adjacentDayLabel)
                }
                else -> {
                    binding.titleText.text = "${DateTimeUtils.getDateFormatted(startAt,
                                                                               "dd")} ${DateTimeUtils.getMonthThailandFormatted(
                            this.itemView.context, months)} ${DateTimeUtils.getDateFormatted(startAt,
                                                                                             "yyyy")}"
                }
            }
            // The time line is built from the same start date in 24-hour HH:mm form.
            binding.subtitleText.text = "at ${DateTimeUtils.getDateFormatted(startAt, "HH:mm")}"
        }
    }
}
