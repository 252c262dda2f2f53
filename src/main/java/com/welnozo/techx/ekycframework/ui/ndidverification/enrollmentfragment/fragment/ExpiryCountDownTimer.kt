/*
 * Runs the enrollment screen's expiry countdown: each tick stores the remaining milliseconds on
 * the fragment and shows them formatted in the timer text, and when time runs out it dismisses the
 * activity's dialog unless the activity is finishing.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment

import android.os.CountDownTimer
import com.welnozo.techx.ekycframework.domain.ndid.usecase.DurationFormatter
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentPresenter

internal class ExpiryCountDownTimer(val fragment: EnrollmentFragment,
                            millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.expireTimeMillis = millisUntilFinished
        fragment.tvTimer.text = DurationFormatter.formatDuration(fragment.expireTimeMillis)
    }

    override fun onFinish() {

        fragment.ndidActivity.let { activity ->
            if (!activity.isFinishing) {
                activity.dialogHelper.dismiss()
            }
        }

        val presenter = fragment.presenter as EnrollmentPresenter
        // Passing false means a still-pending status silently restarts the countdown instead of
        // showing the holding dialog.
        presenter.checkNdidStatus(false)
    }
}
