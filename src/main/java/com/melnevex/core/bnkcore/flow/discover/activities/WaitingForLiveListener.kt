/*
 * Adapts the generic request listener to a plain callback for a single schedule, passing null with
 * false when the request fails.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo

class WaitingForLiveListener(private val callback: (Boolean, ScheduleModelInfo?) -> Unit) :
    IRequestListener<ScheduleModelInfo> {
    override fun onError(errorInfo: ErrorInfo) = callback(false, null)
    override fun onComplete(result: ScheduleModelInfo) = callback(true, result)
}
