/*
 * Gives views a press-style bounce with the view's ViewPropertyAnimator: the view scales down to a
 * peak, then back to 1, and an optional callback can run afterwards. The click helpers route into
 * the long playAnimation overload, which posts the callback once the shrink ends and the return
 * duration passes. playBounceAnimation does the same as an extension function. Each shrink
 * listener clears itself before starting the return.
 */
package com.melnevex.core.bnkcore.utils

import android.animation.Animator
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator

class BounceAnimationController {

    /**
     * Uses the animator's default duration and never scales back, so the view stays at peakScale
     * until another animation changes it.
     */
    fun increaseScale(view: View, peakScale: Float) {
        view.animate().scaleX(peakScale).scaleY(peakScale).start()
    }

    fun onClickButtonWithAnimation(viewLayout: View, callback: () -> Unit) {
        // The trailing lambda binds to the long overload's last parameter,
        // setOnAnimationActionListener, so the callback runs 250 ms after the instant shrink ends.
        playAnimation(viewLayout, 0.7F, 0L, 250L) {
            callback.invoke()
        }
    }

    fun onClickButtonWithAnimation(viewLayout: View, scale: Float, callback: () -> Unit) {
        playAnimation(viewLayout, scale, 0L, 250L) {
            callback.invoke()
        }
    }

    /**
     * Takes no callback; the return to full size starts as soon as the shrink of startDuration
     * finishes.
     */
    fun playAnimation(
        view: View, peakScale: Float,
        startDuration: Long, endDuration: Long
    ) {
        view.animate()
            .scaleX(peakScale)
            .scaleY(peakScale)
            .setDuration(startDuration)
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {
                    // Cleared for the same reason as in playBounceAnimation: otherwise the return
                    // animation would end in this listener again.
                    view.animate().setListener(null)
                    view.animate().scaleX(1F).scaleY(1F).setDuration(endDuration).start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }
            }).start()
    }

    fun playAnimation(
        view: View, peakScale: Float,
        startDuration: Long, endDuration: Long, action: (() -> Unit)? = null, onEnd: (() -> Unit)? = null,
        onAnimationEnd: (() -> Unit)? = null, callback: (() -> Unit)? = null, animOnFinish: (() -> Unit)? = null,
        completeEvent: (() -> Unit)? = null, castAnimationListener: (() -> Unit)? = null,
        setOnAnimationActionListener: (() -> Unit)? = null
    ) {
        view.animate()
            .scaleX(peakScale)
            .scaleY(peakScale)
            .setDuration(startDuration)
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {
                    view.animate().setListener(null)
                    view.animate().scaleX(1F).scaleY(1F).setDuration(endDuration).start()
                    // Posts to the looper of the thread running this listener. In the chain below,
                    // only the first non-null callback runs and the rest are ignored.
                    val handler = Handler()
                    // Callers give the callback under one of several names; whichever is given runs.
                    handler.postDelayed({
                        (action ?: onEnd ?: onAnimationEnd ?: callback ?: animOnFinish ?: completeEvent
                            ?: castAnimationListener ?: setOnAnimationActionListener)?.invoke()
                    }, endDuration)
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }

                override fun onAnimationStart(p0: Animator) {
                }
            }).start()
    }
}

// Shrinks the view to scale, then springs it back to full size; callback runs after the return animation.
fun View.playBounceAnimation(scale: Float = 0.7f, delay: Long = 0, duration: Long = 250, onEnd: (() -> Unit)? = null,
                             callback: (() -> Unit)? = onEnd) {
    // If both onEnd and callback are given, callback wins, because onEnd is only its default;
    // delay is the shrink's duration, so the default 0 jumps straight to scale.
    animate()
        .scaleX(scale)
        .scaleY(scale)
        .setDuration(delay)
        .setInterpolator(AccelerateInterpolator())
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Clear the listener first, because the animator keeps it for later animations;
                // otherwise ending the return animation would call this method again and the
                // bounce would repeat.
                animate().setListener(null)
                animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                // Without a callback nothing is posted, and the view still scales back.
                callback?.let {
                    // The callback waits duration, so it runs about when the scale-back
                    // finishes, not when it starts.
                    Handler().postDelayed({
                        callback.invoke()
                    }, duration)
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        .start()
}
