package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.OnClickListener

/**
 * Click handler that forwards a tap to the post holder's sendNineCookies and ignores its Boolean.
 */
class SendNineCookiesClickListener(private val holder: MemberPostDetailViewHolder) : OnClickListener<Boolean> {
    override fun onClick(t: Boolean) {
        holder.sendNineCookies()
    }

}
