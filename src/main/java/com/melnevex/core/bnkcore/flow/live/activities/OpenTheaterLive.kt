/*
 * Waits half a second, then decides whether the current user may watch a theater live stream and
 * routes accordingly. A yes from onCanWatchTheaterLive starts ScheduleTheaterAndStudioLiveActivity
 * with the theater id in its extras. On devices that UserManager flags as emulators, a remote
 * config string is fetched first and can block the launch with a failure dialog. A no shows
 * TheaterSubscribeDialogFragment for the same theater.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.os.Bundle
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterAndStudioLiveActivity
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import kotlinx.coroutines.delay

internal suspend fun MainActivity.openTheaterLive(theaterId : Long){
        // Suspends the calling coroutine for 500 ms before any check runs, so this can only be
        // called from a coroutine; everything after it happens inside callbacks.
        delay(500)
            onCanWatchTheaterLive(theaterId) { isCanWatch ->
                if (isCanWatch) {
                    if (!UserManager.getInstance().isEmulator) {
                        val intent = Intent(this, ScheduleTheaterAndStudioLiveActivity::class.java)
                        // These are companion-level flags, not intent extras: they are set to
                        // theater true and studio false before startActivity and stay set
                        // afterwards.
                        ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                        ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                        val bundle = Bundle()
                        bundle.putLong(ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID, theaterId)
                        // The watermark extra is false here and also on the emulator path that
                        // passes the config check.
                        bundle.putBoolean(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK,false)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else {
                        FirebaseRemoteConfigUtils().getIsNoxEnabled(this) {
                            // Only a config value beginning with "false" blocks the launch: for
                            // example "false" shows the unsupported-device dialog, while "true"
                            // starts the same activity with the same extras as the non-emulator
                            // branch.
                            if (it.startsWith("false")) {
                                dialogControl.setLoadingDialogFailed("This device is not supported") {
                                    // Inside this lambda `it` is the dialog, not the config
                                    // string; dismissing it ends the flow without starting any
                                    // activity.
                                    it.dismissWithAnimation()
                                }
                            } else {
                                val intent = Intent(
                                    this,
                                    ScheduleTheaterAndStudioLiveActivity::class.java
                                )
                                ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = true
                                ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = false
                                val bundle = Bundle()
                                bundle.putLong(
                                    ScheduleTheaterAndStudioLiveActivity.KEY_THEATER_LIVE_ID,
                                    theaterId
                                )
                                bundle.putBoolean(
                                    ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK,
                                    false
                                )
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }
                        }
                    }
                } else {
                    var fragment: TheaterSubscribeDialogFragment =
                        TheaterSubscribeDialogFragment.newInstance(theaterId)
                    // Looks up an already added dialog by the class-name tag; when one exists, the
                    // freshly built instance serves only as a source of arguments.
                    val fragmentTemp =
                        supportFragmentManager.findFragmentByTag(TheaterSubscribeDialogFragment::class.java.name)
                    if (fragmentTemp != null) {
                        // Copies the arguments that carry this theaterId onto the existing
                        // instance, so it shows the requested theater rather than the one it was
                        // built for.
                        fragmentTemp.arguments = fragment.arguments
                        fragment = fragmentTemp as TheaterSubscribeDialogFragment
                    }

                    // Both a new instance and a reused one are shown through FragmentLauncher with
                    // the activity's support fragment manager.
                    val fragmentLauncher = FragmentLauncher(fragment)
                    fragmentLauncher.show(supportFragmentManager)

                }
            }
}
