/*
 * Adapts a request listener to a plain function: a fetched TimelineContentDataModel goes straight
 * to callback, and onError does nothing, so callback runs only on success.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel

class TimelineFetchListener(private val callback : (TimelineContentDataModel) -> Unit) : IRequestListener<TimelineContentDataModel> {

    override fun onComplete(result: TimelineContentDataModel) {
        callback.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {
    }

}
