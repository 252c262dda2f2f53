/*
 * Click handler for the gift choice on an image-only comment: it sends against textView9 tagged
 * "image_only", then closes the image cheer layout.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.OnClickListener
import app.ui.binding.ItemCommentBinding

class ImageOnlyGiftClickListener(
    private val holder: MemberPostDetailCommentViewHolder,
    private val binding: ItemCommentBinding
) : OnClickListener<Boolean>{

    override fun onClick(t: Boolean) {
        holder.apply {
            if (mCommentInfo != null) {
                sendNineCookies(mCommentInfo!!, binding.textView9, "image_only")
            }
            // This runs whether or not a send was started.
            hideLayoutCheerForImage()
        }
    }
}
