/*
 * Passes loaded timeline content to a callback. On error it hides the holder's frameContainer and
 * textOne instead of calling back.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.view.View
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel

class TimelineGiftListener(private val callback:(TimelineContentDataModel) -> Unit, private val holder:WidgetPostItemDiscoverViewHolder): IRequestListener<TimelineContentDataModel>{
    override fun onError(errorInfo: ErrorInfo) {
        // The callback is never called on this path, so these two views stay hidden until
        // something else shows them.
        holder.binding.frameContainer.visibility = View.GONE
        holder.binding.textOne.visibility = View.GONE
    }
    override fun onComplete(result: TimelineContentDataModel) {
        callback(result)
    }
}
