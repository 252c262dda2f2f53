package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.hardware.display.DisplayManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.RepeatPlayEvent
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.TheaterAlertFragmentDialog
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import app.ui.binding.PlayerBinding2
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import playback.BitrateChangeData

/**
 * Playback screen for theater or media content. It pairs the player with a comment list, and
 * switches screen-capture protection and watermarking based on how many displays are attached.
 */
class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {

    private lateinit var binding: PlayerBinding2

    private var mCurrentPos: Long? = null
    private var mDuration: Long? = null
    private var mCommentAdapter: ExclusiveCommentAdapter? = null

    lateinit var playerController: TheaterPlaybackPlayerController
    private var availableBitrate: TrackGroupArray = TrackGroupArray.EMPTY
    private var currentVideoQuality: Format? = null
    private var isAuto = false

    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var mIsWatermark: Boolean? = null
    private var isShowControl = false
    private var isUserSeeking: Boolean = false

    private var mIsMirroredTrackStatus: Boolean = false
    private var mIsChangeId = false

    var contentType: String? = null

    private val loadMoreListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {}

    override fun initService() {

        // Any contentType other than "media", including null, gets the playback label.
        if (contentType == "media") {
            binding.viewsText?.text = "Recommended Video"
        } else {
            binding.viewsText?.text = "Recommended Playback"
        }

        // Only "theater" and "media" load info. Other values skip this step but still load the
        // playlist, playback and comments below.
        when (contentType) {
            "theater" -> onLoadEventTheaterInfo()
            "media" -> onLoadMediaInfo()
        }
        onLoadEventPlaybackList()
        onLoadTheaterPlayback()
        loadServiceV2()

        mCommentAdapter = ExclusiveCommentAdapter(this@ScheduleTheaterPlaybackActivity, true, 1)
        mCommentAdapter?.setOnLongClickListener(this)
        binding.playlist?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.playlist?.addOnScrollListener(loadMoreListener)
        binding.playlist?.adapter = mCommentAdapter
        getPostComment()
    }

    override fun initValue() {

        playerController = TheaterPlaybackPlayerController(
            this,
            binding.player,
            "",
            false,
        )
        playerController.setEventListener(object : TheaterPlaybackPlayerController.LiveDataCallback {

            override fun onBitrateChange(data: BitrateChangeData) {
                if (isAuto) {
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality = data.format
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality?.let { playerController.setVideoQuality(it, isAuto) }
                    Log.i("bitrate", data.format.toString())
                    currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                } else if (1 >= availableBitrate[0].length) {
                    isAuto = true
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality = data.format
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality?.let { playerController.setVideoQuality(it, isAuto) }
                    Log.i("bitrate", data.format.toString())
                    currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                }
            }

            override fun onMultibitrateAvailable(group: TrackGroupArray) {
                // An empty group is ignored so the last known list of qualities is kept.
                if (!group.isEmpty) {
                    availableBitrate = group
                }
            }

            override fun onPauseVideo() {
                showPlayIcon()
            }

            override fun onResumeVideo() {
                showPauseIcon()
            }

            override fun onStartPlay() {
                showPauseIcon()
                isShowControl = true
                setVideoControlVisibility(isShowControl, true)
            }

            override fun onStopVideo() {
                showPlayIcon()
            }

            override fun onStreamConnectSuccess() {
                Log.d("theater_connect", "Success")
            }

            override fun onStreamDisconnect() {
                Log.d("theater_connect", "Disconnected")
            }

            override fun onUpdate(pos: Long, deration: Long) {
                mCurrentPos = pos
                mDuration = deration

                // Reaching the exact end restarts playback, so the content loops.
                if (pos == deration) {
                    playerController.replay()
                }

                val displayManager = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                val displays = displayManager.displays

                // More than one display means the video is being mirrored or cast. Users who are
                // exceptions are treated as single-display.
                if (displays.size > 1 && !UserManager.INSTANCE.isSecondaryScreenException()) {
                    if (mWatermarkConfigInfo?.isAllowOnScreen == false) {
                        onNotAllowedSecondaryScreen("Not allowed connecting to secondary screen")
                    } else {
                        // Clearing FLAG_SECURE lets the video render on the secondary display. The
                        // watermark is turned on below to mark that output.
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

                        // The mirroring alert appears only the first time. The flag is stored
                        // right after showing it.
                        if (UserManager.instance.isFirstTimeTheaterMirror()) {
                            var dialog: TheaterAlertFragmentDialog = TheaterAlertFragmentDialog.newInstance()
                            // Reuses a dialog already registered under this tag instead of adding
                            // a second one, copying the new instance's arguments onto it.
                            val fragmentByTag = supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                            if (fragmentByTag != null) {
                                fragmentByTag.arguments = dialog.arguments
                                dialog = fragmentByTag as TheaterAlertFragmentDialog
                            }
                            val fragment = FragmentLauncher(dialog)
                            fragment.show(supportFragmentManager)
                            UserManager.instance.setTheaterMirror(true)
                        }

                        this@ScheduleTheaterPlaybackActivity.mIsWatermark = true

                        // The watch event is sent only when the watermark state differs from the
                        // tracked status, or when mIsChangeId is set. This keeps it from firing on
                        // every position update.
                        if (mIsMirroredTrackStatus != mIsWatermark) {

                            if (contentType == "media") {
                                onTrackFirebase("watch_media", true)
                            } else {
                                onTrackFirebase("watch_theater_live", true)
                            }

                        } else if (mIsChangeId) {

                            if (contentType == "media") {
                                onTrackFirebase("watch_media", true)
                            } else {
                                onTrackFirebase("watch_theater_live", true)
                            }

                        }

                        initWatermark()
                    }
                } else {
                    // On a single display, FLAG_SECURE blocks screenshots and screen recording,
                    // and the watermark is off.
                    window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

                    if (Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) == 1) {

                        mIsWatermark = false
                        initWatermark()

                    } else {

                        mIsWatermark = false
                        initWatermark()

                    }

                    if (mIsMirroredTrackStatus != mIsWatermark) {

                        if (contentType == "media") {
                            onTrackFirebase("watch_media", false)
                        } else {
                            onTrackFirebase("watch_theater_live", false)
                        }

                    } else if (mIsChangeId) {

                        if (contentType == "media") {
                            onTrackFirebase("watch_media", false)
                        } else {
                            onTrackFirebase("watch_theater_live", false)
                        }

                    }
                }

                if (!isUserSeeking) {
                    // SeekBar takes Int milliseconds, so toInt only holds up to Int.MAX_VALUE ms
                    // (about 24.8 days).
                    binding.seekBar?.max = deration.toInt()
                    binding.seekBar?.progress = pos.toInt()

                    // Formatting epoch millis in UTC shows elapsed time. For example, 3723000 ms
                    // becomes 01:02:03.
                    binding.currentTimeText?.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")

                    binding.nextText?.text = DateTime().withMillis(deration).toDateFormatUTC("HH:mm:ss")

                    // This fires on every update within the last second. With a duration of 60000,
                    // any position from 59000 onward posts RepeatPlayEvent.
                    if (pos >= (deration - 1000)) {
                        EventBus.getDefault().post(RepeatPlayEvent())
                    }
                } else {
                    binding.seekBar?.max = deration.toInt()
                    binding.seekBar?.progress = pos.toInt()

                    binding.currentTimeText?.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")

                    binding.nextText?.text = DateTime().withMillis(deration).toDateFormatUTC("HH:mm:ss")

                    if (pos >= (deration - 1000)) {
                        EventBus.getDefault().post(RepeatPlayEvent())
                    }
                }
            }
        })
    }

}
