package com.melnevex.core.bnkcore.utils

import android.animation.Animator
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator

class BounceAnimationController {

    fun increaseScale(view: View, peakScale: Float) {
        view.animate().scaleX(peakScale).scaleY(peakScale).start()
    }

    fun onClickButtonWithAnimation(viewLayout: View, callback: () -> Unit) {
        playAnimation(viewLayout, 0.7F, 0L, 250L) {
            callback.invoke()
        }
    }

    fun onClickButtonWithAnimation(viewLayout: View, scale: Float, callback: () -> Unit) {
        playAnimation(viewLayout, scale, 0L, 250L) {
            callback.invoke()
        }
    }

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
        startDuration: Long, endDuration: Long, callback: () -> Unit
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
                    val handler = Handler()
                    handler.postDelayed({
                        callback.invoke()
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
