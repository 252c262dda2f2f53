/*
 * Click handler for the gift choice on a comment with both text and image: it starts a send
 * against textView8 tagged "image_include", then closes that cheer layout.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.OnClickListener
import app.ui.binding.ItemCommentBinding

class ImageIncludeGiftClickListener(
    private val holder: MemberPostDetailCommentViewHolder,
    private val binding: ItemCommentBinding
) : OnClickListener<Boolean> {


    override fun onClick(t: Boolean) {
        holder.apply {
            if (mCommentInfo != null) {
                sendNineCookies(
                    mCommentInfo!!,
                    binding.textView8,
                    "image_include"
                )
            }
            // This runs even when mCommentInfo is null, so the layout closes either way.
            hideLayoutCheerForTextAndImage()
        }
    }
}
