/*
 * Wraps a list of schedule events in a nullable field, storing the list that was passed in.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent

class AllEventInfoEvent(eventList: List<ScheduleEvent>) {
    var mEventList: List<ScheduleEvent>? = eventList
}
