/*
 * Schedule item click, carrying an Int view value and the ScheduleEvent.
 */
package com.melnevex.core.bnkcore.interfaces

import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent

interface OnScheduleItemClickListener {
    fun onClicked(view: Int, scheduleId: ScheduleEvent)
}
