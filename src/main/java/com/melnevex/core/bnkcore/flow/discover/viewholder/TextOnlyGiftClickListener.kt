/*
 * Click handler for the gift choice on a text-only comment: it sends against textView7 tagged
 * "text_only", then closes the text cheer layout.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.OnClickListener
import app.ui.binding.ItemCommentBinding

class TextOnlyGiftClickListener(
    private val holder: MemberPostDetailCommentViewHolder,
    private val binding: ItemCommentBinding
) : OnClickListener<Boolean> {

    override fun onClick(t: Boolean) {
        holder.apply {
            if (mCommentInfo != null) {
                sendNineCookies(mCommentInfo!!, binding.textView7, "text_only")
            }
            // This runs even when no send started.
            hideLayoutCheerForText()
        }
    }

}
