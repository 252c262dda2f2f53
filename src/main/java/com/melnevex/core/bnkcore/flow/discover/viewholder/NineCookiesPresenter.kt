package com.melnevex.core.bnkcore.flow.discover.viewholder

/**
 * Takes a post's nine-cookies send: what it refers to (TimelineFeeds.LIVE_REF, CMRT_REF or
 * CTMT_REF) and the id of that item.
 */
fun interface NineCookiesPresenter {
    fun sendNineCookies(requestId: String, itemId: Int)
}
