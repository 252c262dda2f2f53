package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.media.CamcorderProfile
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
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
import com.melnevex.core.bnkcore.flow.profile.fragment.TheaterAlertFragmentDialog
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
import app.res.AnimIds
import app.ui.binding.ListItemBinding4
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

class Schedule360Activity : BaseActivity(),
    View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {

    private lateinit var binding: ListItemBinding4
    private var contentType: String? = null
    private var slideUp: Animation? = null
    private var slideDown: Animation? = null
    var mLatestPosition: Int? = null
    private var userAgentExtra: String? = ""
    private var mIsWatermark: Boolean? = true
    private var isAuto: Boolean = false
    private var mUrl: String? = null
    private var mTimerCount: Int? = 0

    private var mLatestPlayInfo: LatestPlayInfo? = null
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null

    private var detailInfo: ScheduleEvent? = null
    private var eventTheaterId: Long? = 0

    private var isShowControl: Boolean = false
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater
    private var mIsFromPurchase: Boolean? = false
    private var watermarkCountDownTimer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    private var mIsChangeId: Boolean = false
    private var mTimer: Timer? = null

    private var currentVideoQuality: Format? = null

    private var commentPosition: Int? = null
    private var myTotalGift: Long = 0
    private var commentInfo: CommentViewModel? = null
    lateinit var showLikeController: ShowLikeController

    companion object {
        val INFO: String = ""

        val KEY_THEATER_ID: String = ""
        val KEY_CONTENT_TYPE: String = ""
        val IS_WATERMARK: String = ""

        var userAgent: String? = ""
    }

    lateinit var playerController: TheaterPlaybackPlayerController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        testGetCapabilities()
        val caOrcamc = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
        caOrcamc.videoBitRate

        mIsChangeId = true
        mTimerCount = 0
        // Hides the watermark views after ten seconds and restarts the timer
        countDownTimer = object : CountDownTimer(10000L, 1000L) {
            // onFinish reaches into binding, so this timer must not be started before the binding
            // is inflated below.
            override fun onFinish() {
                binding.watermarkTopLeft?.visibility = View.INVISIBLE
                binding.watermarkTopRight?.visibility = View.INVISIBLE
                binding.watermarkBottomLeft?.visibility = View.INVISIBLE
                binding.watermarkBottomRight?.visibility = View.INVISIBLE
                watermarkCountDownTimer?.cancel()
                watermarkCountDownTimer = null
                countDownTimer?.cancel()
                // Both timers are cancelled first so startTimer begins a fresh cycle without an
                // older timer still running.
                startTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.i("theater", "finish showing")
            }
        }
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()

        binding = ListItemBinding4.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives 0, not null, so the later non-null assertion on eventTheaterId
        // holds.
        eventTheaterId = intent.getLongExtra(KEY_THEATER_ID, 0L)
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)

        //If theater event is media then will assign latest play info used for play media from latest seconds
        mLatestPlayInfo = intent.getParcelableExtra("latestseconds")

        mWatermarkConfigInfo = intent.getParcelableExtra("watermarkinfo")

        mIsWatermark = intent.getBooleanExtra(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)

        val mDm = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val arrDisplay: Array<Display> = mDm.displays
        // With a second display attached (and the user not exempted), the screen is kept unsecured
        // so the content can still appear on that display, and the watermark is forced on instead.
        // With a single display, FLAG_SECURE blocks screenshots and recording, so no watermark is
        // drawn.
        if (arrDisplay.size > 1 && !UserManager.INSTANCE.isSecondaryScreenException) {
            mIsWatermark = true
            onTrackFirebase("watch_media", true)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // The mirroring alert shows only the first time. The flag is set right after showing
            // it, so it never appears again.
            if (UserManager.instance.isFirstTimeTheaterMirror()) {
                var dialogMirror = TheaterAlertFragmentDialog.newInstance()
                val existingDialog =
                    supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                if (existingDialog != null) {
                    existingDialog.arguments = dialogMirror.arguments
                    dialogMirror = existingDialog as TheaterAlertFragmentDialog
                }
                val mDialogMirror = FragmentLauncher(dialogMirror)
                mDialogMirror.show(supportFragmentManager)
                UserManager.instance.setTheaterMirror(true)
            }

        } else {
            mIsWatermark = false
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // This must run after mIsWatermark is settled by the display check above.
        initWatermark()

        setTransparentTextBlackStatusBar(true)
        window.statusBarColor = Color.BLACK


        // [START] Set up network-connection receiver
        setUpNetworkConnectionReceiver()
        NetworkConnectionReceiver.register(this)
        isShowControl = false
        // [END] Set up network-connection receiver

        userAgentExtra = intent.getStringExtra("userAgent")
        mUrl = intent.getStringExtra("url")

        //orientation listener
        val listener = Schedule360OrientationListener(applicationContext)
        if (listener.canDetectOrientation()) {
            listener.enable()
        }


        // load the animation
        slideUp = AnimationUtils.loadAnimation(this, AnimIds.slide_up)
        slideDown = AnimationUtils.loadAnimation(this, AnimIds.slide_down)

        detailInfo = intent.getParcelableExtra(INFO)

        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerController.stop { }

        releaseNetworkConnectionReceiver()

        NetworkConnectionReceiver.unRegister(this)

        signalRServicce.disConnectService { }

        signalRServicce.onDestroy()

        // Cancelling and nulling the timers stops pending callbacks from touching views of a
        // destroyed activity.
        mTimer?.cancel()
        watermarkCountDownTimer?.cancel()
        watermarkCountDownTimer = null
        countDownTimer?.cancel()
        countDownTimer = null


    }

    override fun onLongClick(
        view: View?,
        position: Int,
        commentInfo: CommentViewModel,
        statsInfo: UserCommentStatsInfo
    ): Boolean {
        commentPosition = position
        this.commentInfo = commentInfo

        val allMemberList = UserManager.INSTANCE.getMemberList()
        // True when the commenter is a known member. Members' comments get no option dialog at
        // all.
        val check =
            allMemberList?.firstOrNull { t -> commentInfo.commenterInfo?.memberId == t.id } != null

        // The user's own comment opens the owner options. A null gift total counts as 0.
        if (UserManager.INSTANCE.getProfile()?.id == commentInfo.commenterInfo?.userId) {
            myTotalGift = statsInfo.totalGifts ?: 0L
            CommentOptionDialog(this).show(true) { _, _ -> }
        } else if (!check) {
            CommentOptionDialog(this).show(false) { _, _ -> }
        }
        // Returning true consumes the long press, so no click fires after it.
        return true
    }

    override fun onNetworkConnected() {
        // Reconnecting only when disconnected avoids opening a second connection.
        if (!signalRServicce.isConnected()) {
            signalRServicce.reconnect()
        }
    }

    //region New Player Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterPlaybackEvent) {
        if (event.inPlayback) {
            val contentId = event.contentId
            // A null or -1 content id means there is nothing to switch to, so the event is
            // ignored.
            if (contentId?.toInt() == -1 || contentId == null) {
                return
            }

            val newContentId = event.contentId ?: return
            // The pause position is in milliseconds and is stored as whole seconds, e.g. 125400 ms
            // becomes 125.
            mLatestPosition = (playerController.getPausePosition() / 1000).toInt()
            if (event.contentType == "media") {
                onCanWatchMedia(newContentId.toLong(), newContentId.toLong(), null, event.mViewType ?: "normal")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Lay out behind the system bars for the best video viewing experience
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onSelectedQuality(quality: Format, position: Int) {
        // Position -1 selects auto quality and is always applied.
        if (position == -1) {
            isAuto = true
            currentVideoQuality = quality
            playerController.setVideoQuality(quality, isAuto)
        } else if (isAuto) {
            isAuto = false
            currentVideoQuality = quality
            playerController.setVideoQuality(quality, isAuto)
        } else if (currentVideoQuality != quality) {
            isAuto = false
            currentVideoQuality = quality
            playerController.setVideoQuality(quality, isAuto)

        }
        showLiveQuality(isAuto, quality)
        // The same immersive flags as in onResume are applied again after a selection.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    }

    override fun onStart() {
        super.onStart()
        // Playback resumes here and pauses in onStop, so the player runs only while the activity
        // is visible.
        playerController.resume()
    }

    override fun onStop() {
        super.onStop()
        playerController.pause()

        // if any event transfer from other view , player will keep play on current view
        // no need to update the latest position
        if (mIsFromPurchase == false) {
            mLatestPosition = (playerController.getPausePosition() / 1000).toInt()
        }

        // Play time is saved only for media content. A missing position is sent as 0.
        if (contentType == "media") {
            ClientService.getInstance().realUserAPI
                .saveMediaPlayTime(
                    getUserId(),
                    eventTheaterId!!,
                    mLatestPosition ?: 0, Schedule360OnStopCallback()
                )
        }
        // The flag covers only one stop, so it is reset on every onStop.
        mIsFromPurchase = false
    }

    override fun onSubscribeButtonClick() {
        Toast.makeText(this, "Subscribe" , Toast.LENGTH_SHORT).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserProfile(event: OpenUserProfileLive){
        val profileInfo = event.mChatModelInfo
        if(profileInfo != null) {
            var chatProfileFragment = ChatProfileFragment.newInstance(profileInfo, 1)
            // An existing profile fragment is reused with the new arguments, so repeated taps do
            // not stack fragments.
            val existingFragment =
                supportFragmentManager.findFragmentByTag(ChatProfileFragment::class.java.name)
            if (existingFragment != null) {
                existingFragment.arguments = chatProfileFragment.arguments
                chatProfileFragment = existingFragment as ChatProfileFragment
            }
            val mLauncher = FragmentLauncher(chatProfileFragment)
            mLauncher.show(supportFragmentManager)
        }
    }
}
//endregion
