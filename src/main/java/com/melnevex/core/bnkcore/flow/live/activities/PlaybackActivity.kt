/*
 * Plays one catch-up video by hosting a PlaybackFragment built from intent extras, and it also
 * starts BackgroundSoundService. onCreate reads the extras through initValue and adds the fragment
 * only on a fresh start. When the user leaves the activity, it switches to picture-in-picture if
 * the device supports it, and it finishes once PiP ends while the activity is only created. On
 * destroy it brings forward the first app task that was started from the launcher.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.app.ActivityManager
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import app.res.Constants
import app.ui.binding.ActivityPlaybackBinding
import com.melnevex.core.bnkcore.flow.live.fragments.PlaybackFragment
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.services.BackgroundSoundService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class PlaybackActivity : BaseActivity() {

    /**
     * These flags fall back to false when their extras are missing; they are passed to
     * PlaybackFragment.newInstance after the video.
     */
    private var isMiniVideo = false
    private var isStandAloneMode = false
    private var isAutoStart = false
    private var playbackInfo: LiveVideoData? = null
    private var isEverPictureInPictureMode = false

    private lateinit var binding: ActivityPlaybackBinding
    override fun initService() {

    }

    override fun initView() {

    }

    override fun initValue() {
        // This is null when the extra is missing, and in that case no fragment is added.
        playbackInfo = intent.getParcelableExtra<LiveVideoData>(KEY_PLAYBACK_INFO)
        isMiniVideo = intent.getBooleanExtra(KEY_IS_MINI_VIDEO, false)
        isStandAloneMode = intent.getBooleanExtra(KEY_IS_STAND_ALONE_MODE, false)
        isAutoStart = intent.getBooleanExtra(KEY_IS_AUTO_START, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(false)
        // The service start is requested on every onCreate, including recreation after a
        // configuration change.
        startService(Intent(this, BackgroundSoundService::class.java))
        initValue()
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second player.
        if (savedInstanceState == null) {
            playbackInfo?.let { playbackItem ->
                supportFragmentManager.beginTransaction()
                    .add(
                        Constants.playbackFragmentContainer,
                        PlaybackFragment.newInstance(
                            playbackItem,
                            isMiniVideo,
                            isStandAloneMode,
                            isAutoStart
                        )
                    )
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // The loop stops at the first task whose base intent has the launcher category, so at most
        // one task is moved to the front.
        for (task in am.appTasks) {
            val baseIntent: Intent = task.taskInfo.baseIntent
            val categories: Set<String>? = baseIntent.categories
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                task.moveToFront()
                return
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // A CREATED state means the activity is no longer started when PiP ends, so it finishes
        // instead of staying behind as a hidden task.
        if (isInPictureInPictureMode.not() && lifecycle.currentState.name == "CREATED") {
            finish()
        }
    }

    companion object {
        const val KEY_PLAYBACK_INFO = "key_playback_info"
        const val KEY_IS_AUTO_START = "key_is_auto_start"
        const val KEY_IS_STAND_ALONE_MODE = "key_is_stand_alone_mode"
        const val KEY_IS_MINI_VIDEO = "key_is_mini_video"
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val version = Build.VERSION.SDK_INT
        // If the device lacks the PiP feature, leaving does nothing extra and playback stays in
        // the normal activity.
        val supportsPiP = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        if (supportsPiP) {
            isEverPictureInPictureMode = true
            // Before API 26 the call takes no parameters, so no aspect ratio can be set.
            if (version < Build.VERSION_CODES.O) {
                enterPictureInPictureMode()
            } else {
                // PictureInPictureParams needs API 26. The window takes the display's ratio, for
                // example 1080x2340 gives 1080:2340, kept within the 1:2.39 to 2.39:1 the platform
                // accepts.
                enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(
                            Rational(
                                resources.displayMetrics.widthPixels,
                                resources.displayMetrics.heightPixels
                            ).coerceIn(Rational(100, 239), Rational(239, 100))
                        ).build()
                )
            }
        }
    }

}
