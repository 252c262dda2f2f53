/*
 * Callback that receives a long-pressed comment row together with its position, display model and
 * stats.
 */
package com.melnevex.core.bnkcore.flow.discover.adapters

import android.view.View
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo

interface OnLongClickComment {
    fun onLongClick(view: View?, position: Int, commentInfo: CommentViewModel, statsInfo: UserCommentStatsInfo): Boolean
}
