/*
 * Callback for a long press on a comment row, given the view, the row position and that row's
 * comment and stats.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.View
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo

interface OnLongClickComment {
    fun onLongClick(view: View?, position: Int,
                    commentInfo: CommentViewModel,
                    statsInfo: UserCommentStatsInfo): Boolean
}
