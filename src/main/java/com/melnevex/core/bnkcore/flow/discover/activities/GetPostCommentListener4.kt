/*
 * Reports a comment response to a callback as true when commentStats is non-empty and false
 * otherwise, setting isCommentLoading on the false path and hiding the load-more animation.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo

internal class GetPostCommentListener4 constructor(
        private val callback: (Boolean, UserCommentInfo) -> Unit,
        private val activity: MemberPostDetailActivity) :
        IRequestListener<UserCommentInfo> {
    /**
     * Errors end the animation without calling back.
     */
    override fun onError(errorInfo: ErrorInfo) {
        activity.hideLoadMoreAnimation()
    }

    override fun onComplete(result: UserCommentInfo) {
        if (result.commentStats?.isNotEmpty() == true)
            callback.invoke(true, result)
        else {
            callback.invoke(false, result)
            activity.isCommentLoading = true
        }
        // Runs after either branch, so the animation stops even when the result is empty.
        activity.hideLoadMoreAnimation()
    }
}
