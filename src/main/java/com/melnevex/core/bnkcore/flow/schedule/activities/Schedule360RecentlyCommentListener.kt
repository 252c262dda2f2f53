/*
 * Reports to the callback whether a UserCommentInfo result carries any commentStats, then hides
 * the load-more animation on the owning activity. Schedule360RecentlyCommentListener targets
 * Schedule360Activity and RecentlyCommentCallback targets ScheduleTheaterPlaybackActivity, and
 * their bodies match step for step.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo

class Schedule360RecentlyCommentListener internal constructor(private val callback: (Boolean, UserCommentInfo) -> Unit, private val activity: Schedule360Activity): IRequestListener<UserCommentInfo>{
    override fun onError(errorInfo: ErrorInfo) {
        activity.hideLoadMoreAnimation()
    }

    override fun onComplete(result: UserCommentInfo) {
        if (!result.commentStats.isNullOrEmpty()) callback.invoke(true, result)
        else{
            // Example: an empty commentStats gives callback(false, result) and then
            // isCommentLoading = true; a null list is handled the same way.
            callback.invoke(false, result)
            activity.isCommentLoading = true
        }
        activity.hideLoadMoreAnimation()
    }

}

class RecentlyCommentCallback(private val callback: (Boolean, UserCommentInfo) -> Unit, private val activity: ScheduleTheaterPlaybackActivity) : IRequestListener<UserCommentInfo> {
    /**
     * A failed request leaves isCommentLoading unchanged and only stops the animation.
     */
    override fun onError(errorInfo: ErrorInfo) {
        activity.hideLoadMoreAnimation()
    }

    override fun onComplete(result: UserCommentInfo) {
        if (!result.commentStats.isNullOrEmpty()) {
            callback.invoke(true, result)
        } else {
            callback.invoke(false, result)
            activity.isCommentLoading = true
        }
        activity.hideLoadMoreAnimation()
    }
}
