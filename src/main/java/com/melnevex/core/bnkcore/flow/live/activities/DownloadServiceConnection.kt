/*
 * A service connection that hands a list of notification sounds and a version to the sound
 * download service once it connects. Disconnection is ignored.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import com.melnevex.core.bnkcore.notification.LiveNotificationSoundDownloadService
import com.melnevex.core.bnkcore.notification.NotificationSound

import java.util.ArrayList

class DownloadServiceConnection(val sounds: ArrayList<NotificationSound>?, val version: String?) : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {
        // leave blank
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The download starts only when there is at least one sound and the binder is the
        // service's local binder. A null version is passed on as an empty string.
        if (!sounds.isNullOrEmpty() && service is LiveNotificationSoundDownloadService.LocalBinder) {
            service.getService().startDownload(version ?: "", sounds)
        }
    }
}
