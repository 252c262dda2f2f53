package kp

import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo

/** The comment-page callback: whether the page held comments, and the page itself. */
typealias CommentPageCallback = (Boolean, UserCommentInfo) -> Unit
