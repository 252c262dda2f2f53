/*
 * Binds one card in the special fans day history list from a history entry. It shows the member's
 * bordered image, name and total gift amount, and toggles the graduation icons. It also prints a
 * "The Winner" line built from the entry's start and end dates: the day numbers and the
 * Thai-formatted month names.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DraweeCardItemBinding

import com.melnevex.core.bnkcore.models.SpecialFansDayHistoryInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toNumberFormat

class SpecialFanDayHistoryItemViewHolder(val binding: DraweeCardItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /*Initial*/

    fun setInfo(info: SpecialFansDayHistoryInfo) {
        binding.apply {

            // The border color is keyed by memberId, with -1 used when it is null.
            draweeImage.setBorderColor(itemView.context, info.memberId ?: -1)
            draweeImage.setResizeImageURI(info.imageUrl)

            // Both branches set visibility because a reused card may keep the previous entry's
            // icons.
            if (info.graduatedAt == null) {
                iconEnd?.visibility = View.GONE
                badgeIcon?.visibility = View.GONE
            } else {
                iconEnd?.visibility = View.VISIBLE
                badgeIcon?.visibility = View.VISIBLE
            }

            priceText.text = info.memberName
            subtitleText.text = info.totalGiftAmount?.toNumberFormat()

            // A null fromDate or toDate throws. The Date gives the day number, and monthOfYear
            // feeds the month-name formatter.
            val fromDate = info.fromDate!!.toLocalDate().toDate()
            val toDate = info.toDate!!.toLocalDate().toDate()

            val fromMonth = info.fromDate!!.toLocalDate().monthOfYear
            val toMonth = info.toDate!!.toLocalDate().monthOfYear

            dateText.text = "The Winner ${DateTimeUtils.getDateFormatted(fromDate, "d")} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, fromMonth)} - ${DateTimeUtils.getDateFormatted(toDate, "d")} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, toMonth)}"
        }
    }
}
