/*
 * Shows a live video's thumbnail URL in the item view, which must be a VideoCoverItemView. A null
 * thumbnail leaves the view unchanged.
 */
package com.melnevex.core.bnkcore.flow.live.viewholders

import android.view.View
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.live.views.VideoCoverItemView

class MiniVideoItemViewHolder(itemView: View) : VideoCoverItemViewHolder<LiveVideoData>(itemView) {
    override fun setInfo(t: LiveVideoData) {
        t.thumbnailImageUrl?.let {
            (itemView as VideoCoverItemView).setInfo(it)
        }
    }
}
