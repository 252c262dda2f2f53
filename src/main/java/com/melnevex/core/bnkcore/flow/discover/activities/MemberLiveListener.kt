/*
 * Adapts the generic request listener to a plain callback for a list of live schedules, reporting
 * success with the result and any error as false with an empty list.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo

class MemberLiveListener(private val callback: (Boolean, List<ScheduleModelInfo>) -> Unit) :
    IRequestListener<List<ScheduleModelInfo>> {
    override fun onError(errorInfo: ErrorInfo) = callback(false, emptyList())
    override fun onComplete(result: List<ScheduleModelInfo>) = callback(true, result)
}
