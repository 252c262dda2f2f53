package com.melnevex.core.bnkcore.flow.discover.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel

/**
 * Wraps a comment list request so one callback gets both outcomes, using the Boolean to tell
 * success from failure.
 */
internal class OnLoadCommentListListener constructor(val callback: (Boolean, List<CommentViewModel>) -> Unit) : IRequestListener<List<CommentViewModel>> {
    override fun onError(errorInfo: ErrorInfo) {
        // Failure still delivers a non-null empty list, so only the false flag separates it from
        // an empty success.
        callback.invoke(false, emptyList())
    }

    override fun onComplete(result: List<CommentViewModel>) {
        callback.invoke(true, result)
    }
}
