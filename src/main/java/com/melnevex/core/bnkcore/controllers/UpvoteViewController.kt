/*
 * Plays upvote animations for a change in like count: an RxJava timer emits timed steps on a new
 * thread, and one view is added per step on the main thread. showLove chooses either a first burst
 * of at most five views over about three seconds or an incremental burst capped at LIMIT_LIKE and
 * spread over the given interval. Pressed likes go to the MyUpVoteView together with the brand,
 * and the others go to ShowLikeController. Every subscription joins one CompositeDisposable, which
 * onDestroyView disposes.
 */
package com.melnevex.core.bnkcore.controllers

import android.util.Log
import com.melnevex.core.bnkcore.flow.chat.upvote.MyUpVoteView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private val COUNT = "count"

private val CURREN_COUNT = "current_count"

private val IS_PRESS = "is_press"

private val RANDOM_COLO = "random_color"

private val INTERVAL = "interval"

class UpvoteViewController(val myUpvoteView: MyUpVoteView, val controller: ShowLikeController, val brand:String) {

    private var LIMIT_LIKE = 10L
    var currentLikeCount = 0L
    private var disposable = CompositeDisposable()

    /**
     * Once disposed, the CompositeDisposable disposes anything added later, so later showLove
     * calls on this instance do not animate.
     */
    fun onDestroyView() {
        disposable.dispose()
    }

    fun showLove(count: Long, currentCount: Long, isPressLike: Boolean, randomColor: Int, interval: Long) {
        Log.e("ShowLove", "isPress = $isPressLike count = $count currentCount = $currentCount")
        // Equal counts or a non-positive count produce no animation.
        if (currentCount != count) {
            if (count > 0 && currentCount == 0L) {
                var mCount = count
                // With count 8, mCount becomes 5, the period is 600 ms and the step indices run
                // from 3 through 7, which are the last five likes.
                if (mCount > 5)
                    mCount = 5L
                disposable.add(
                    Observable.interval(0, 3000 / mCount, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).take(mCount)
                        .subscribe { step ->
                            if (isPressLike) {
                                myUpvoteView.addUpvoteView(
                                    (count - mCount + step).toInt(),
                                    true,
                                    randomColor,
                                    brand
                                )
                            } else
                                controller.addUpvoteView(
                                    (count - mCount + step).toInt(),
                                    false,
                                    randomColor
                                )
                        })
            } else if (count > 0 && currentCount > 0) {
                // A drop in count gives a negative difference, and the likeCount > 0 check then
                // skips it.
                val likeCount = if (count - currentCount <= LIMIT_LIKE) {
                    count - currentCount
                } else {
                    LIMIT_LIKE
                }
                if (likeCount > 0) {
                    // Going from 12 to 25 caps the difference of 13 at 10; with an interval of
                    // 2000 the steps are 200 ms apart and the indices run from 15 through 24.
                    disposable.add(
                        Observable.interval(0, interval / likeCount, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).take(likeCount)
                            .subscribe {
                                if (isPressLike)
                                    myUpvoteView.addUpvoteView(
                                        (count - likeCount + it).toInt(),
                                        true,
                                        randomColor,
                                        brand
                                    )
                                else
                                    controller.addUpvoteView(
                                        (count - likeCount + it).toInt(),
                                        false,
                                        randomColor
                                    )
                            })
                }
            }
        }
    }
}
