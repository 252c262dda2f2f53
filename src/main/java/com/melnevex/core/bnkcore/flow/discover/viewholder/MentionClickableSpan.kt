/*
 * Span for a shortened comment: a tap restores the full comment text and hands it, with the
 * UserManager member list, to the holder to mark mentions.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.melnevex.core.bnkcore.controllers.UserManager

class MentionClickableSpan(
    private val commentView: AppCompatTextView,
    private val commentText: String,
    private val holder: MemberPostDetailCommentViewHolder
) : ClickableSpan() {

    override fun onClick(widget: View) {
        commentView.text = commentText
        // Integer.MAX_VALUE lifts the line cap so the whole restored text shows.
        commentView.maxLines = Integer.MAX_VALUE
        holder.mockOthersCommentMention(
            commentView,
            commentText,
            UserManager.INSTANCE.memberList
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // Drops the link underline; the span stays clickable.
        ds.isUnderlineText = false
    }

}
