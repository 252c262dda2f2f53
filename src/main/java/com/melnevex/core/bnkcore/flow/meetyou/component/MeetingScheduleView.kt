/*
 * A card that shows a meeting queue number in its title plus one of three bodies: the queue
 * position with the minutes to wait, a start and end schedule, or a waiting message.
 * setScheduleInfo is the only public entry; it sets the title and then picks one private layout
 * method. Each layout method toggles the same shared views between visible and gone before filling
 * in text. The queue and schedule layouts then ask for the badge and action columns to be made
 * equally wide after the next layout pass.
 */
package com.melnevex.core.bnkcore.flow.meetyou.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.melnevex.core.bnkcore.models.meetyou.QueueInfo
import com.melnevex.core.bnkcore.models.meetyou.ScheduleInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.getString
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.onGlobalLayout
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.PageItemBinding
import app.res.ColorRes
import app.res.SecondaryResIds

class MeetingScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this card at construction, so every layout method can write to the
     * views straight away.
     */
    private var binding: PageItemBinding =
        PageItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Queue body: the value view shows how many are ahead and the summary view shows the minutes,
     * with caption and footer hidden.
     */
    private fun setViewsToShowQueueInfo(totalQueueBefore: String?, totalMinutesBeforeMe: Int) {
        binding.subtitleText?.gone()
        binding.captionText?.gone()
        binding.footerText?.gone()
        binding.headerLayout?.visible()
        binding.valueText?.setTextColor(getColor(ColorRes.queueTextColor))
        binding.summaryText?.setTextColor(getColor(ColorRes.queueTextColor))

        binding.valueText?.text = totalQueueBefore
        binding.summaryText?.text = totalMinutesBeforeMe.toString()
        binding.detailText?.text = "queue before"
        // The unit is plural only above one, e.g. 1 gives "min", 2 gives "mins" and 0 gives "min".
        binding.actionText?.text = "min${if (totalMinutesBeforeMe > 1) "s" else ""}"
        updateWidthQueueOrScheduleDetails()
    }


    /**
     * Schedule body: start time and date go into the value and detail views, and end time and date
     * into the summary and action views, with caption and footer shown.
     */
    private fun setViewsToShowScheduleInfo(
        startTime: String?,
        startDate: String?,
        endTime: String?,
        endDate: String?
    ) {
        binding.subtitleText?.gone()
        binding.captionText?.visible()
        binding.footerText?.visible()
        binding.headerLayout?.visible()
        binding.valueText?.setTextColor(getColor(ColorRes.scheduleTextColor))
        binding.summaryText?.setTextColor(getColor(ColorRes.scheduleTextColor))

        binding.valueText?.text = startTime
        binding.detailText?.text = startDate
        binding.summaryText?.text = endTime
        binding.actionText?.text = endDate
        updateWidthQueueOrScheduleDetails()
    }

    private fun setViewsToWaitingQueue(queueDistributeAt: String?) {
        // This overwrites the queue number that setScheduleInfo has just put in the title.
        binding.titleText?.text = "-"
        binding.captionText?.gone()
        binding.footerText?.gone()
        binding.subtitleText?.visible()
        binding.headerLayout?.gone()
        // A null or blank time gives the generic waiting text; otherwise the server GMT timestamp
        // is reformatted to a day-and-month display form and placed into the format string.
        binding.subtitleText.text = when {
            queueDistributeAt.isNullOrBlank() -> getString(SecondaryResIds.waitingQueueText)
            else -> {
                context.getString(
                    SecondaryResIds.queueDistributeAtFormat,
                    queueDistributeAt.dateTimeFormat(
                        DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
                        DateTimeUtils.DISPLAY_DATE_MONTH_NAME_FORMAT
                    )
                )
            }
        }
    }

    // Makes the start and end detail columns equally wide once laid out.
    private fun updateWidthQueueOrScheduleDetails() {
        // Widths are read in the global layout callback, after measuring has given the columns
        // real widths. The narrower column takes the wider one's width, e.g. badge 120 and action
        // 90 set action to 120; equal widths are left unchanged.
        binding.headerLayout?.onGlobalLayout(block = {
            if (binding.badgeLayout.width > binding.actionLayout.width) {
                binding.actionLayout.run {
                    layoutParams =
                        (layoutParams as RelativeLayout.LayoutParams).apply { width = binding.badgeLayout.width }
                }
            } else if (binding.badgeLayout.width < binding.actionLayout.width) {
                binding.badgeLayout.run {
                    layoutParams =
                        (layoutParams as RelativeLayout.LayoutParams).apply { width = binding.actionLayout.width }
                }
            }
        })
    }

    /**
     * If joining is allowed, queue info wins over schedule info, and the waiting body is shown
     * when both are null. If it is not allowed, or the flag is null, the schedule is shown only
     * when queueNo is positive and scheduleInfo exists; a null queueNo counts as 0, so it falls
     * through to the waiting body.
     */
    fun setScheduleInfo(
        isAllowToJoin: Boolean?,
        queueNo: Long?,
        queueInfo: QueueInfo?,
        queueDistributeAt: String?,
        scheduleInfo: ScheduleInfo?
    ) {
        binding.titleText?.text = queueNo?.toString() ?: "-"
        if (isAllowToJoin == true) {
            when {
                queueInfo != null -> setViewsToShowQueueInfo(
                    queueInfo.totalQueueBeforeMe(),
                    queueInfo.totalMinBeforeMe()
                )
                scheduleInfo != null -> setViewsToShowScheduleInfo(
                    scheduleInfo.scheduleTimeStart(),
                    scheduleInfo.scheduleDateStart(),
                    scheduleInfo.scheduleTimeEnd(),
                    scheduleInfo.scheduleDateEnd()
                )
                else -> {
                    setViewsToWaitingQueue(queueDistributeAt)
                }
            }
        } else {
            when {
                (queueNo ?: 0L) > 0L && scheduleInfo != null -> {
                    setViewsToShowScheduleInfo(
                        scheduleInfo.scheduleTimeStart(),
                        scheduleInfo.scheduleDateStart(),
                        scheduleInfo.scheduleTimeEnd(),
                        scheduleInfo.scheduleDateEnd()
                    )
                }
                else -> {
                    setViewsToWaitingQueue(queueDistributeAt)
                }
            }
        }
    }
}
