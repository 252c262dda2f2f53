/*
 * Handles the theater watch response for ScheduleTheaterAndStudioLiveActivity. On failure the
 * loading dialog shows the message and closes the activity. On success the result is stored, the
 * player is set up and playback starts.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo

class TheaterVideoRequestListener(val activity: ScheduleTheaterAndStudioLiveActivity) :
    IRequestListener<TheaterWatchInfo> {
    override fun onError(errorInfo: ErrorInfo) {
        activity.dialogControl.setLoadingDialogFailed(errorInfo.message) {
            it.dismissWithAnimation()
            activity.finish()
        }
    }

    override fun onComplete(result: TheaterWatchInfo) {
        val url = result.configuration?.signalRUrl
        // Connects only when a SignalR URL came back and no connection is open, so a repeated
        // response does not open a second one.
        if (url != null && !activity.signalRServicce.isConnected()) {
            activity.signalRServicce.connectService(url, true)
        }

        // Stored first because the calls below read it back from the activity, and the requestId
        // becomes the player's user agent.
        activity.mTheaterWatchInfo = result
        activity.playerController.setUserAgent(activity.mTheaterWatchInfo!!.requestId ?: "")
        activity.playerController.initialPlaback()
        activity.playTheaterVideo(0, activity.mTheaterWatchInfo!!)
        activity.setupTheaterLiveCamera(activity.mTheaterWatchInfo!!)
        activity.checkMirrored()

    }
}
