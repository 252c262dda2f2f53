/*
 * Forwards the outcome of a schedule request to the callback, with true and the ScheduleModelInfo
 * on success or false and null on any error.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo

class MainActivityWaitingForLiveListener internal constructor(private val callback: (Boolean, ScheduleModelInfo?) -> Unit) :
    IRequestListener<ScheduleModelInfo> {

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false, null)
    }

    override fun onComplete(result: ScheduleModelInfo) {
        callback.invoke(true, result)
    }
}
