/*
 * Counts down in one-second steps before a video call starts, showing the seconds left in the gift
 * text and beeping on each tick. When it finishes it hides that countdown, sets fill mode for the
 * remote small stream, unmutes local video, local audio and the remote member's audio, enables the
 * end and mic buttons, and starts a TotalSessionTimer on the activity.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.os.CountDownTimer
import android.view.View
import com.tencent.trtc.TRTCCloudDef
import kotlin.math.roundToInt

class CountDownBeforeStartVideoCallTimer(
    millisInFuture: Long,
    private val activity: MeetYouVideoCallActivity
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        activity.countDownTimer?.cancel()
        activity.countDownTimer = null
        activity.binding?.giftText?.text = "0"
        activity.binding?.giftLayout?.visibility = View.GONE
        activity.binding?.animationView?.cancelAnimation()
        val renderParams = TRTCCloudDef.TRTCRenderParams()
        renderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
        activity.mTRTCCloud?.setRemoteRenderParams(
            activity.mMemberDisplayCode,
            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL,
            renderParams
        )
        activity.mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        activity.mTRTCCloud?.muteLocalAudio(false)
        activity.mTRTCCloud?.muteRemoteAudio(activity.mMemberDisplayCode, false)
        activity.binding?.endButton?.isEnabled = true
        activity.binding?.micButton?.isEnabled = true
        activity.mVideoCallTotalSessionTimer =
            TotalSessionTimer((activity.startInfo?.totalSessionSeconds
                ?: 0) * 1000L, activity).start()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Rounds rather than truncates, so 2980 ms gives 2.98 and shows 3 instead of 2.
        val countingNumber = (millisUntilFinished.toFloat() / 1000).roundToInt()
        activity.binding?.giftText?.text = countingNumber.toString()
        activity.mBeepSound?.startTone(44, 150)
    }
}
