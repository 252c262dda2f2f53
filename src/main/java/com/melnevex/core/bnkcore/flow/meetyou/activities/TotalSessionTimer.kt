/*
 * Counts the call session down in one-second ticks, passing the whole seconds left to the
 * activity. On finish it reports zero, disables the end button, makes the user leave the room and
 * cancels the activity's stored session timer.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class TotalSessionTimer(millisInFuture: Long, val activity: MeetYouVideoCallActivity) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        activity.updateCallingTimeRemaining(0)
        activity.binding?.endButton?.isEnabled = false
        activity.userLeavingRoom()
        activity.mVideoCallTotalSessionTimer?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Truncates, so 59400 ms shows as 59 seconds.
        val remainSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        activity.updateCallingTimeRemaining(remainSeconds)
    }
}
