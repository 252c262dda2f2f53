/*
 * Forwards timeline upvotes to a CookieUpvoteView and disposes its CompositeDisposable when the
 * view is destroyed.
 */
package com.melnevex.core.bnkcore.controllers

import com.melnevex.core.bnkcore.flow.chat.upvote.CookieUpvoteView
import io.reactivex.disposables.CompositeDisposable

class TimelineUpvoteViewController (
        val myUpvoteView: CookieUpvoteView) {

    var currentLikeCount: Long = 0
    private var LIMIT_LIKE = 100L
    private var disposable = CompositeDisposable()

    fun onDestroyView() {
        disposable.dispose()
    }

    /**
     * Only count and likeCount reach the view, with count narrowed by toInt, which keeps its low
     * 32 bits. The press flag is always passed as false. currentCount, isPressLike and randomColor
     * only appear in the log.
     */
    fun showLove(count: Long, currentCount: Long, isPressLike: Boolean, randomColor: Int, likeCount: Int) {
        android.util.Log.e("ShowLove", "isPress = $isPressLike count = $count currentCount = $currentCount")
        myUpvoteView.addUpvoteView(count.toInt(), false, likeCount)
    }

}

private val COUNT = "count"

private val CURREN_COUNT = "current_count"

private val IS_PRESS = "is_press"

private val RANDOM_COLO = "random_color"

private val INTERVAL = "interval"
