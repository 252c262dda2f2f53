package com.melnevex.core.bnkcore.flow.shop.activity

import android.os.CountDownTimer

/**
 * Runs for 2250 ms (1950 + 250 + 50), then hides the cart screen's ad hoc toast; the 1 ms ticks
 * are ignored.
 */
internal class ShoppingCartAdHocToastTimer
/**
 * @param activity The [ShoppingCartActivity] that calls this timer
 */
(private val activity: ShoppingCartActivity) : CountDownTimer(1950 + 250 + 50, 1) {
    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Do nothing
    }

    /**
     * Callback fired when the time is up.
     */
    override fun onFinish() {
        this.activity.hide_ad_hoc_toast(this.activity.binding.subtitleView)
    }
}
