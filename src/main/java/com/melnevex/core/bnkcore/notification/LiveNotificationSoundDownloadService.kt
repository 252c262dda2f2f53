/*
 * Downloads a list of notification sounds, retries the ones that fail, and reports progress both
 * as local broadcasts and as a progress notification. A client binds, gets the instance through
 * LocalBinder and calls startDownload. startDownload also starts the service so it outlives the
 * binding, then launches a main-thread coroutine that works through the shared download list, with
 * each file transfer moved to the default dispatcher. While a client is bound the notification is
 * hidden; when the last client unbinds with sounds left, the service moves to the foreground.
 * onDownloadCompleted runs at the end of the loop or from onDestroy, saves the version on full
 * success, resets the list and stops the service.
 */
package com.melnevex.core.bnkcore.notification

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager


import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds

import com.melnevex.core.bnkcore.flow.live.activities.MainActivity
import com.melnevex.core.bnkcore.utils.CrashlyticsUtils
import com.melnevex.core.bnkcore.utils.download.DownloadFileException
import com.melnevex.core.bnkcore.utils.download.DownloadFileUtil
import com.melnevex.core.bnkcore.utils.extensions.displayFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveNotificationSoundDownloadService : Service() {

    companion object {
        const val DOWNLOAD_NOTIFICATION_SOUND_CHANEL_ID = "download_notification_sounds"
        /**
         * Used both as the notification id and as the PendingIntent request code.
         */
        const val DOWNLOAD_NOTIFICATION_SOUND_ID = 1
        /**
         * Action of the local broadcasts from broadcastDownloadStatus, carrying the extras
         * percentage and is_downloading.
         */
        const val DOWNLOAD_NOTIFICATION_SOUND_ACTION = "download_notification_sounds_action"

        // Download timeout is 2 hours
        const val DOWNLOAD_TIME_OUT_MILLIS = 2 * 60 * 60 * 1000
    }

    /**
     * Sounds still to fetch; null or empty means no download is running. It is the caller's own
     * list, so successes are removed from it and it is cleared at the end.
     */
    private var downloadList: ArrayList<NotificationSound>? = null
    /**
     * Lets onUnbind skip the foreground promotion when the unbind comes from a configuration
     * change; bind and rebind reset it.
     */
    private var changingConfiguration: Boolean = false
    private val binder = LocalBinder()
    /**
     * Null means the service has not been started since the last completion, so startDownload
     * starts it and onDownloadCompleted falls back to stopSelf().
     */
    private var startId: Int? = null
    private var downloaded: Int = 0
    private var totalDownload = 0
    /**
     * Counts passes that ended with sounds left; the fifth such pass ends the download.
     */
    private var errorCount = 0
    private var version = ""
    /**
     * Progress from 0 to 100, computed as downloaded * 100 / totalDownload.
     */
    private var percentage = 0f

    /**
     * The download loop and all field updates run on the main thread; only the file transfer
     * leaves it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var notiPreference: NotificationPreferences? = null
    private var notiManager: NotificationManager? = null

    inner class LocalBinder : Binder() {
        fun getService(): LiveNotificationSoundDownloadService {
            return this@LiveNotificationSoundDownloadService
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        // Called when a client comes to the foreground and binds with this service.
        // The service should cease to be a foreground service when that happens.
        stopForeground(true)
        changingConfiguration = false
        // Removes any progress notification posted while the service ran unbound.
        notiManager?.cancel(DOWNLOAD_NOTIFICATION_SOUND_ID)
        return binder
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changingConfiguration = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the running download loop; a cancelled scope cannot launch new work afterwards.
        scope.coroutineContext.cancelChildren()
        scope.cancel()
        // Clears the downloading flag and broadcasts a final status even when the service is
        // destroyed mid-download.
        onDownloadCompleted()
    }

    override fun onRebind(intent: Intent?) {
        // Called when a client returns to the foreground and binds once again with this service.
        // The service should cease to be a foreground service when that happens.
        stopForeground(true)
        changingConfiguration = false
        notiManager?.cancel(DOWNLOAD_NOTIFICATION_SOUND_ID)
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this@LiveNotificationSoundDownloadService.startId = startId
        // START_STICKY asks the system to recreate the service if it is killed; the recorded
        // startId is later passed to stopSelf.
        return Service.START_STICKY
    }


    private fun broadcastDownloadStatus() {
        val intent = Intent(DOWNLOAD_NOTIFICATION_SOUND_ACTION)
        intent.putExtra("percentage", percentage)
        // The flag is read back from preferences, so the broadcast sent by onDownloadCompleted
        // reports it as false.
        intent.putExtra("is_downloading", notiPreference?.isDownloadingLiveNotificationSound())
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    override fun onUnbind(intent: Intent?): Boolean {
        // Called when the last client unbinds from this service. Unless this happens because of
        // a configuration change, keep running in the foreground while downloads remain.
        if (!changingConfiguration) {
            // The notification is shown only while sounds remain, starting from the current
            // percentage.
            if (!downloadList.isNullOrEmpty()) {
                if (notiManager == null) {
                    setupNotificationManager()
                }
                startForeground(DOWNLOAD_NOTIFICATION_SOUND_ID, getNotification(percentage))
            }

        }

        // Ensures onRebind() is called if the client rebinds.
        return true
    }

    private suspend fun downloadNotificationSound(sound: NotificationSound): Boolean {
        // The main-thread loop in startDownload only suspends while this runs on
        // Dispatchers.Default.
        return withContext(Dispatchers.Default) {
            val downloadUrl = sound.downloadFileUrl(this@LiveNotificationSoundDownloadService)
            // Download notification sound here
            val result = DownloadFileUtil().downloadFile(
                this@LiveNotificationSoundDownloadService,
                downloadUrl,
                sound.name,
                LiveNotificationSoundUtil.getSoundsDirectory(this@LiveNotificationSoundDownloadService)
            )
            val localUri = result.getOrNull()
            result.exceptionOrNull()?.let {
                if (it is DownloadFileException) {
                    // Attaches the failing sound to the exception before it is recorded.
                    it.sound = sound
                }
                CrashlyticsUtils().recordException(it)
            }
            // False on any failure or null URI, which keeps the sound in downloadList for the next
            // pass.
            result.isSuccess && localUri != null
        }
    }


    private fun setupNotificationManager() {
        notiManager =
            this@LiveNotificationSoundDownloadService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    DOWNLOAD_NOTIFICATION_SOUND_CHANEL_ID,
                    getString(SecondaryResIds.downloadSoundsChannelName),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            // Sound, lights and vibration are off so each progress update posts silently.
            notificationChannel.setSound(null, null)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationChannel.lightColor = ContextCompat.getColor(
                this@LiveNotificationSoundDownloadService,
                ColorRes.channelLightColor
            )
            notiManager?.createNotificationChannel(notificationChannel)
        }
    }

    private fun isRunningInForeground(): Boolean {
        val manager =
            this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds this class among running services and checks its foreground flag, which is set
        // after onUnbind promoted it.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (LiveNotificationSoundDownloadService::class.java.name == service.service.className) {
                if (service.foreground) {
                    return true
                }
            }
        }
        return false
    }

    private fun notifyNotification() {
        if (notiManager == null) {
            setupNotificationManager()
        }

        notiManager?.notify(
            DOWNLOAD_NOTIFICATION_SOUND_ID,
            getNotification(percentage)
        )
    }

    private fun getNotification(percentage: Float): Notification {
        var displayPercent = percentage.displayFormat()
        val bundle = Bundle()
        // Opening the MainActivity if the notification clicked
        val intent =
            Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        // The bundle is empty, so the activity gets no extras; FLAG_UPDATE_CURRENT with the
        // notification id as request code reuses one PendingIntent on each rebuild.
        intent.putExtras(bundle)
        // Notification Action
        val pendingIntentClick =
            PendingIntent.getActivity(
                this, DOWNLOAD_NOTIFICATION_SOUND_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        return NotificationCompat.Builder(
            this@LiveNotificationSoundDownloadService,
            DOWNLOAD_NOTIFICATION_SOUND_CHANEL_ID
        ).apply {
            setOngoing(true)
            // Ongoing blocks swiping it away, and alert-once keeps each progress update from
            // alerting again.
            setOnlyAlertOnce(true)
            setSmallIcon(ResourceIdTable.notificationSmallIcon)
            setColor(ContextCompat.getColor(this@LiveNotificationSoundDownloadService, ColorRes.notificationColor))
            setLights(-65536, 1000, 300) //A light can blink in the specified color
            setVisibility(1)
            setContentTitle("Downloading Live Notification Sounds")
            setContentText("$displayPercent%")
            // The bar truncates the percentage to an Int, so 37.5 shows as 37.
            setProgress(100, percentage.toInt(), false)
            setContentIntent(pendingIntentClick)
        }.build()
    }

    fun startDownload(version: String, list: ArrayList<NotificationSound>) {
        // While a download is running, a second call returns without queuing its list.
        if (!downloadList.isNullOrEmpty()) {
            return
        }
        this.version = version
        downloadList = list
        totalDownload = list.size
        downloaded = 0
        percentage = 0f
        errorCount = 0
        // Stores the count and the start time read back at the timeout check, and raises the
        // downloading flag that broadcasts report.
        notiPreference = NotificationPreferences(this)
        notiPreference?.let {
            it.clearLiveNotificationSoundData()
            it.setLiveNotificationSoundCount(totalDownload)
            it.setLiveNotificationSoundStartDownloadTime(System.currentTimeMillis())
            it.setDownloadingLiveNotificationSound(true)
        }
        // Makes the service started rather than only bound, so it keeps running after clients
        // unbind; onStartCommand then fills startId.
        if (startId == null) {
            startService(
                Intent(applicationContext, LiveNotificationSoundDownloadService::class.java)
            )
        }
        scope.launch {
            // Each outer iteration is one pass over the sounds still pending.
            while (!downloadList.isNullOrEmpty()) {
                // If the list has become null, the coroutine returns without another completion
                // call.
                downloadList?.let { notiList ->
                    val iterator = notiList.iterator()
                    // The explicit iterator allows removing successes during the pass; failed
                    // sounds stay for the next pass.
                    while (iterator.hasNext()) {
                        val sound = iterator.next()
                        // Download notification sound file here then update the downloaded variable
                        val result = downloadNotificationSound(sound)
                        if (result) {
                            downloaded += 1
                            // Integer multiply, then float divide: 3 of 8 gives 300 / 8 = 37.5,
                            // and 8 of 8 gives exactly 100f, which onDownloadCompleted needs to
                            // save the version.
                            percentage = (downloaded * 100).toFloat() / totalDownload
                            broadcastDownloadStatus()
                            iterator.remove()
                            // While a client is bound the broadcast carries the progress, so any
                            // notification is cancelled instead.
                            if (isRunningInForeground()) {
                                // Show the UI here
                                notifyNotification()
                            } else {
                                notiManager?.cancel(DOWNLOAD_NOTIFICATION_SOUND_ID)
                            }
                        }
                    }
                } ?: return@launch

                // Without a stored start time the fallback 0 makes the elapsed time exceed the
                // timeout, ending the download.
                val downloadTime = notiPreference?.getLiveNotificationSoundStartDownloadTime() ?: 0
                var isDownload = !downloadList.isNullOrEmpty()
                        && System.currentTimeMillis() - downloadTime < DOWNLOAD_TIME_OUT_MILLIS
                if (isDownload) {
                    errorCount += 1
                    // Passes 1 to 4 with leftovers retry and the fifth stops, so at most five
                    // passes run.
                    if (errorCount >= 5) {
                        errorCount = 0
                        isDownload = false
                    }
                }
                // Reached when every sound succeeded, the two hours passed or the retries ran out.
                if (!isDownload) {
                    onDownloadCompleted()
                    return@launch
                }
            }
            // An empty list skips the loop and finishes here.
            onDownloadCompleted()
        }
    }

    private fun onDownloadCompleted() {
        // Cleared before the broadcast below so listeners see downloading as false.
        notiPreference?.setDownloadingLiveNotificationSound(false)
        // Percentage is exactly 100f only when downloaded equals totalDownload, so partial runs
        // never save the version.
        if (percentage == 100f && downloadList.isNullOrEmpty()) {
            notiPreference?.setLiveNotificationSoundVersion(version)
        }
        // This also clears the list the caller passed in.
        downloadList?.clear()
        downloadList = null
        broadcastDownloadStatus()
        // stopSelf(startId) stops only if no newer start request arrived; without an id the
        // service stops unconditionally.
        if (startId != null) stopSelf(startId!!)
        else stopSelf()
        stopForeground(true)
        // Reset so the next startDownload calls startService again.
        startId = null
        notiManager?.cancel(DOWNLOAD_NOTIFICATION_SOUND_ID)
    }
}
