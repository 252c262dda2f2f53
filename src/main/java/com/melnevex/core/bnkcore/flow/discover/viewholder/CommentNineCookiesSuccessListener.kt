/*
 * Handles the Skus result requested from a comment holder: on success it stores the result through
 * UserManager, then asks the holder to send a gift on the comment.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.share_component.models.Skus

class CommentNineCookiesSuccessListener(
    private val holder: MemberPostDetailCommentViewHolder,
    private val info: UserCommentStatsInfo,
    private val sendCookies: Int?

) : IRequestListener<Skus> {

    override fun onComplete(result: Skus) {
        UserManager.getInstance().saveNineCookies(result)
        // Saving comes first, so the stored value is already updated when the send runs; a null
        // sendCookies is sent as 0.
        holder.sendGiftComment(info, result, sendCookies ?: 0)

    }

    override fun onError(errorInfo: ErrorInfo) {

    }

}
