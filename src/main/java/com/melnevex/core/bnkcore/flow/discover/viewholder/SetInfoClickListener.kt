/*
 * Turns a Boolean click callback into a call to the holder's sendNineCookies for the post given at
 * construction. The clicked value is ignored.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds

class SetInfoClickListener(private val holder: WidgetPostItemDiscoverViewHolder,private val postItem:TimelineFeeds) :
    OnClickListener<Boolean> {
    override fun onClick(clicked: Boolean) {
        holder.sendNineCookies(postItem)
    }
}
