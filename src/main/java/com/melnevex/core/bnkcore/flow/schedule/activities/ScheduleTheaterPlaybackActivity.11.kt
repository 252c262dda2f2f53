package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.google.android.exoplayer2.Format
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.event.OpenUserProfileLive
import com.melnevex.core.bnkcore.flow.comment.dialog.CommentOptionDialog
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.fragments.ChatProfileFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreServiceTheater
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import app.ui.binding.PlayerBinding2
import java.util.Timer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.res.AnimIds

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {


    private lateinit var binding: PlayerBinding2
    private var portrait: Int = 0
    private val leftLandscape: Int = 0
    private val rightLandscape: Int = 0
    private var slideUp: Animation? = null
    private var slideDown: Animation? = null
    private var isShowControl = false
    private var isToggling = false
    private var mOrienatationListener: OrientationEventListener? = null
    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater
    private var intentUserAgent: String? = null
    private lateinit var playerController: TheaterPlaybackPlayerController
    lateinit var showLikeController: ShowLikeController
    private var eventTheaterId: Long? = null
    private var detailInfo: ScheduleEvent? = null
    private var mIsChangeId: Boolean = false
    private var isAuto: Boolean = false
    private var mTimer: Timer? = null
    private var mTimerCount: Int? = null
    private var myTotalGift: Long = 0
    private var contentType: String? = null
    private var watermarkCountDownTimer: CountDownTimer? = null
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    /**
     * These keys are lateinit. Reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var INFO: String
        lateinit var KEY_THEATER_ID: String
        lateinit var KEY_CONTENT_TYPE: String
        lateinit var IS_WATERMARK: String
        var userAgent: String? = null
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsChangeId = true
        mTimerCount = 0
        // Fires once after 10 s. Each 1 s tick only logs, and onFinish hides the date, author,
        // title and buffer labels, stops the watermark timer and then calls startTimer().
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.i("theater", "finish showing")
            }

            override fun onFinish() {
                binding.dateText?.visibility = View.INVISIBLE
                binding.authorText?.visibility = View.INVISIBLE
                binding.titleLabel?.visibility = View.INVISIBLE
                binding.bufferText?.visibility = View.INVISIBLE
                watermarkCountDownTimer?.cancel()
                watermarkCountDownTimer = null
                countDownTimer?.cancel()
                startTimer()
            }

        }

        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
        binding = PlayerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // This defaults to 0 when the extra is absent, so eventTheaterId is never null after
        // onCreate, and the `!!` in onStop cannot throw.
        this.eventTheaterId = intent.getLongExtra(KEY_THEATER_ID, 0L)
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)
        mLatestPlayInfo = intent.getParcelableExtra("latestseconds")
        mWatermarkConfigInfo = intent.getParcelableExtra("watermarkinfo")
        // The flag is read with the key from ScheduleTheaterAndStudioLiveActivity, not with this
        // class's IS_WATERMARK.
        mIsWatermark = intent.getBooleanExtra(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
        initWatermark()

        setTransparentTextBlackStatusBar(true)
        // ARGB 0xFF000000, opaque black.
        window.statusBarColor = -0x1000000
        setUpNetworkConnectionReceiver()
        NetworkConnectionReceiver.register(this)
        isShowControl = false
        this.intentUserAgent = intent.getStringExtra("userAgent")
        mUrl = intent.getStringExtra("url")
        mOrienatationListener = (object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                Log.i("pzdtest", orientation.toString())
                when {
                    (this@ScheduleTheaterPlaybackActivity).window.windowManager.defaultDisplay.rotation == 0 -> {
                        if (this@ScheduleTheaterPlaybackActivity.mIsCommentSectionShow) {
                            getCommentLl().root?.visibility = View.VISIBLE
                            if (!isLandscape) {
                                // The keyboard is reopened only when a comment draft is still in
                                // the input.
                                if (getCommentLl().commentInput?.text.toString().isNotEmpty()) {
                                    showKeyboardView()
                                }
                            }
                        } else {
                            getCommentLl().root?.visibility = View.GONE
                        }

                        if (!isToggling) {
                            // The orientation is released to the user only when system auto-rotate
                            // is on, so a locked device is not rotated.
                            if (this@ScheduleTheaterPlaybackActivity.isAutoRotatation() && checkScreenLandScape(
                                    orientation
                                )
                            ) {
                                this@ScheduleTheaterPlaybackActivity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        } else {
                            // After a manual toggle, sensor-driven rotation stays off until the
                            // reading comes within 10 degrees of the target. With the targets at
                            // 0, that means 0 to 9 degrees.
                            isToggling = !checkScreenLandScape(orientation)
                        }
                        isLandscape = true
                    }
                    else -> {
                        // In every other rotation the comment bar is hidden and the keyboard
                        // closed.
                        getCommentLl().root?.visibility = View.GONE
                        hideKeyboardView()
                        if (!isToggling) {
                            if (this@ScheduleTheaterPlaybackActivity.isAutoRotatation() && (checkScreen(
                                    orientation,
                                    rightLandscape
                                ) || checkScreen(orientation, leftLandscape))
                            ) {
                                this@ScheduleTheaterPlaybackActivity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        } else {
                            isToggling = !checkScreen(orientation, portrait)
                        }
                        isLandscape = false
                    }
                }
            }

            private fun checkScreen(orientation: Int, landScape: Int): Boolean {
                // The bounds are exclusive, so landScape 0 matches readings 0 to 9 only. The
                // OrientationEventListener never reports negative angles apart from its unknown
                // value of -1.
                return (orientation > landScape - 10 && orientation < landScape + 10)
            }

            private fun checkScreenLandScape(orientation: Int): Boolean {
                return (orientation > portrait - 10 && orientation < portrait + 10)
            }
        })
        (this.mOrienatationListener as OrientationEventListener).enable()
        slideUp = AnimationUtils.loadAnimation(this, AnimIds.slideUp)
        slideDown = AnimationUtils.loadAnimation(this, AnimIds.slideDown)
        this.detailInfo = intent.getParcelableExtra(INFO)
        initView()
        initValue()
        initService()

    }

    override fun onDestroy() {
        super.onDestroy()
        playerController.stop {
            onPlayerStopped()
        }
        releaseNetworkConnectionReceiver()
        NetworkConnectionReceiver.unRegister(this)
        // The hub is disconnected before the service is destroyed. Afterwards all timers are
        // cancelled and cleared so no tick runs against a finished activity.
        signalRServicce.disConnectService {
            onSignalRDisconnected(it)
        }
        signalRServicce.onDestroy()
        mTimer?.cancel()
        watermarkCountDownTimer?.cancel()
        watermarkCountDownTimer = null
        countDownTimer?.cancel()
        countDownTimer = null

    }

    private var commentPosition: Int? = null
    private var commentInfo: CommentViewModel? = null
    override fun onLongClick(
        view: View?,
        position: Int,
        commentInfo: CommentViewModel,
        statsInfo: UserCommentStatsInfo
    ): Boolean {
        commentPosition = position
        this.commentInfo = commentInfo
        // True when the commenter's memberId matches an entry in the member list. If the list is
        // null, this is false.
        val isMemberId = UserManager.INSTANCE.memberList?.firstOrNull {
            it.id == commentInfo.commenterInfo?.memberId
        } != null

        // The author of the comment gets the own-comment dialog, and their gift total is kept (0
        // when absent). Other users' comments get options only when the commenter is not a member.
        // Members' comments open no dialog.
        if (UserManager.INSTANCE.profile?.id == commentInfo.commenterInfo?.userId) {
            myTotalGift = statsInfo.totalGifts ?: 0
            CommentOptionDialog(this).show(true) { isMyComment, dialogInstance ->
                onOwnCommentOptionSelected(isMyComment, dialogInstance)
            }
        } else {
            if (!isMemberId) {
                CommentOptionDialog(this).show(false) { isMyComment, dialogInstance ->
                    onCommentOptionSelected(isMyComment, dialogInstance)
                }
            }
        }
        // The long click is always consumed, even when no dialog is shown.
        return true
    }

    override fun onNetworkConnected() {
        // Reconnects only when the service is down, so repeated connectivity events do not open a
        // second connection.
        if (!signalRServicce.isConnected) {
            signalRServicce.reconnect()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterPlaybackEvent) {
        if (event.inPlayback) {
            // A contentId of -1 is skipped. Content types other than "theater" or "media" are
            // ignored, and a missing view type for media falls back to "normal".
            if (event.contentId != null && event.contentId!!.toInt() != -1) {
                val contentId: Long? = event.contentId?.toLong()
                if (contentId != null) {
                    // pausePosition is in milliseconds and is stored as whole seconds, for example
                    // 90500 becomes 90.
                    mLatestPosition = (playerController.pausePosition / 1000).toInt()
                    if (event.contentType == "theater") {
                        onCanWatchTheaterPlayback(contentId, contentId, null)
                    } else if (event.contentType == "media") {
                        onCanWatchMedia(
                            contentId,
                            contentId,
                            null,
                            event.mViewType ?: "normal"
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }


    override fun onSelectedQuality(quality: Format, position: Int) {
        // Position -1 is the auto choice. The player is told the format together with whether auto
        // selection is on.
        if (position == -1) {
            isAuto = true
            currentVideoQuality = quality
            if (quality != null) {
                playerController.setVideoQuality(quality, isAuto)
            }
        } else {
            if (isAuto) {
                isAuto = false
                currentVideoQuality = quality
                if (quality != null) {
                    playerController.setVideoQuality(quality, isAuto)
                }
            } else {
                // In manual mode, picking the format already in use does nothing. Leaving auto
                // mode always applies the pick, even when the format is unchanged.
                if (currentVideoQuality != quality) {
                    isAuto = false
                    currentVideoQuality = quality
                    if (quality != null) {
                        playerController.setVideoQuality(quality, isAuto)
                    }
                }
            }
        }
        this.showLiveQuality(isAuto, quality)
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private var currentVideoQuality: Format? = null

    override fun onStart() {
        super.onStart()
        // Paired with pause() in onStop, so playback runs only while the activity is visible.
        playerController.resume()
    }

    override fun onStop() {
        super.onStop()
        // The player is paused before pausePosition is read, so the saved second matches where
        // playback stopped.
        playerController.pause()
        // Only an explicit false refreshes the saved position. While the flag is still null (never
        // set), the previous mLatestPosition is kept and sent as it is.
        if (mIsFromPurchase == false) {
            mLatestPosition = (playerController.pausePosition / 1000).toInt()
        }
        if (this.contentType == "media") {
            // Media and theater content are saved through separate calls. An unset position is
            // sent as 0, and other content types save nothing.
            ClientService.getInstance().realUserAPI.saveMediaPlayTime(
                this.getCurrentUserId(),
                this.eventTheaterId!!,
                this.mLatestPosition ?: 0,
                MediaPlayTimeCallback()
            )
        } else if (this.contentType == "theater") {
            ClientService.getInstance().realUserAPI.savePlaybackPlayTime(
                this.getCurrentUserId(),
                this.eventTheaterId!!,
                this.mLatestPosition ?: 0,
                PlaybackPlayTimeCallback()
            )
        }
        // Reset after every stop, so the next stop records its own position.
        mIsFromPurchase = false
    }

    override fun onSubscribeButtonClick() {
        Toast.makeText(this, "Subscribe", Toast.LENGTH_SHORT).show()
    }

    private var mUrl: String? = null

    private var mLatestPosition: Int? = null
    private var mIsWatermark: Boolean? = null
    private var mIsFromPurchase: Boolean? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserProfile(event: OpenUserProfileLive) {
        val chatModelInfo = event.mChatModelInfo
        chatModelInfo?.let {
            var chatProfileFragment =
                ChatProfileFragment.newInstance(chatModelInfo, 1)

            //Prevent overlay Fragment
            val fragmentChatProfile =
                supportFragmentManager.findFragmentByTag(ChatProfileFragment::class.java.name)
            // The existing profile fragment is reused and given the new arguments, so the launcher
            // shows one instance.
            if (fragmentChatProfile != null) {
                fragmentChatProfile.arguments = chatProfileFragment.arguments
                chatProfileFragment = fragmentChatProfile as ChatProfileFragment
            }

            val fragmentLauncher = FragmentLauncher(chatProfileFragment)
            fragmentLauncher.show(supportFragmentManager)
        }
    }

    private var mIsCommentSectionShow: Boolean = false

    private var isLandscape: Boolean = false

    private var mLatestPlayInfo: LatestPlayInfo? = null

}
