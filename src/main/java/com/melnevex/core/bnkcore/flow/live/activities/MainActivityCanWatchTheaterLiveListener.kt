/*
 * Handles the reply to whether a theater live stream may be watched. On success the callback gets
 * canWatchTheaterLive, with null read as false. On error, code 402 shows the theater subscription
 * dialog for liveId, reusing one already registered under the class-name tag. Any other error
 * switches the activity's loading dialog to a failed state that shows the message.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.utils.FragmentLauncher

class MainActivityCanWatchTheaterLiveListener internal constructor(
    private val callback: (Boolean) -> Unit, private val activity: MainActivity, private val liveId: Long
) : IRequestListener<TheaterStatLiveInfo> {

    override fun onError(errorInfo: ErrorInfo) {
        // Only 402 leads to the subscription dialog, and neither error branch calls the callback,
        // so callers learn of failure only through the UI.
        if (errorInfo.code == 402) {
            var dialogFragment = TheaterSubscribeDialogFragment.newInstance(liveId)
            // Reuse an already added dialog, handing it the new arguments
            val existingFragment = activity.supportFragmentManager.findFragmentByTag(
                TheaterSubscribeDialogFragment::class.java.name
            )
            if (existingFragment != null) {
                existingFragment.arguments = dialogFragment.arguments
                dialogFragment = existingFragment as TheaterSubscribeDialogFragment
            }
            FragmentLauncher(dialogFragment).show(
                activity.supportFragmentManager
            )
        } else {
            activity.dialogControl.setLoadingDialogFailed(errorInfo.message) { sDialog -> sDialog.dismissWithAnimation() }
        }
    }

    override fun onComplete(result: TheaterStatLiveInfo) {
        val canWatchTheaterLive = result.canWatchTheaterLive
        if (canWatchTheaterLive != null) {
            callback.invoke(canWatchTheaterLive)
        } else {
            callback.invoke(false)
        }
    }
}
