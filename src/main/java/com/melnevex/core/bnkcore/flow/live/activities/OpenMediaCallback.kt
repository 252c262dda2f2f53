/*
 * Handles the reply to a signed video request for one media item and opens a player for it. An
 * error with code 402 makes the activity load the media info again for the same id. Any other
 * error turns the loading dialog into a failure message. On success, the view type picks the
 * screen. The emulator flag and, on emulators, a remote config value decide the watermark flag.
 * Every launch passes the same extras built from the result.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.os.Bundle

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.schedule.activities.Schedule360Activity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils

class OpenMediaCallback(
        private val viewType: String,
        private val mainActivity: MainActivity,
        private val mediaId: Long
) : IRequestListener<SignedVideoContent>
{
    override fun onError(errorInfo: ErrorInfo)
    {
        // Code 402 shows no message here; the activity is instead asked to load media info for the
        // same mediaId.
        if (errorInfo.code == 402) {
            mainActivity.onLoadMediaInfo(mediaId)
        }
        else {
            // The dialog's only action is to dismiss itself; nothing is retried from this path.
            mainActivity.dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog ->
                dialog.dismissWithAnimation()
            }
        }
    }

    override fun onComplete(result: SignedVideoContent)
    {
        // On a device not flagged as an emulator, the player opens at once with the watermark flag
        // false. Remote config is not consulted here.
        if (!UserManager.instance.isEmulator) {
            // This is an exact match. "360" opens Schedule360Activity, while "normal", "360 " or
            // any other value opens ScheduleTheaterPlaybackActivity.
            if (viewType == "360") {
                val intent = Intent(mainActivity, Schedule360Activity::class.java)
                intent.putExtras(Bundle().apply {
                    putLong(Schedule360Activity.KEY_THEATER_ID, mediaId)
                    putString(Schedule360Activity.KEY_CONTENT_TYPE, "media")
                    // The extra names differ from the result's field names: the request id goes
                    // under "userAgent" and the resource url under "url".
                    putString("userAgent", result.requestId)
                    putString("url", result.resourceUrl)
                    putBoolean(Schedule360Activity.IS_WATERMARK, false)
                    // The watermark config and the latest play info are stored with putParcelable,
                    // so both values must be Parcelable types.
                    putParcelable("watermarkinfo", result.watermarkConfig)
                    putParcelable("latestseconds", result.latestPlayInfo)
                })
                mainActivity.startActivity(intent)
            }
            else {
                val intent = Intent(mainActivity, ScheduleTheaterPlaybackActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, mediaId)
                    putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, "media")
                    putString("userAgent", result.requestId)
                    putString("url", result.resourceUrl)
                    putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, false)
                    putParcelable("watermarkinfo", result.watermarkConfig)
                    putParcelable("latestseconds", result.latestPlayInfo)
                })
                mainActivity.startActivity(intent)
            }
        }
        else {
            // On an emulator, the launch waits for the remote config callback. The player
            // therefore opens asynchronously, and only if that callback runs.
            val deviceNox = FirebaseRemoteConfigUtils()
            deviceNox.getIsNoxEnabled(mainActivity) {
                // The comparison is case-sensitive. Only the exact value "false" enters this
                // branch, while "False", "true" or any other value goes to the else branch.
                if (it.equals("false", false)) {
                    if (viewType == "360") {
                        val intent = Intent(mainActivity, Schedule360Activity::class.java)
                        intent.putExtras(Bundle().apply {
                            putLong(Schedule360Activity.KEY_THEATER_ID, mediaId)
                            putString(Schedule360Activity.KEY_CONTENT_TYPE, "media")
                            putString("userAgent", result.requestId)
                            putString("url", result.resourceUrl)
                            // This branch, an emulator with the value "false", and its sibling
                            // below are the only launches that set the watermark flag to true.
                            putBoolean(Schedule360Activity.IS_WATERMARK, true)
                            putParcelable("watermarkinfo", result.watermarkConfig)
                            putParcelable("latestseconds", result.latestPlayInfo)
                        })
                        mainActivity.startActivity(intent)
                    }
                    else {
                        val intent = Intent(mainActivity, ScheduleTheaterPlaybackActivity::class.java)
                        intent.putExtras(Bundle().apply {
                            putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, mediaId)
                            putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, "media")
                            putString("userAgent", result.requestId)
                            putString("url", result.resourceUrl)
                            putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, true)
                            putParcelable("watermarkinfo", result.watermarkConfig)
                            putParcelable("latestseconds", result.latestPlayInfo)
                        })
                        mainActivity.startActivity(intent)
                    }
                }
                else {
                    // Any value other than an exact "false" lands here and opens the player just
                    // as on a non-emulator device, with the watermark flag false.
                    if (viewType == "360") {
                        val intent = Intent(mainActivity, Schedule360Activity::class.java)
                        intent.putExtras(Bundle().apply {
                            putLong(Schedule360Activity.KEY_THEATER_ID, mediaId)
                            putString(Schedule360Activity.KEY_CONTENT_TYPE, "media")
                            putString("userAgent", result.requestId)
                            putString("url", result.resourceUrl)
                            putBoolean(Schedule360Activity.IS_WATERMARK, false)
                            putParcelable("watermarkinfo", result.watermarkConfig)
                            putParcelable("latestseconds", result.latestPlayInfo)
                        })
                        mainActivity.startActivity(intent)
                    }
                    else {
                        val intent = Intent(mainActivity, ScheduleTheaterPlaybackActivity::class.java)
                        intent.putExtras(Bundle().apply {
                            putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, mediaId)
                            putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, "media")
                            putString("userAgent", result.requestId)
                            putString("url", result.resourceUrl)
                            putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, false)
                            putParcelable("watermarkinfo", result.watermarkConfig)
                            putParcelable("latestseconds", result.latestPlayInfo)
                        })
                        mainActivity.startActivity(intent)
                    }
                }
            }
        }
    }
}
