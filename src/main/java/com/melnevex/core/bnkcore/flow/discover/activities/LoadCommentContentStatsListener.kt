package com.melnevex.core.bnkcore.flow.discover.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel

/**
 * Hands a loaded CommentViewModel list straight to the callback; errors are dropped.
 */
internal class LoadCommentContentStatsListener constructor(val callback: (List<CommentViewModel>) -> Unit) : IRequestListener<List<CommentViewModel>> {
    /**
     * The list is passed unchanged, including when empty.
     */
    override fun onComplete(result: List<CommentViewModel>) {
        callback.invoke(result)
    }

    /**
     * The callback is not invoked on error.
     */
    override fun onError(errorInfo: ErrorInfo) {

    }
}
