/*
 * Handles the comment request for the post detail screen: the callback learns whether any
 * commentStats came back, and the loading animation stops on every outcome.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo

internal class GetPostCommentListener3 constructor(
        private val callback: (Boolean, UserCommentInfo) -> Unit,
        private val activity: MemberPostDetailActivity) :
        IRequestListener<UserCommentInfo> {
    /**
     * No callback here, so callers get no signal of the failure.
     */
    override fun onError(errorInfo: ErrorInfo) {
        activity.hideLoadMoreAnimation()
    }

    override fun onComplete(result: UserCommentInfo) {
        if (result.commentStats?.isNotEmpty() == true)
            callback.invoke(true, result)
        else {
            callback.invoke(false, result)
            // Set after the false callback, so that callback still sees the earlier
            // isCommentLoading value.
            activity.isCommentLoading = true
        }
        activity.hideLoadMoreAnimation()
    }
}
