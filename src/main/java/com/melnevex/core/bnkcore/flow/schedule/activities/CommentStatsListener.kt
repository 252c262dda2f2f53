/*
 * Hands a successful list of CommentViewModel results straight to the function given at
 * construction. onError has an empty body, so a failed request reaches no caller.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel

class CommentStatsListener internal constructor (private val callback: (List<CommentViewModel>) -> Unit): IRequestListener<List<CommentViewModel>>{
    override fun onComplete(result: List<CommentViewModel>) {
        callback.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {

    }
}
