/*
 * Settings screen for live notification sounds: it turns the sound on or off, shows how far the
 * sound files have downloaded, and starts the download through a bound service. onCreate runs
 * initValue to read the saved state and the current percentage, then initView to set up the click
 * handlers. A footer click calls updateLiveNotificationSounds, which either reconnects to a
 * download already in progress or asks the API for the sound list and then binds the service.
 * While the screen is resumed, progress arrives as local broadcasts and is passed to
 * updateFilesDownloadedStatus. setupDownloadServiceConnection must run before bindDownloadService,
 * because binding does nothing while the connection field is null.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundDownloadReceiver
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundDownloadService
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundUtil
import com.melnevex.core.bnkcore.notification.NotificationPreferences
import com.melnevex.core.bnkcore.notification.NotificationSound
import com.melnevex.core.bnkcore.notification.NotificationSoundList
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DebugLog
import com.melnevex.core.bnkcore.utils.extensions.userSettingMemberNotificationSound
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import app.ui.binding.DetailHeaderBinding

import res.DrawableIds

class LiveNotificationSoundSettingActivity : BaseActivity() {

    /**
     * Assigned in initValue, which onCreate calls before initView reads it.
     */
    private lateinit var notiPreferences: NotificationPreferences
    /**
     * Stays null until setupDownloadServiceConnection runs, which unbinds the old connection
     * before creating a new one.
     */
    private var liveNotificationDownloadServiceConnection: ServiceConnection? = null

    // Receives download progress broadcasts from the sound download service
    private val downloadReceiver by lazy {
        object : LiveNotificationSoundDownloadReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Broadcasts that arrive while the activity is finishing or destroyed are dropped
                // so the views are not touched.
                if (isFinishing || isDestroyed) return
                when (intent?.action) {
                    "download_notification_sounds_action" -> {
                        runOnUiThread {
                            // The float extra is truncated, so 99.7 shows as 99 and the 100%
                            // branch is reached only when the sent value is at least 100. A
                            // missing extra reads as 0 and not downloading.
                            updateFilesDownloadedStatus(
                                intent.getFloatExtra("percentage", 0f).toInt(),
                                intent.getBooleanExtra("is_downloading", false)
                            )
                        }
                    }
                }
            }
        }
    }

    private lateinit var binding : DetailHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailHeaderBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)
        // Must come before initView, which reads notiPreferences.
        initValue()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any service binding made from this screen.
        unbindDownloadService()
    }

    override fun initService() {}

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so broadcasts sent while paused are not received
        // here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, IntentFilter("download_notification_sounds_action"))
    }

    override fun initValue() {
        notiPreferences = NotificationPreferences(this)
        // The percentage is shown with isDownloading false, so below 100 the footer reads
        // "Download" and is enabled until a broadcast reports an active download.
        updateCheckButton(notiPreferences.isLiveNotificationSoundEnable())
        val percentage =
            LiveNotificationSoundUtil(this).downloadPercentage.toInt()
        updateFilesDownloadedStatus(percentage, false)
    }

    override fun initView() {
        // A blank stored version leaves the subtitle empty.
        val liveNotificationSoundVersion = notiPreferences.getLiveNotificationSoundVersion()
        binding.subtitleText?.text =
            if (liveNotificationSoundVersion.isBlank()) "" else "Version: $liveNotificationSoundVersion"

        binding.iconImage?.setOnClickListener {
            bounceAnimation.onClickButtonWithAnimation(binding.iconImage) {
                finish()
            }
        }

        // iconFrame acts as the "on" choice and thumbnailFrame as the "off" choice. Each acts only
        // when the state would change, so repeated taps do not log analytics again.
        binding.iconFrame?.setOnClickListener {
            if (notiPreferences.isLiveNotificationSoundEnable().not()) {
                settingLiveNotificationSoundEnable(true)
            }
        }

        binding.thumbnailFrame?.setOnClickListener {
            if (notiPreferences.isLiveNotificationSoundEnable()) {
                settingLiveNotificationSoundEnable(false)
            }
        }

        binding.footerText?.setOnClickListener {
            // With no profile loaded, the request is sent with user id 0.
            val userId = UserManager.getInstance().profile?.id ?: 0L
            updateLiveNotificationSounds(userId)
        }
    }

    /**
     * Redraws both buttons, saves the choice, and logs it to analytics.
     */
    private fun settingLiveNotificationSoundEnable(enable: Boolean) {
        updateCheckButton(enable)
        NotificationPreferences(this).setLiveNotificationSoundEnable(enable)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.userSettingMemberNotificationSound(enable)
    }

    private fun getBackgroundCheckButton(isEnable: Boolean): Drawable? {
        val drawableId = if (isEnable) {
            DrawableIds.checkedBackground
        } else {
            DrawableIds.uncheckedBackground
        }
        return getDrawableEx(drawableId)
    }

    private fun bindDownloadService() {
        DebugLog.info("Setting Activity", "Bind DownloadService")
        // Returns without binding if no connection has been set up.
        if (liveNotificationDownloadServiceConnection == null) return
        val downloadProvideIntent =
            Intent(this, LiveNotificationSoundDownloadService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(
            downloadProvideIntent,
            liveNotificationDownloadServiceConnection!!,
            BIND_AUTO_CREATE
        )
    }

    private fun setupDownloadServiceConnection(
        version: String? = null,
        sounds: ArrayList<NotificationSound>? = null
    ) {
        unbindDownloadService()
        liveNotificationDownloadServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                // The reconnect path passes no sounds, so that binding only attaches to the
                // running download and does not start another.
                if (sounds == null || sounds.isEmpty()) return
                if (service is LiveNotificationSoundDownloadService.LocalBinder) {
                    // A null version is passed to the service as an empty string.
                    service.getService().startDownload(version ?: "", sounds)
                }
            }

            override fun onServiceDisconnected(arg0: ComponentName?) {
            }
        }
    }

    private fun unbindDownloadService() {
        if (liveNotificationDownloadServiceConnection != null) {
            // unbindService throws if this connection is not bound; the exception is swallowed, so
            // calling this when nothing is bound is harmless. The field keeps its old value
            // afterwards.
            try {
                unbindService(liveNotificationDownloadServiceConnection!!)
                DebugLog.error("Setting Activity", "Unbind DownloadService")
            } catch (exception: Exception) {
            }
        }
    }

    private fun updateLiveNotificationSounds(userId: Long) {
        // Brand-app builds never fetch or download sounds from this screen.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) return
        val soundUtil = LiveNotificationSoundUtil(this)
        val isDownloading = soundUtil.isDownloading()
        // If a download is already running, this only reconnects to the service and returns before
        // any new list request.
        if (isDownloading) {
            setupDownloadServiceConnection()
            bindDownloadService()
            return
        } else if (soundUtil.isShouldNewDownloadLiveNotificationSound()) {
            // When the util reports that a fresh download is needed, the stored sound data is
            // cleared before the list is requested.
            soundUtil.clearLiveNotificationData()
        }

        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getLiveNotificationSoundList(
                userId,
                notiPreferences.getLiveNotificationSoundVersion(),
                object : IRequestListener<NotificationSoundList> {
                    override fun onComplete(result: NotificationSoundList) {
                        // The download starts only once the service connects and receives these
                        // sounds.
                        setupDownloadServiceConnection(result.version, result.sounds)
                        bindDownloadService()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // Only code 304 is logged; every other error is ignored with no change to
                        // the UI.
                        if (errorInfo.code == 304) {
                            DebugLog.error("MainActivity", "Error: ${errorInfo.message}")
                        }
                    }
                })
        )
    }

    private fun updateCheckButton(isEnable: Boolean) {
        // The two frames always get opposite backgrounds: when enabled, iconFrame is checked and
        // thumbnailFrame is unchecked.
        binding.thumbnailFrame.background = getBackgroundCheckButton(isEnable.not())
        binding.iconFrame.background = getBackgroundCheckButton(isEnable)
    }

    internal fun updateFilesDownloadedStatus(percentage: Int, isDownloading: Boolean) {
        runOnUiThread {
            binding.statusText?.text = "File downloaded $percentage%"
            binding.progressBar?.progress = percentage
            // At 100 the footer is hidden and the subtitle re-reads the stored version. Values
            // above 100 match neither branch, so the footer stays as it was. For example, 40 while
            // downloading gives a visible, disabled "Downloading..." footer, and 40 while not
            // downloading gives an enabled "Download" footer.
            if (percentage == 100) {
                binding.footerText?.gone()
                val version = notiPreferences.getLiveNotificationSoundVersion()
                binding.subtitleText?.text = if (version.isBlank()) "" else "Version: $version"
            } else if (percentage < 100) {
                binding.footerText?.visible()
                if (isDownloading) {
                    binding.footerText?.isEnabled = false
                    binding.footerText?.text = "Downloading..."
                } else {
                    binding.footerText?.isEnabled = true
                    binding.footerText?.text = "Download"
                }
            }
        }
    }


}
