package com.melnevex.core.bnkcore.flow.shop.activity

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Runs for 2250 ms (1950 + 250 + 50), then asks the detail activity to hide the given toast view;
 * the ticks are ignored.
 */
internal class ShoppingDetailAdHocToastTimer
/**
 * @param activity The [ShoppingDetailActivity] that calls this timer
 * @param adHocToastTextview The [TextView] to hide when the time is up
 */
(private val activity: ShoppingDetailActivity, private val adHocToastTextview: TextView) : CountDownTimer(1950 + 250 + 50, 1) {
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
        this.activity.hide_ad_hoc_toast(this.adHocToastTextview)
    }
}
