/*
 * Fills one list row for a performance round: the first text gets the round name followed by
 * "round", and the second gets the round's start and end, each as day, month name, year and time,
 * joined by a dash.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.view_holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualTextBinding
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertRoundList
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toServerDate

class TheatersAndConcertsRoundListViewHolder(val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: TheaterAndConcertRoundList){
        binding.firstText?.text = "${info.roundName} round"
        // Each bound goes through toServerDate twice: once for the Date that the "dd", "yyyy" and
        // "HH:mm" patterns format, and once for the month number that getMonthThailandFormatted
        // turns into a name using the row's context.
        val startDate = info.startDate?.toServerDate()?.toDate()
        val startMonth = info.startDate?.toServerDate()?.monthOfYear
        val endDate = info.endDate?.toServerDate()?.toDate()
        val endMonth = info.endDate?.toServerDate()?.monthOfYear
        // The month name comes from its own helper rather than a date pattern. So a start on day 5
        // of month 3 at 19:30 shows as 05, the helper's name for month 3, the year and 19:30, and
        // the end follows in the same four parts.
        binding.secondText?.text = "${startDate?.let { date ->
            DateTimeUtils.getDateFormatted(
                date,
                "dd"
            )
        }} ${startMonth?.let {
            DateTimeUtils.getMonthThailandFormatted(
                itemView.context,
                it
            )
        }} ${startDate?.let { date -> DateTimeUtils.getDateFormatted(date, "yyyy") }} ${startDate?.let { date ->
            DateTimeUtils.getDateFormatted(date,
                "HH:mm")}} - " +
                "${endDate?.let { date ->
                    DateTimeUtils.getDateFormatted(date, "dd")}} ${endMonth?.let {
                    DateTimeUtils.getMonthThailandFormatted(itemView.context, it)
        }} ${endDate?.let { date -> DateTimeUtils.getDateFormatted(date, "yyyy") }} ${endDate?.let { date ->
            DateTimeUtils.getDateFormatted(date,
                "HH:mm")
        }}"
    }
}
