/*
 * Passes a loaded list of CommentViewModel items straight to the given callback; on error nothing
 * happens, so the callback is not called for a failed request.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel

class CommentContentStatsListener(private val callback: (List<CommentViewModel>) -> Unit) : IRequestListener<List<CommentViewModel>> {
    override fun onComplete(result: List<CommentViewModel>) {
        callback.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {}
}
