/*
 * Fetches a signed playback resource for a theater after a half-second pause and opens
 * ScheduleTheaterPlaybackActivity with it. The request goes through ClientService's realUserAPI,
 * and its disposable joins the activity's compositeDisposable. On success the extras carry the
 * theater id, the content type, the request id, the resource URL, the watermark config and the
 * last play info. Only the watermark flag varies: it is true only on an emulator whose remote
 * config value begins with "false". On failure a 402 code hands off to onLoadEventTheaterInfo, and
 * any other code shows the server message in a failure dialog.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.os.Bundle
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import kotlinx.coroutines.delay

internal suspend fun MainActivity.openTheaterPlayback(theaterId :Long){
        // Suspends the caller for 500 ms, so this runs only inside a coroutine; the network
        // request starts after the pause.
        delay(500)

            val clientService = ClientService.getInstance()
            // Adding the returned disposable to compositeDisposable means that disposing the
            // container disposes this request too. A missing profile sends -1 as the user id
            // instead of failing before the call.
            compositeDisposable.add(clientService.realUserAPI.getTheaterPlaybackWatch(
                UserManager.INSTANCE.profile?.id ?: -1,
                theaterId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onComplete(result: SignedVideoContent) {
                        // Non-emulator devices get the watermark flag false with no remote config
                        // lookup.
                        if (!UserManager.getInstance().isEmulator) {
                            val clIntent = Intent(
                                this@openTheaterPlayback,
                                ScheduleTheaterPlaybackActivity::class.java
                            )
                            val bundle = Bundle()
                            bundle.putLong(
                                ScheduleTheaterPlaybackActivity.KEY_THEATER_ID,
                                theaterId
                            )
                            bundle.putString(
                                ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE,
                                "theater"
                            )
                            // The response's requestId is stored under the key "userAgent" and
                            // resourceUrl under "url". These keys, like "watermarkinfo" and
                            // "latestseconds", are plain string literals rather than constants
                            // from the activity, so a rename on either side has to be mirrored by
                            // hand.
                            bundle.putString("userAgent", result.requestId)
                            bundle.putString("url", result.resourceUrl)
                            bundle.putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, false)
                            bundle.putParcelable("watermarkinfo", result.watermarkConfig)
                            bundle.putParcelable("latestseconds", result.latestPlayInfo)
                            clIntent.putExtras(bundle)
                            startActivity(clIntent)
                        } else {
                            // On an emulator the remote config value decides the watermark flag.
                            // The fetch is asynchronous, so the activity starts only when its
                            // callback runs, and the result from the request is captured until
                            // then.
                            FirebaseRemoteConfigUtils().getIsNoxEnabled(this@openTheaterPlayback) {
                                // Example: a value of "false" takes this branch and sets the
                                // watermark flag true, whereas "true" takes the else branch with
                                // the flag false.
                                if (it.startsWith("false")) {
                                    val clIntent = Intent(
                                        this@openTheaterPlayback,
                                        ScheduleTheaterPlaybackActivity::class.java
                                    )
                                    val bundle = Bundle()
                                    bundle.putLong(
                                        ScheduleTheaterPlaybackActivity.KEY_THEATER_ID,
                                        theaterId
                                    )
                                    bundle.putString(
                                        ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE,
                                        "theater"
                                    )
                                    bundle.putString("userAgent", result.requestId)
                                    bundle.putString("url", result.resourceUrl)
                                    bundle.putBoolean(
                                        ScheduleTheaterPlaybackActivity.IS_WATERMARK,
                                        true
                                    )
                                    bundle.putParcelable("watermarkinfo", result.watermarkConfig)
                                    bundle.putParcelable("latestseconds", result.latestPlayInfo)
                                    clIntent.putExtras(bundle)
                                    startActivity(clIntent)

                                } else {
                                    // Builds the same extras as the non-emulator branch, watermark
                                    // flag false included.
                                    val clIntent = Intent(
                                        this@openTheaterPlayback,
                                        ScheduleTheaterPlaybackActivity::class.java
                                    )
                                    val bundle = Bundle()
                                    bundle.putLong(
                                        ScheduleTheaterPlaybackActivity.KEY_THEATER_ID,
                                        theaterId
                                    )
                                    bundle.putString(
                                        ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE,
                                        "theater"
                                    )
                                    bundle.putString("userAgent", result.requestId)
                                    bundle.putString("url", result.resourceUrl)
                                    bundle.putBoolean(
                                        ScheduleTheaterPlaybackActivity.IS_WATERMARK,
                                        false
                                    )
                                    bundle.putParcelable("watermarkinfo", result.watermarkConfig)
                                    bundle.putParcelable("latestseconds", result.latestPlayInfo)
                                    clIntent.putExtras(bundle)
                                    startActivity(clIntent)
                                }
                            }
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // 402: the theater has to be subscribed before watching
                        if (errorInfo.code == 402) {
                            // No playback activity is started on this path; the theater id is
                            // passed on so that onLoadEventTheaterInfo can handle the subscription
                            // case.
                            onLoadEventTheaterInfo(theaterId)
                        } else {
                            // The server-supplied message is shown as is, and the dialog callback
                            // only dismisses it, so this path ends without a retry or navigation.
                            dialogControl.setLoadingDialogFailed(errorInfo.message) {
                                it.dismissWithAnimation()
                            }
                        }
                    }

                }))
}
