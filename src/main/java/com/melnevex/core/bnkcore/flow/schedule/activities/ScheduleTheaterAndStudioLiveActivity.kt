/*
 * Plays a live theater or studio stream in a full-screen activity, with chat beside it, camera
 * switching, quality selection, orientation handling and an on-screen user-id watermark. onCreate
 * reads the intent extras and builds the views, the player and the chat controller in initView,
 * then initService picks the theater or studio path from the static companion flags, which the
 * caller must set before launching. On the theater path, the live info is loaded first (token,
 * watermark config), then the watch info (camera list, chat delay), and only then does the player
 * get its first address. Incoming SignalR chat is queued in FetchMessageController and moved into
 * the chat list by a 500 ms timer on the UI thread. State such as isFullScreen, adapterPosition,
 * mIsWatermark and the timers is shared between the lifecycle callbacks, the EventBus subscribers
 * and the listener callbacks, so those fields must be kept consistent.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.TheaterLivePlayerController
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CheckMessageEvent
import com.melnevex.core.bnkcore.event.CheckMultiScreenEvent
import com.melnevex.core.bnkcore.event.MockTestTheater
import com.melnevex.core.bnkcore.event.OpenUserProfileLive
import com.melnevex.core.bnkcore.event.TheaterChatDelayEvent
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterChatDialogFragment
import com.melnevex.core.bnkcore.flow.live.fragments.ChatProfileFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.TheaterAlertFragmentDialog
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatPagerAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.dialogs.SelectCameraDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallbackTheater
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreServiceTheater
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.TheaterLiveInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.getSize
import com.melnevex.core.bnkcore.utils.toPX
import databinding.ActivityTheaterLiveBinding
import databinding.TheaterCommentViewBinding
import databinding.TheaterSwipedViewBinding
import com.google.android.exoplayer2.source.MediaLoadData
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resources.Anims
import resources.Bools
import resources.Colors
import resources.Drawables
import resources.Ids

/**
 * Implements the listener interfaces of the quality dialog, the camera adapter and dialog, the
 * chat controller, the SignalR theater service, the network receiver and the chat dialog. Every
 * one of them calls back into this single activity, which owns the player and the chat state.
 */
class ScheduleTheaterAndStudioLiveActivity : BaseActivity(), View.OnClickListener, VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener, ChatController.OnAddMessageListener,
    SelectCameraDialogFragment.OnDialogListener, SignalREventCallbackTheater, NetworkConnectionReceiver.OnConnectionListener, TheaterChatDialogFragment.OnDialogListener {

    /**
     * Built in initView. onStart, onStop and onDestroy use it without a check, so initView has to
     * run during onCreate, before onStart.
     */
    lateinit var playerController: TheaterLivePlayerController

    /**
     * Both view bindings, like chatController below, are assigned only in setupTheaterVideoView.
     * Reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var swipedView: TheaterSwipedViewBinding
    private lateinit var normalVideoParam: ViewGroup.LayoutParams
    private lateinit var theaterCommentView: TheaterCommentViewBinding
    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private lateinit var upVoteController: UpvoteViewController
    lateinit var showLikeController: ShowLikeController
    /**
     * True while the player chooses the bitrate by itself. onSelectedQuality clears it when the
     * user picks a quality. onBitrateChange sets it again when the stream offers one track or
     * fewer.
     */
    private var isAuto = true
    /**
     * Nullable, but it starts as true and is only ever flipped, so the tap handlers can use !! on
     * it.
     */
    private var isShowControl: Boolean? = true

    /**
     * Angles in degrees, as reported by OrientationEventListener. Portrait is written as 360 so
     * that the plus-or-minus 10 window can be built from it; with readings from 0 to 359, that
     * window matches 351 to 359.
     */
    private val rightLandscape = 90
    private val leftLandscape = 270
    private var portrait = 360

    /**
     * Filled by setupTheaterLiveCamera and indexed by adapterPosition. Every reader first checks
     * that size > adapterPosition.
     */
    private var theaterCamera = arrayListOf<TheaterWatchCameraInfo>()
    private var chatAdapter: TheaterChatAdapter? = null
    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null

    /**
     * Buffer between onReceiveMessage and the setUpTimer task, which takes at most one message out
     * every 500 ms.
     */
    private val messageFetching = FetchMessageController()
    lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater
    private var networkReceiver: NetworkConnectionReceiver = NetworkConnectionReceiver()

    /**
     * Set only when getTheaterWatch completes. Until then changeCamera only updates
     * adapterPosition and plays nothing.
     */
    var mTheaterWatchInfo: TheaterWatchInfo? = null
    private var mockUrl = ""
    private var isCanSendMessage: Boolean = false
    /**
     * Chat cooldown in seconds, as used by onCheckChat. It stays 0 until setupTheaterLiveCamera
     * reads the configuration.
     */
    private var mDelayChat: Long? = 0
    private var milliSecLeft: Long? = null
    /**
     * The chat-cooldown countdown started by onCheckChat. countDownTimer below is a different
     * timer: it keeps a random watermark on screen for 10 seconds.
     */
    private var timer: CountDownTimer? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Index of the camera that is currently playing, into theaterCamera and watchCameraInfoList.
     * It starts at 0, so the first camera plays first.
     */
    private var adapterPosition = 0
    /**
     * Timer that waits before a random watermark is shown. Null means that no wait is pending, and
     * startTimer only creates a new one in that case.
     */
    private var watermarkCountDownTimer: CountDownTimer? = null
    private var mOrienatationListener: OrientationEventListener? = null
    private var slideUp: Animation? = null
    private var slideDown: Animation? = null
    private var chatMessage = ""
    private var isMockTheater = false
    private var mStudioVideoTheater: Any? = null
    /**
     * Used by onTheaterEndLive to close the screen after a delay.
     */
    private val dismissHandler = Handler()
    /**
     * Read from the intent, with -1 when the extra is missing. getTheaterLiveId and the load
     * methods use it only when detailInfo has no referenceItemId.
     */
    private var theaterLiveId: Long? = -1L
    /**
     * Holds watermarkConfig. startTimer reads it with !!, so it must be set (by loadTheaterVideo)
     * before any watermark timer starts.
     */
    private var mTheaterLiveInfo: TheaterLiveInfo? = null
    /**
     * Number of random watermarks shown so far. When it is 0, startTimer uses the first-display
     * delay instead of the interval.
     */
    private var mTimerCount: Int? = null
    private var detailInfo: ScheduleEvent? = null
    private var isFullScreen: Boolean = false

    private var mWatermarkPosition: Int? = 0

    private var mWatermarkHiddenStatus: Boolean? = isShowControl

    private var mWatermarkAlpha: Double? = 0.2
    private var mUserId: Long = UserManager.getInstance().profile?.id ?: -1L
    private var mIsWatermark: Boolean? = false

    private var mIsStartTimer: Boolean? = false
    /**
     * The isMirrored value last sent to analytics. checkMultiScreen compares against it, so each
     * change of state is logged once.
     */
    private var mIsMirroredTrackStatus = false
    /**
     * A java.util.Timer runs its task on a background thread, which is why the task moves to the
     * UI thread before it touches chatController.
     */
    private var mTimer: Timer? = null
    /**
     * Set by requestScreenPortrait. While it is true, the orientation listener does not unlock
     * rotation. It is cleared once the device physically reads portrait again, so a forced
     * portrait switch is not undone while the phone is still held sideways.
     */
    private var isToggling = false

    private lateinit var binding: ActivityTheaterLiveBinding


    /**
     * Intent keys and process-wide flags. isScheduleTheater and isScheduleStudio are static, so
     * the caller sets them before starting the activity, and they stay set for later instances
     * until they are changed.
     */
    companion object {
        val INFO = "info"
        val KEY_THEATER_LIVE_ID = "key_theater_live_id"
        val IS_WATERMARK = "is_watermark"

        var userAgent: String? = null
        var isScheduleTheater: Boolean = false
        var isScheduleStudio: Boolean = false
    }

    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    /**
     * EMPTY until the player reports tracks through onMultibitrateAvailable. The manual branch of
     * onBitrateChange reads group 0 from it.
     */
    private var availableBitrate: TrackGroupArray = TrackGroupArray.EMPTY
    /**
     * Null until the first bitrate change. While it is null, showSelectVideoQualityDialog opens
     * nothing.
     */
    private var currentVideoQuality: Format? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()

        // The ScheduleEvent extra is optional. Without it, detailInfo stays null and the intent's
        // theaterLiveId decides which live is loaded.
        intent.getParcelableExtra<ScheduleEvent>(INFO)?.let {
            detailInfo = it
        }
        theaterLiveId = intent.getLongExtra(KEY_THEATER_LIVE_ID, -1)
        mIsWatermark = intent.getBooleanExtra(IS_WATERMARK, false)

        // Starting at 0 makes the first startTimer call use watermarkDisplayAfterSeconds.
        mTimerCount = 0

        // A 10-second display window with ignored ticks. It is started only from the watermark
        // timer's onFinish, so binding, assigned a few lines below, is ready before onFinish can
        // run.
        countDownTimer = object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding.tvRandomWatermark0?.visibility = View.INVISIBLE
                binding.tvRandomWatermark1?.visibility = View.INVISIBLE
                binding.tvRandomWatermark2?.visibility = View.INVISIBLE
                binding.tvRandomWatermark3?.visibility  = View.INVISIBLE
                // Clearing watermarkCountDownTimer before calling startTimer is what lets
                // startTimer's null check pass, which schedules the next random watermark and
                // keeps the cycle going.
                watermarkCountDownTimer?.cancel()
                watermarkCountDownTimer = null
                countDownTimer?.cancel()
                startTimer()
            }
        }

        // The binding has to exist before setContentView and before any init method, because all
        // of them read views through it.
        binding = ActivityTheaterLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setTransparentTextBlackStatusBar(true)
        // Two separate registrations: a dynamic receiver for connectivity and airplane-mode
        // broadcasts, and the static register call. onDestroy undoes both.
        setUpNetworkConnectionReceiver()
        NetworkConnectionReceiver.register(this)

        // With the display in portrait (ROTATION_0), rotation is unlocked by
        // SCREEN_ORIENTATION_USER when auto-rotate is on and the reading is 351 to 359. With the
        // display rotated, it is unlocked when the reading is within 10 degrees of 90 or 270.
        // While isToggling is set, no unlocking happens; the flag only tracks whether the device
        // has come back to upright.
        mOrienatationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                Log.i("pzdtest", orientation.toString())
                if(window.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) {
                    if(!isToggling) {
                        if(isAutoRotatation() && checkScreenLandScape(orientation)) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                        }
                    } else {
                        isToggling = !checkScreenLandScape(orientation)
                    }
                } else {
                    if(!isToggling) {
                        if(isAutoRotatation() && (checkScreen(orientation,rightLandscape) || checkScreen(orientation, leftLandscape))) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                        }
                    } else {
                        isToggling = !checkScreen(orientation,portrait)
                    }
                }
            }

            // Open window of plus or minus 10 degrees. For example, with a target of 90 it matches
            // 81 to 99; 80 and 100 fall outside.
            private fun checkScreen(orientation: Int, landScape: Int) = (orientation > landScape - 10) && (orientation < landScape + 10)

            private fun checkScreenLandScape(orientation: Int) = (orientation > portrait - 10) && (orientation < portrait + 10)
        }

        // The listener is disabled in onDestroy. Without that it would keep getting sensor
        // readings after the activity is gone.
        mOrienatationListener?.enable()

        // The same two Animation objects are shared by every control view in
        // setVideoControlVisibility.
        slideUp = AnimationUtils.loadAnimation(this@ScheduleTheaterAndStudioLiveActivity, Anims.slideUp)
        slideDown = AnimationUtils.loadAnimation(this@ScheduleTheaterAndStudioLiveActivity, Anims.slideDown)

        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initView creates the player, the SignalR service and the chat controller, and
        // initService starts requests whose callbacks use them, so this order must stay.
        initView()
        initValue()
        initService()
    }

    /**
     * With more than one display and no secondary-screen exception on the user, it turns on the
     * watermark flag, removes FLAG_SECURE so the second display can show the video, logs
     * mirrored=true and shows the mirror alert once per user. Otherwise it sets FLAG_SECURE, which
     * keeps the window out of screenshots and non-secure displays. Unlike checkMultiScreen, it
     * neither checks isAllowOnScreen nor calls initWatermark.
     */
    fun checkMirrored(){
        val displayManager = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        if (displayManager.displays.size > 1) {
            if (!UserManager.INSTANCE.isSecondaryScreenException) {
                mIsWatermark = true
                window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                onTrackFirebase(getTheaterLiveId().toString(), isMirrored = true)
                if (UserManager.getInstance().isFirstTimeTheaterMirror) {
                    // If a dialog with the same tag already exists, it receives the new arguments
                    // and is shown again, instead of stacking a second copy. The same pattern is
                    // used for every dialog in this class.
                    var dialog = TheaterAlertFragmentDialog.newInstance()
                    supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)?.let { fragment ->
                        fragment.arguments = dialog.arguments
                        dialog = fragment as TheaterAlertFragmentDialog
                    }
                    FragmentLauncher(dialog).show(this.supportFragmentManager)
                    UserManager.getInstance().setTheaterMirror(true)
                }
                return
            }
        }
        mIsWatermark = false
        onTrackFirebase(getTheaterLiveId().toString(), isMirrored = false)
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Prefers the ScheduleEvent's referenceItemId. Without it, the intent id is used, which is -1
     * when that extra was missing too.
     */
    private fun getTheaterLiveId() = if (detailInfo?.referenceItemId != null){
        detailInfo?.referenceItemId
    }else{
        theaterLiveId
    }

    private fun hideChangeCameraLayout() {
        binding.layoutChangeCamera.visibility = View.GONE
        binding.btnShowCamera.visibility = View.VISIBLE
        binding.layoutChat.visibility = View.VISIBLE
    }

    /**
     * Runs inside the remote-config callback, whose list holds the fixed watermark's position at
     * index 0, the hidden flag at index 1 and the alpha at index 2. The random watermark cycle
     * starts only when mIsWatermark is true and the live config does not explicitly turn the
     * watermark off; a null config counts as on. Otherwise every timer is cancelled and the count
     * is reset, so a later start begins with the first-display delay again.
     */
    private fun initWatermark() {

        mFirebaseRemoteConfig?.getWaterMark(this) {
            if (mIsWatermark == true && mTheaterLiveInfo?.watermarkConfig?.isDisplayWatermark != false) {
                mTheaterLiveInfo?.let { theaterLiveInfo ->
                    if (theaterLiveInfo.watermarkConfig?.isDisplayWatermark != false) {
                        startTimer()
                        binding.layoutWatermark?.visibility = View.VISIBLE
                    }
                }
            } else {
                watermarkCountDownTimer?.cancel()

                countDownTimer?.cancel()
                mTimerCount = 0
                watermarkCountDownTimer = null
                binding.layoutWatermark?.visibility = View.GONE
                binding.tvRandomWatermark1?.visibility = View.INVISIBLE
                binding.tvRandomWatermark0?.visibility = View.INVISIBLE
                binding.tvRandomWatermark3?.visibility = View.INVISIBLE
                binding.tvRandomWatermark2?.visibility = View.INVISIBLE
            }

            // The fixed watermark text is the profile id followed by "A", so a user with id 1234
            // sees "1234A".
            binding.tvWatermark0?.text = (UserManager.getInstance().profile?.id.toString() ?: "null") + "A"
            binding.tvWatermark1?.text = (UserManager.getInstance().profile?.id.toString() ?: "null") + "A"
            binding.tvWatermark2?.text = (UserManager.getInstance().profile?.id.toString() ?: "null") + "A"
            binding.tvWatermark3?.text = (UserManager.getInstance().profile?.id.toString() ?: "null") + "A"

            // This local value shadows the field of the same name. If index 2 is null, the alpha
            // falls back to 0.2.
            val mWatermarkAlpha = it[2]?.toDouble() ?: 0.2
            binding.tvWatermark0?.alpha = mWatermarkAlpha.toFloat()
            binding.tvWatermark1?.alpha = mWatermarkAlpha.toFloat()
            binding.tvWatermark2?.alpha = mWatermarkAlpha.toFloat()
            binding.tvWatermark3?.alpha = mWatermarkAlpha.toFloat()

            // The hidden flag counts only when index 1 parses as "true" (toBoolean ignores case).
            // Any other value leaves the fixed watermarks visible.
            val status = if (it [1]?.toBoolean() == true) {
                View.GONE
            } else View.VISIBLE

            binding.tvWatermark0?.visibility = status
            binding.tvWatermark1?.visibility = status
            binding.tvWatermark2?.visibility = status
            binding.tvWatermark3?.visibility = status


            // The position chooses one corner and overrides the hidden flag above. For example,
            // ["2", "true", "0.5"] first sets all four to GONE, then shows tvWatermark2 at alpha
            // 0.5. A null position counts as 0, and a value outside 0 to 3 keeps the status
            // applied above.
            when (it[0]?.toInt() ?: 0) {
                0 -> {
                    binding.tvWatermark0?.visibility = View.VISIBLE
                    binding.tvWatermark1?.visibility = View.GONE
                    binding.tvWatermark2?.visibility = View.GONE
                    binding.tvWatermark3?.visibility = View.GONE
                }
                1 -> {
                    binding.tvWatermark0?.visibility = View.GONE
                    binding.tvWatermark1?.visibility = View.VISIBLE
                    binding.tvWatermark2?.visibility = View.GONE
                    binding.tvWatermark3?.visibility = View.GONE
                }
                2 -> {
                    binding.tvWatermark0?.visibility = View.GONE
                    binding.tvWatermark1?.visibility = View.GONE
                    binding.tvWatermark2?.visibility = View.VISIBLE
                    binding.tvWatermark3?.visibility = View.GONE
                }
                3 -> {
                    binding.tvWatermark0?.visibility = View.GONE
                    binding.tvWatermark1?.visibility = View.GONE
                    binding.tvWatermark2?.visibility = View.GONE
                    binding.tvWatermark3?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reads the system auto-rotate switch, where 1 means on. A missing setting counts as off.
     */
    private fun isAutoRotatation(): Boolean {
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    /**
     * True only when the blocked list exists and has no entry for senderId. A null list returns
     * false, so that sender's message is dropped.
     */
    private fun isNotBlocked(senderId: Long): Boolean {
        return UserManager.getInstance().getBlockedUserList()?.filter {
            it.blockedUserId == senderId
        }?.isEmpty() ?: false
    }



    /**
     * Loads stored comments for the studio id, reverses their order, maps each to a ChatModelInfo
     * with the author's id, name and image, and adds them to the chat in one batch. A failed load
     * adds nothing.
     */
    private fun loadStudioComments() {
        val id = if (detailInfo?.referenceItemId != null) detailInfo?.referenceItemId else theaterLiveId
        id?.let { live_id ->
            ScheduleEventManager.getInstance().studiosManager.onLoadStudioComments(live_id) { success, result ->
                if (success) {
                    val comment = result.reversed().map { commentInfo ->
                        val chatModel = ChatModelInfo()
                        chatModel.message = commentInfo.message
                        chatModel.userId = commentInfo.user.id
                        chatModel.id = commentInfo.id
                        chatModel.displayname = commentInfo.user.displayName
                        chatModel.imageUrl = commentInfo.user.profileImageUrl
                        chatModel
                    }

                    chatController.addAllMessage(comment)
                }
            }
        }

    }

    /**
     * A null or empty eventVideoId falls back to video id 1. The result is stored only after a
     * successful load; then the player is prepared and the studio stream starts.
     */
    private fun loadStudioVideo() {
        detailInfo?.let { detailInfo ->
            ScheduleEventManager.getInstance().studiosManager.onLoadStudioVideo(detailInfo.eventVideoId?.takeIf { it.isNotEmpty() }?.toLong() ?: 1L) { success, result ->
                if (success) {
                    mStudioVideoTheater = result
                    // The player's sources are made once, before its first address.
                    playerController.initialPlaback()
                    playStudioVideo("")
                }
            }
        }
    }

    /**
     * Theater chat arrives live over SignalR, so this only starts the timer that moves queued
     * messages into the chat list.
     */
    private fun loadTheaterComments() {
        setUpTimer()
    }

    /**
     * Two requests in a chain. The live info comes first: its token is stored in TokenManager, and
     * it sets mTheaterLiveInfo before initWatermark, which needs its config. Then the watch info
     * brings the cameras and the chat delay before playback starts on camera adapterPosition. A
     * failure of either request leaves the player without an address.
     */
    private fun loadTheaterVideo() {
        val id = if (detailInfo?.referenceItemId != null) detailInfo?.referenceItemId else theaterLiveId
        id?.let { live_id ->
            ScheduleEventManager.getInstance().theatersManager.onLoadTheaterVideo(live_id) { success, result ->
                if (success) {
                    TokenManager.getInstance().setTheaterToken(result.token)
                    mTheaterLiveInfo = result
                    initWatermark()
                    // The live id is a Long, and this call takes it as an Int.
                    ClientService.getInstance().theaterAPI.getTheaterWatch(live_id.toInt(),
                        object : IRequestListener<TheaterWatchInfo> {
                            override fun onComplete(result: TheaterWatchInfo) {
                                mTheaterWatchInfo = result
                                setupTheaterLiveCamera(result)
                                // The player's sources are made once, before its first address.
                                playerController.initialPlaback()
                                playTheaterVideo(adapterPosition, result)
                            }

                            override fun onError(errorInfo: ErrorInfo) {}
                        })
                }
            }
        }

    }

    /**
     * Reads the remote second-screen switch. Only the exact lowercase value "false" pauses
     * playback and shows a failure dialog that closes the activity when dismissed; any other value
     * leaves the stream playing.
     */
    private fun onNotAllowedSecondaryScreen(errorMessage : String) {
        mFirebaseRemoteConfig?.getIsSecondScreenEnabled(this) {
            if (it.equals("false", false)) {
                playerController.pause()
                dialogControl.setLoadingDialogFailed(errorMessage) {
                    it.dismissWithAnimation()
                    finish()
                }
            }
        }
    }

    /**
     * The orientation change runs in the callback, after the 250 ms bounce animation of the
     * button, and goes to the opposite of the current isFullScreen state.
     */
    private fun onRotateClicked() {
        BounceAnimationController().playAnimation(binding.theaterLiveImgvBtnRotate,1.2f,0L,250L){
            if(isFullScreen) {
                requestScreenPortrait()
            } else {
                requestScreenLandscape()
            }
        }
    }

    /**
     * Opens the camera picker only once cameras are loaded, that is, when the list has an entry at
     * adapterPosition. The picker answers through onCameraSelected.
     */
    private fun onSelectCamera() {
        BounceAnimationController().playAnimation(binding.theaterLiveImgvBtnCamera,1.2f,0L,250L){
            if(theaterCamera.size > adapterPosition) {
                var dialog = SelectCameraDialogFragment.newInstance(theaterCamera, adapterPosition)
                supportFragmentManager.findFragmentByTag(SelectCameraDialogFragment::class.java.name)?.let { fragment ->
                    fragment.arguments = dialog.arguments
                    dialog = fragment as SelectCameraDialogFragment
                }
                FragmentLauncher(dialog).show(supportFragmentManager)

            }
        }
    }

    /**
     * End of the chat cooldown started in onCheckChat. It unlocks sending in this class and in the
     * chat controller, and hides the delay banner.
     */
    private fun onTimerFinished() {
        isCanSendMessage = true
        chatController.isCanSendMessage = isCanSendMessage
        theaterCommentView.layoutChatDelay?.visibility = View.GONE
    }

    /**
     * Logs a watch_theater_live event. On API 31 and later the device name is built from the
     * display name plus brand and model. Below that, the Bluetooth adapter name is used when
     * BLUETOOTH is granted, and an empty name is sent when there is no adapter.
     */
    private fun onTrackFirebase(liveId: String?, isMirrored: Boolean) {

        val deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
                    "${UserManager.INSTANCE.profile?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
                } else {
                    bluetoothAdapter.name
                }
            } else {
                ""
            }
        }

        // ANDROID_ID from the secure settings is sent as the device id next to the name chosen
        // above.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val bundle = Bundle().apply {
            putString("id", liveId)
            putString("device_name", deviceName)
            putString("device_id", deviceId)
            putString("mode", "live")
            putString("is_mirrored", if (isMirrored) "yes" else "no"
            )
            putString(
                "mode",
                "live"
            )
            putString(
                "view_type",
                "normal"
            )
        }

        FirebaseAnalytics.getInstance(this).logEvent("watch_theater_live", bundle)
        // Remembers the reported state, so checkMultiScreen can skip logging the same state twice.
        mIsMirroredTrackStatus = isMirrored
    }

    private fun playStudioVideo(videoUrl: String) {
        playerController.setUrl(
            "http://studio-video.example/demo/dev-video1.smil/playlist.m3u8"
        )
    }

    /**
     * In mock mode, camera index 4 plays a separate test stream and every other index plays
     * mockUrl. Otherwise the address comes from the camera at that index of watchCameraInfoList,
     * and a null address becomes an empty string. An index outside the list throws.
     */
    fun playTheaterVideo(camera: Int, theaterWatchInfo: TheaterWatchInfo) {
        if (isMockTheater) {
            if (camera == 4) playerController.setUrl(
                "https://wolverine.raywenderlich.com/content/ios/tutorials/video_streaming/foxVillage.m3u8"
            )
            else playerController.setUrl(mockUrl)
        } else playerController.setUrl(
            theaterWatchInfo.watchCameraInfoList!![camera].downloadFileUrl(this)
                ?: ""
        )
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so the exception is caught
     * and sent to Crashlytics instead of crashing onDestroy.
     */
    private fun releaseNetworkConnectionReceiver() {
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * Locks to landscape and marks full screen. Of the two height assignments, the video keeps the
     * later one, the full display height; for a display 1080 pixels high that is 1080.
     * onConfigurationChanged then rebuilds the layout.
     */
    private fun requestScreenLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true
        val heightPixels = resources.displayMetrics.heightPixels
        val px = heightPixels * 16 / 9
        binding.theaterVideoView.layoutParams.height = px
        binding.theaterVideoView.layoutParams.height = heightPixels
    }

    /**
     * isToggling is set first, so the orientation listener does not unlock rotation straight back
     * to landscape. The video height is width * 9 / 16 with integer division; for example, 1080 *
     * 9 / 16 = 607.
     */
    private fun requestScreenPortrait() {
        isToggling = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false
        val widthPixels = resources.displayMetrics.widthPixels
        val px = (resources.displayMetrics.widthPixels)  * 9 / 16
        binding.theaterVideoView.layoutParams.height =  widthPixels
        binding.theaterVideoView.layoutParams.height = px
    }

    private fun setChatMessage(message: String) {
        theaterCommentView.theaterLiveTvChatBox?.let {
            it.text = message
        }
    }

    /**
     * Listens for the connectivity broadcast and the airplane-mode broadcast with the same
     * receiver. releaseNetworkConnectionReceiver removes it again.
     */
    private fun setUpNetworkConnectionReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction("android.intent.action.AIRPLANE_MODE")
        registerReceiver(networkReceiver, intentFilter)
    }

    /**
     * Cancels any earlier timer, so only one drain task runs. It then polls the message buffer
     * every 500 ms with no initial delay, so at most two queued messages reach the chat per
     * second. A null userId is passed as 0.
     */
    private fun setUpTimer() {
        mTimer?.cancel()
        mTimer = Timer().apply {
        schedule(object : TimerTask() {
            override fun run() {
                // Checked because a tick can fire after the activity is finished, before onDestroy
                // cancels mTimer.
                if (!isActivityDestroyed) {
                    runOnUiThread {
                        Log.d("TIMER", "fetching")
                        val messageInfo = messageFetching.getMessage()
                        if (messageInfo != null) {
                            chatController.addMessage(
                                messageInfo.displayname,
                                messageInfo.message,
                                false,
                                messageInfo.userId ?: 0,
                                0
                            )
                        }
                    }

                }
            }
        }, 0, 500)
        }
    }

    /**
     * The decision comes from the isShowControl field. Showing slides the controls in with
     * slideDown, and the camera button and camera name appear only in full screen. Hiding also
     * hides layoutOverlay and slides the controls out with slideUp.
     */
    private fun setVideoControlVisibility(showControl: Boolean) {
        if (isShowControl == true) {
            binding.videoControlOverlay?.visibility = View.VISIBLE
            binding.videoControlTop?.visibility = View.VISIBLE
            binding.videoControlSecondary?.visibility = View.GONE
            binding.theaterLiveImgvBtnSetting?.visibility = View.VISIBLE
            binding.theaterLiveImgvBtnRotate?.visibility = View.VISIBLE
            binding.videoControlAuxiliary?.visibility = View.GONE
            binding.theaterLiveImgvBtnClose?.visibility = View.VISIBLE
            if (isFullScreen) {
                binding.theaterLiveImgvBtnCamera?.visibility = View.VISIBLE
                binding.theaterLiveTvCameraName?.visibility = View.VISIBLE
            } else {
                binding.theaterLiveImgvBtnCamera?.visibility = View.GONE
                binding.theaterLiveTvCameraName?.visibility = View.GONE
            }
            binding.theaterLiveTvQuality?.visibility = View.VISIBLE

            if (slideDown != null) {
                binding.theaterLiveImgvBtnRotate?.startAnimation(slideDown)
                binding.videoControlOverlay?.startAnimation(slideDown)
                binding.theaterLiveImgvBtnSetting?.startAnimation(slideDown)
                binding.videoControlTop?.startAnimation(slideDown)
                binding.videoControlSecondary?.startAnimation(slideDown)
                binding.videoControlAuxiliary?.startAnimation(slideDown)
                binding.theaterLiveImgvBtnCamera?.startAnimation(slideDown)
                binding.theaterLiveTvCameraName?.startAnimation(slideDown)
                binding.theaterLiveTvQuality?.startAnimation(slideDown)
                binding.theaterLiveImgvBtnClose?.startAnimation(slideDown)
            }
        } else {
            binding.videoControlOverlay?.visibility = View.GONE
            binding.videoControlTop?.visibility = View.GONE
            binding.videoControlSecondary?.visibility = View.GONE
            binding.theaterLiveImgvBtnSetting?.visibility = View.GONE
            binding.theaterLiveImgvBtnRotate?.visibility = View.GONE
            binding.layoutOverlay?.visibility = View.GONE
            binding.videoControlAuxiliary?.visibility = View.GONE
            binding.theaterLiveImgvBtnCamera?.visibility = View.GONE
            binding.theaterLiveTvCameraName?.visibility = View.GONE
            binding.theaterLiveTvQuality?.visibility = View.GONE
            binding.theaterLiveImgvBtnClose?.visibility = View.GONE
            if (slideUp != null) {
                binding.videoControlOverlay?.startAnimation(slideUp)
                binding.videoControlTop?.startAnimation(slideUp)
                binding.videoControlSecondary?.startAnimation(slideUp)
                binding.theaterLiveImgvBtnSetting?.startAnimation(slideUp)
                binding.theaterLiveImgvBtnRotate?.startAnimation(slideUp)
                binding.videoControlAuxiliary?.startAnimation(slideUp)
                binding.theaterLiveImgvBtnCamera?.startAnimation(slideUp)
                binding.theaterLiveTvCameraName?.startAnimation(slideUp)
                binding.theaterLiveTvQuality?.startAnimation(slideUp)
                binding.theaterLiveImgvBtnClose?.startAnimation(slideUp)
            }

        }
    }


    /**
     * Does nothing until the camera list has an entry at adapterPosition, so it is safe to call
     * before the watch info arrives.
     */
    private fun setupCameraName() {
        if (theaterCamera.size > adapterPosition) binding.theaterLiveTvCameraName?.text = theaterCamera[adapterPosition].cameraName
    }

    /**
     * On an Enter key-down it sends the full-screen text only when the cooldown allows sending and
     * the text is not blank, then clears the box and hides the keyboard. Returning false lets the
     * key event continue to the default handling.
     */
    private fun setupChatView() {
        val textBox = theaterCommentView.theaterLiveEdittextChatBoxFullScreen
        textBox.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (chatController.isCanSendMessage) {
                    if (textBox.text?.let { !it.isBlank() } ?: false) {
                        chatController.onSendMessage(textBox.text.toString())
                        textBox.setText("")
                        KeyboardUtils.hideKeyboard(textBox)
                    }
                }
            }
            return@setOnKeyListener false
        }
    }

    private fun setupSendMessageButton() {}

    /**
     * When the configuration exists but has no chatDelaySeconds, the delay becomes 15 seconds.
     * With no configuration, the earlier delay stays. theaterLiveCameraAdapter is created only in
     * theater mode, so this must run only on that path; the !! on it and on the camera list throw
     * otherwise.
     */
    fun setupTheaterLiveCamera(theaterWatchInfo: TheaterWatchInfo) {
        theaterWatchInfo.let {
            if (it.configuration != null) {
                mDelayChat = it.configuration?.chatDelaySeconds ?: 15
            }

        }
        theaterCamera.clear()

        theaterCamera.addAll(theaterWatchInfo.watchCameraInfoList!!)
        theaterLiveCameraAdapter!!.setItemList(theaterCamera)
        setupCameraName()
    }

    /**
     * Inflates the chat page and the swipe page, wires the chat list to the ChatController, and
     * puts both pages into the pager. The chat-box tap opens TheaterChatDialogFragment with the
     * current text, which answers through onSendMessage. The last step releases the portrait lock
     * set in initView one second later, by switching to SENSOR.
     */
    private fun setupTheaterVideoView() {
        layoutInflater?.let {
            LinearLayout(this).apply {
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            swipedView = TheaterSwipedViewBinding.inflate(it)
            theaterCommentView = TheaterCommentViewBinding.inflate(it)

            // Adds 2 dp above and below each chat row, converted to pixels for the current screen
            // density.
            theaterCommentView.theaterLiveRvChatList.addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = 2.toPX(this@ScheduleTheaterAndStudioLiveActivity).toInt()
                    outRect.bottom = 2.toPX(this@ScheduleTheaterAndStudioLiveActivity).toInt()
                }
            })

            theaterCommentView.theaterLiveTvChatBox?.setOnClickListener {
                val chatMsg = theaterCommentView.theaterLiveTvChatBox?.text
                var dialog = TheaterChatDialogFragment.newInstance(chatMsg.toString())
                supportFragmentManager.findFragmentByTag(TheaterChatDialogFragment::class.java.name)?.let { fragment ->
                    fragment.arguments = dialog.arguments
                    dialog = fragment as TheaterChatDialogFragment
                }
                FragmentLauncher(dialog).show(supportFragmentManager)
            }

            theaterCommentView.viewChatAction.setOnClickListener {
            }

            theaterCommentView.viewChatOption.setOnClickListener {
            }

            // stackFromEnd keeps the newest messages at the bottom, in view, when the list is
            // short.
            theaterCommentView.theaterLiveRvChatList.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
            chatAdapter = TheaterChatAdapter()
            theaterCommentView.theaterLiveRvChatList.adapter = chatAdapter

            showLikeController = ShowLikeController(this, theaterCommentView.theaterUpvoteView, "")
            upVoteController = UpvoteViewController(theaterCommentView.theaterMyUpvoteView, showLikeController, "")

            // chatAdapter was just assigned, so the !! cannot fail here. The controller calls back
            // through onNewMessage when a message is sent.
            chatController = ChatController(this, theaterCommentView.theaterLiveRvChatList, chatAdapter!!)
            chatController.setButton(theaterCommentView.btnSendMessage)
            chatController.scrollToEnd = true
            chatController.messageListener = this

            binding.theaterChatPager.adapter = TheaterChatPagerAdapter(this, theaterCommentView.root, swipedView.root)
            // Posted so the page is selected after the pager has been laid out.
            binding.theaterChatPager.post {
                binding.theaterChatPager.setCurrentItem(0, true)
            }

            theaterCommentView.viewChatOption.setOnClickListener {
            }

            setupChatView()
            Handler().postDelayed({ setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR) }, 1000)
        }
    }

    private fun showChangeCameraLayout() {
        binding.btnShowCamera.visibility = View.VISIBLE
        binding.layoutChat.visibility = View.GONE
        binding.layoutChangeCamera.visibility = View.VISIBLE
    }

    /**
     * Moves the text typed in the normal chat box into the full-screen edit box and shows that one
     * instead. Taps on either chat page toggle the video controls. The video gets 16:9 sizes: on a
     * phone with a display 1080 high it becomes 1920 by 1080, and on a tablet it fills the width
     * with a height of width * 9 / 16.
     */
    private fun showFullscreenVideo() {
        chatMessage = theaterCommentView.theaterLiveTvChatBox?.text.toString()
        if(chatMessage == ""){
            theaterCommentView.theaterLiveEdittextChatBoxFullScreen.hint = "Write Comments"
        }else {
            theaterCommentView.theaterLiveEdittextChatBoxFullScreen.setText(chatMessage)
        }
        theaterCommentView.theaterLiveEdittextChatBoxFullScreen.visibility = View.VISIBLE
        theaterCommentView.theaterLiveTvChatBox?.visibility = View.GONE

        isFullScreen = true
        chatAdapter?.setOrientation(isFullScreen)
        theaterCommentView.layoutChatBackground.background = ContextCompat.getDrawable(this, Drawables.bgTheaterChatFullscreen)
        swipedView.layoutSwipeHint.visibility = View.GONE
        swipedView.root.visibility = View.VISIBLE
        theaterCommentView.viewChatHeader.visibility = View.GONE
        if (isShowControl == true) {
            binding.theaterLiveImgvBtnCamera?.visibility = View.VISIBLE
            binding.theaterLiveTvCameraName?.visibility = View.VISIBLE
        } else {
            binding.theaterLiveImgvBtnCamera?.visibility = View.GONE
            binding.theaterLiveTvCameraName?.visibility = View.GONE
        }
        theaterCommentView.root.setOnClickListener {
            isShowControl = !isShowControl!!
            setVideoControlVisibility(isShowControl!!)
            binding.layoutOverlay.visibility = View.GONE
         }
        swipedView.root.setOnClickListener {
            isShowControl = !isShowControl!!
            setVideoControlVisibility(isShowControl!!)
            binding.layoutOverlay.visibility = View.GONE
        }

        binding.layoutOverlay.visibility = View.GONE

        val parms = binding.layoutMain.layoutParams
        parms?.width = ViewGroup.LayoutParams.MATCH_PARENT
        parms?.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.layoutMain.requestLayout()
        binding.layoutMain.invalidate()

        val ps = binding.layoutChatSection.layoutParams
        (ps as ConstraintLayout.LayoutParams?)?.topToBottom = Ids.fullscreenTopAnchor
        binding.layoutChatSection.requestLayout()
        binding.layoutChatSection.invalidate()

        val pxs = binding.theaterVideoView.layoutParams
        if (resources.getBoolean(Bools.isTablet)) {
            val pr = binding.layoutVideo?.layoutParams
            pr?.width = ViewGroup.LayoutParams.MATCH_PARENT
            pr?.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.layoutVideo.requestLayout()
            binding.layoutVideo.invalidate()


            pxs.width = resources.displayMetrics.widthPixels
            pxs.height = (resources.displayMetrics.widthPixels) * 9 / 16

        } else {
            pxs.width = resources.displayMetrics.heightPixels * 16 / 9
            pxs.height = resources.displayMetrics.heightPixels
        }
        binding.theaterVideoView.layoutParams = pxs
        binding.theaterVideoView.requestLayout()
        binding.theaterVideoView.invalidate()
    }

    /**
     * Shows "Auto" in adaptive mode, and otherwise the size text of the chosen format from
     * getSize.
     */
    private fun showLiveQuality(isAuto: Boolean, quality: Format) {
        binding.theaterLiveTvQuality?.text = if (isAuto) "Auto" else quality.getSize()

    }

    /**
     * The reverse of showFullscreenVideo. It copies the full-screen text back into the normal box,
     * hides the keyboard, removes the page tap listeners so taps reach layoutVideo, hides the
     * camera controls, and sets the video back to a width * 9 / 16 height.
     */
    private fun showNormalVideo() {
        chatMessage = theaterCommentView.theaterLiveEdittextChatBoxFullScreen?.text.toString()
        theaterCommentView.theaterLiveTvChatBox?.text = chatMessage
        theaterCommentView.theaterLiveEdittextChatBoxFullScreen?.visibility = View.GONE
        theaterCommentView.theaterLiveTvChatBox?.visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard( theaterCommentView.theaterLiveEdittextChatBoxFullScreen)
        isFullScreen = false
        chatAdapter?.setOrientation(isFullScreen)
        theaterCommentView.viewChatHeader.visibility = View.GONE
        theaterCommentView.layoutChatBackground.background = null

        swipedView.root.visibility = View.VISIBLE
        swipedView.layoutSwipeHint.visibility = View.VISIBLE

        swipedView.root.setOnClickListener(null)
        theaterCommentView.root.setOnClickListener(null)

        binding.theaterLiveImgvBtnRotate.setImageResource(Drawables.icRotateScreen)

        binding.theaterLiveImgvBtnCamera?.visibility = View.GONE
        binding.theaterLiveTvCameraName?.visibility = View.GONE

        if (isShowControl == true) {
            binding.layoutOverlay.visibility = View.GONE
        }
        val parms = binding.layoutMain.layoutParams
        parms?.width = ViewGroup.LayoutParams.MATCH_PARENT
        parms?.height = ViewGroup.LayoutParams.MATCH_PARENT

        binding.layoutMain.requestLayout()
        binding.layoutMain.invalidate()

        val ps = binding.layoutChatSection.layoutParams
        (ps as ConstraintLayout.LayoutParams?)?.topToBottom = Ids.normalTopAnchor
        binding.layoutChatSection.requestLayout()
        binding.layoutChatSection.invalidate()

        if (resources.getBoolean(Bools.isTablet)) {
            val pr = binding.layoutVideo?.layoutParams
            pr?.width = ViewGroup.LayoutParams.MATCH_PARENT
            pr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.layoutVideo.requestLayout()
            binding.layoutVideo.invalidate()
        }

        val widthPixels = resources.displayMetrics.widthPixels
        val px = (resources.displayMetrics.widthPixels)  * 9 / 16

        binding.theaterVideoView.layoutParams.height = widthPixels
        binding.theaterVideoView.layoutParams.height = px


        binding.theaterVideoView.requestLayout()
        binding.theaterVideoView.invalidate()

    }

    /**
     * Opens the quality dialog with the current format, the available track groups and the auto
     * flag. It does nothing before the first bitrate change has set currentVideoQuality. The
     * choice comes back through onSelectedQuality.
     */
    private fun showSelectVideoQualityDialog() {
        BounceAnimationController().playAnimation(binding.theaterLiveImgvBtnSetting,1.2f,0L,250L){
            currentVideoQuality?.let {
                var dialog = VideoQualityDialog.newInstance(
                    it, availableBitrate, isAuto, -1,-1
                )
                supportFragmentManager.findFragmentByTag(VideoQualityDialog::class.java.name)?.let { fragment ->
                    fragment.arguments = dialog.arguments
                    dialog = fragment as VideoQualityDialog
                }
                FragmentLauncher(dialog).show(supportFragmentManager)
            }
        }
    }

    /**
     * Starts one wait before the next random watermark. The first wait is
     * watermarkDisplayAfterSeconds; later ones are the base plus a random offset. With base 60 and
     * a range of 5 to 15, nextInt returns 5 to 14, giving 65000 to 74000 ms; with both bounds at
     * 10 the wait is 70000 ms. The null check keeps two chains from running at once. All config
     * fields are read with !!.
     */
    private fun startTimer() {
        if (watermarkCountDownTimer == null) {
            val time = if (mTimerCount!! > 0) {
                if (mTheaterLiveInfo!!.watermarkConfig!!.watermarkIntervalRandomSecondsFrom!! == mTheaterLiveInfo!!.watermarkConfig!!.watermarkIntervalRandomSecondsTo!!) {
                    (mTheaterLiveInfo!!.watermarkConfig!!.watermarkIntervalBaseSeconds!! * 1000) + (mTheaterLiveInfo!!.watermarkConfig!!.watermarkIntervalRandomSecondsFrom!! * 1000)
                } else {
                    Random.Default.nextInt(
                        mTheaterLiveInfo!!.watermarkConfig!!.watermarkIntervalRandomSecondsFrom!!,
                        mTheaterLiveInfo!!.watermarkConfig!!.watermarkIntervalRandomSecondsTo!!
                    ) * 1000 + (mTheaterLiveInfo!!.watermarkConfig!!.watermarkIntervalBaseSeconds!! * 1000)
                }
            } else (mTheaterLiveInfo!!.watermarkConfig!!.watermarkDisplayAfterSeconds!! * 1000)

            watermarkCountDownTimer = object : CountDownTimer(time.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // Shows one of the four random labels (nextInt(0, 4) gives 0 to 3), sets all four
                // labels to the user id plus "A", counts the display, and starts the 10-second
                // window. When that window ends, the label is hidden and startTimer is called
                // again.
                override fun onFinish() {
                    when (Random.Default.nextInt(0, 4)) {
                        0 -> binding.tvRandomWatermark0?.visibility = View.VISIBLE
                        1 -> binding.tvRandomWatermark1?.visibility = View.VISIBLE
                        2 -> binding.tvRandomWatermark2?.visibility = View.VISIBLE
                        3 -> binding.tvRandomWatermark3?.visibility = View.VISIBLE
                    }
                    val getWatermarkContent = UserManager.getInstance().profile?.id?.toString() ?: "null"
                    binding.tvRandomWatermark0?.text = getWatermarkContent + "A"
                    binding.tvRandomWatermark1?.text = getWatermarkContent + "A"
                    binding.tvRandomWatermark2?.text = getWatermarkContent + "A"
                    binding.tvRandomWatermark3?.text = getWatermarkContent + "A"

                    mTimerCount = mTimerCount!! + 1

                    countDownTimer?.start()
                }
            }.start()
        }
    }

    /**
     * Receives CheckMultiScreenEvent on the main thread. With several displays and no exception on
     * the user, the live config decides: if on-screen mirroring is allowed, FLAG_SECURE is removed
     * and the watermark turns on; if not, onNotAllowedSecondaryScreen may close the screen. With
     * one display, the watermark turns off and FLAG_SECURE comes back. Each branch logs to
     * analytics only when the mirrored state changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkMultiScreen(event: CheckMultiScreenEvent) {
        val displayManager = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        if (displayManager.displays.size > 1) {
            if (!UserManager.INSTANCE.isSecondaryScreenException) {
                if(mTheaterLiveInfo?.watermarkConfig?.isAllowOnScreen == true) {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    mIsWatermark = true
                    if(mIsMirroredTrackStatus != mIsWatermark) onTrackFirebase(getTheaterLiveId().toString(), isMirrored = true)
                    initWatermark()
                    if (UserManager.getInstance().isFirstTimeTheaterMirror) {
                        var dialog = TheaterAlertFragmentDialog.newInstance()
                        supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)?.let { fragment ->
                            fragment.arguments = dialog.arguments
                            dialog = fragment as TheaterAlertFragmentDialog
                        }
                        FragmentLauncher(dialog).show(supportFragmentManager)
                        UserManager.getInstance().setTheaterMirror(true)
                    }
                } else {
                    onNotAllowedSecondaryScreen("Not allowed connecting to secondary screen")
                }
                return
            }
        }
        val isAdbStatus = Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        if (isAdbStatus) {
            mIsWatermark = false
            if(mIsMirroredTrackStatus != mIsWatermark) onTrackFirebase(getTheaterLiveId().toString(), isMirrored = false)
            initWatermark()
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
           mIsWatermark = false
            if(mIsMirroredTrackStatus != mIsWatermark) onTrackFirebase(getTheaterLiveId().toString(), isMirrored = false)
            initWatermark()
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * The static flags choose the path. When isScheduleTheater is false, the studio path runs even
     * if isScheduleStudio is false too.
     */
    override fun initService() {
        if (isScheduleTheater) {
            loadTheaterVideo()
            loadTheaterComments()
        } else {
            loadStudioVideo()
            loadStudioComments()
        }
    }

    override fun initValue() {}

    /**
     * Creates the SignalR service and the player, and locks to portrait until
     * setupTheaterVideoView releases it. It then sets the video height to width * 9 / 16, connects
     * the player callbacks and the click handlers, and sets up the camera row for theater mode
     * only. setupTheaterVideoView runs last, so the chat controller exists before initService
     * starts loading.
     */
    override fun initView() {
        signalRServicce = SignalRForDotNetCoreServiceTheater(this)
        signalRServicce.signalREventListener = this

        requestScreenPortrait()
        // Taps on the video toggle the overlay controls.
        binding.layoutVideo?.setOnClickListener {
                isShowControl = !isShowControl!!
                setVideoControlVisibility(isShowControl!!)
        }

        if (UserManager.getInstance().theaterFirstTime) {
            binding.layoutTutorial?.visibility = View.VISIBLE
            UserManager.getInstance().setTheaterFirstTime(true)
        }
        binding.layoutTutorial?.setOnClickListener {
            binding.layoutTutorial?.visibility = View.GONE
        }


        val widthPixels = resources.displayMetrics.widthPixels
        val px = (resources.displayMetrics.widthPixels)  * 9 / 16

        binding.theaterVideoView.layoutParams.height = widthPixels
        binding.theaterVideoView.layoutParams.height = px

        playerController = TheaterLivePlayerController(this, binding.theaterVideoView, "")
        playerController.setEventListener(object : TheaterLivePlayerController.LiveDataCallback {

            // Stores the track groups. The log line reads group 0, so it expects at least one
            // group.
            override fun onMultibitrateAvailable(group: TrackGroupArray) {
                availableBitrate = group
                Log.i("bitrate", "BitrateAvailable " + availableBitrate.get(0).length.toString())
            }

            // In auto mode, the format the player switched to is passed back as the current
            // quality and shown as "Auto". In manual mode, nothing changes unless the first track
            // group has one track or fewer; then auto mode is turned back on, because there is no
            // other quality to pick.
            override fun onBitrateChange(data: MediaLoadData) {
                if (isAuto) {
                    currentVideoQuality = data.trackFormat
                    currentVideoQuality?.let {
                        playerController.setVideoQuality(it, isAuto)
                    }
                    Log.i("bitrate", data.trackFormat.toString())
                    currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                } else {
                    val size: Int = availableBitrate.get(0).length
                    if (size <= 1) {
                        isAuto = true
                        currentVideoQuality = data.trackFormat
                        currentVideoQuality?.let {
                            playerController.setVideoQuality(it, isAuto)
                        }

                        Log.i("bitrate", data.trackFormat.toString())
                        currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                    }
                }
            }

            override fun onStreamConnectSuccess() = Unit

            // Closes the screen only after onTheaterEndLive has marked the player as ended. Any
            // other disconnect leaves the activity open.
            override fun onStreamDisconnect() {
                if (playerController.isEnded) finish()
            }
        })

        binding.tvRandomWatermark0?.setTextColor(ContextCompat.getColor(this, Colors.watermarkText))
        binding.tvRandomWatermark1?.setTextColor(ContextCompat.getColor(this, Colors.watermarkText))
        binding.tvRandomWatermark2?.setTextColor(ContextCompat.getColor(this, Colors.watermarkText))
        binding.tvRandomWatermark3?.setTextColor(ContextCompat.getColor(this, Colors.watermarkText))
        binding.btnShowCamera?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.btnHideCamera?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.theaterLiveImgvBtnRotate?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.theaterLiveImgvBtnSetting?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.theaterLiveTvQuality?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.layoutOverlay?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.theaterLiveImgvBtnCamera?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.theaterLiveTvCameraName?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)
        binding.theaterLiveImgvBtnClose?.setOnClickListener(this@ScheduleTheaterAndStudioLiveActivity)

        // Default layout: the camera panel is shown and the chat is hidden. In studio mode, both
        // camera panels and the hide button are hidden.
        binding.btnShowCamera.visibility = View.VISIBLE
        binding.layoutChat.visibility = View.GONE
        binding.layoutChangeCamera.visibility = View.VISIBLE

        if (isScheduleStudio) {
            binding.btnShowCamera.visibility = View.VISIBLE
            binding.layoutChat.visibility = View.GONE
            binding.layoutChangeCamera.visibility = View.GONE
            binding.btnHideCamera.visibility = View.GONE
        } else if (isScheduleTheater) {
            theaterLiveCameraAdapter = TheaterLiveCameraAdapter().also { it.setOnClickListener(this) }
            binding.theaterLiveRvCamera.run {
                layoutManager = LinearLayoutManager(this@ScheduleTheaterAndStudioLiveActivity).apply {
                    orientation = LinearLayoutManager.HORIZONTAL }
                adapter = theaterLiveCameraAdapter
            }
        }
        setupTheaterVideoView()
    }

    /**
     * Called by the SignalR service. It shows the message in a failure dialog and closes the
     * activity when the dialog is dismissed.
     */
    override fun isDisconnectFromLive(message: String) {
        dialogControl.setLoadingDialogFailed(message) {
            it.dismissWithAnimation()
            finish()
        }
    }

    override fun isTheaterConnectValid() {}

    /**
     * Reconnects SignalR only when it is not already connected, so repeated connectivity
     * broadcasts do not open more connections.
     */
    override fun onNetworkConnected() {
        if (!signalRServicce.isConnected()) signalRServicce.reconnect()
    }

    override fun onNetworkDisConnect() {}

    /**
     * Called by the chat controller for a message the user sent. Blank or null text is not sent to
     * SignalR.
     */
    override fun onNewMessage(info: ChatModelInfo) {
        val message = info.message
        if (message != null && !message.isBlank()) {
            signalRServicce.sendMessage(info.message ?: "")
        }
    }

    override fun onReceiveFloatMessage(
        messageId: Long,
        senderId: Long,
        senderName: String?,
        displayImageUrl: String?,
        message: String?,
        giftSkuId: Long,
        isMember: Boolean?,
        rank: Long?,
        giftStats: Long?
    ) {}

    override fun onReceiveGift(
        messageId: Long,
        senderId: Long,
        senderName: String?,
        avatarUrl: String?,
        giftSkuId: Long,
        quantity: Long,
        giftFileName: String,
        displayPriority: Long,
        giftStat: Long?
    ) {}

    /**
     * Messages from members go straight into the chat list. Other messages are dropped when the
     * sender is blocked, or when the block list is null, and are otherwise queued for the 500 ms
     * drain in setUpTimer.
     */
    override fun onReceiveMessage(
        messageId: Long,
        senderId: Long,
        displayName: String?,
        message: String?,
        isMember: Boolean?,
        rank: Long?
    ) {
        if (isMember == true) {
            chatController.addMessage(displayName, message, false, senderId, 0)
        } else {
            if (isNotBlocked(senderId)) {
                val chatModel = ChatModelInfo()
                chatModel.id = messageId
                chatModel.userId = senderId
                chatModel.displayname = displayName
                chatModel.message = message
                chatModel.isMember = isMember
                chatModel.badgeId = chatModel.badgeId
                messageFetching.addMessage(chatModel)
            }
        }
    }

    override fun onSendGiftButtonClick() {}

    override fun onSendLikeButtonClick() {}

    override fun onSignalRConnected() {}

    override fun onSignalRDisconnected() {}

    /**
     * Pairing resume with onStart and pause with onStop keeps the stream running while the
     * activity is visible, also during split-screen or dialogs.
     */
    override fun onStart() {
        super.onStart()
        playerController.resume()
    }

    override fun onStop() {
        super.onStop()
        playerController.pause()
    }

    override fun onUpdateStatistics(
        totalLike: Long?,
        currentView: Long?,
        totalGift: Long?,
        interval: Long?,
        totalFavorite: Long?
    ) {}

    /**
     * Locks chat sending for mDelayChat seconds; a null delay counts as 0, which still starts a
     * countdown that unlocks right away. Each one-second tick shows and broadcasts the whole
     * seconds left through TheaterChatDelayEvent; 14500 ms remaining shows 14. onTimerFinished
     * unlocks sending again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckChat(event: CheckMessageEvent) {
        if ((mDelayChat ?: 0) >= 0) {
            isCanSendMessage = false
            chatController.isCanSendMessage = isCanSendMessage
            theaterCommentView.layoutChatDelay?.visibility = View.VISIBLE
            timer = object : CountDownTimer((mDelayChat?.times(1000) ?: 0), 1000) {
                    override fun onFinish() = onTimerFinished()
                    override fun onTick(millisUntilFinished: Long) {
                        milliSecLeft = millisUntilFinished
                        theaterCommentView.tvChatDelay?.text = ((milliSecLeft?.div(1000))?.toString()
                            ?: "null") + " seconds left"
                        EventBus.getDefault().post(TheaterChatDelayEvent((milliSecLeft?.div(1000)) ?: 0))
                    }
                }.start()
        }
    }

    /**
     * Opens the profile dialog for the tapped chat entry. Events without a ChatModelInfo are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserProfile(event: OpenUserProfileLive) {
        event.mChatModelInfo?.let {
            var dialog = ChatProfileFragment.newInstance(it, 1)
            supportFragmentManager.findFragmentByTag(ChatProfileFragment::class.java.name)?.let { fragment ->
                fragment.arguments = dialog.arguments
                dialog = fragment as ChatProfileFragment
            }
            FragmentLauncher(dialog).show(supportFragmentManager)
        }
    }

    /**
     * Switches to mock playback right away. A type of 1 chooses a fixed test stream; any other
     * value, including null, sets an empty address. Later camera changes go through the mock
     * branch of playTheaterVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mockTestTheater(event: MockTestTheater) {
        isMockTheater = true
        mockUrl = when (event.type?.toInt()) {
            1 -> "http://d2zihajmogu5jn.cloudfront.net/bipbop-advanced/bipbop_16x9_variant.m3u8"
            else -> ""
        }
       playerController.setUrl(mockUrl)
    }

    /**
     * In full screen, Back goes to portrait first, and only a second press leaves the activity.
     */
    override fun onBackPressed() {
        if (isFullScreen) requestScreenPortrait()
        else super.onBackPressed()
    }

    /**
     * Callback of the camera picker dialog. It marks the new camera in the adapter, switches the
     * stream, then updates the camera name.
     */
    override fun onCameraSelected(item: TheaterWatchCameraInfo, position: Int) {
        theaterLiveCameraAdapter?.onCameraChange(position)
        changeCamera(position)
        setupCameraName()
    }

    /**
     * Stores the index before playing, so loadTheaterVideo and setupCameraName use the new camera.
     * Until the watch info exists, nothing plays.
     */
    private fun changeCamera(position: Int) {
        Log.d("ASAS",mTheaterWatchInfo?.watchCameraInfoList?.get(position)?.cameraId.toString())
        adapterPosition = position
        mTheaterWatchInfo?.let { playTheaterVideo(position, it) }
    }

    override fun onClick(view: View?) {
        // Matches on view identity. A click from a registered view that has no branch, such as
        // layoutOverlay, is consumed and does nothing.
        when (view) {
            binding.btnShowCamera -> showChangeCameraLayout()
            binding.btnHideCamera -> hideChangeCameraLayout()
            binding.theaterLiveImgvBtnSetting -> showSelectVideoQualityDialog()
            binding.theaterLiveTvQuality -> showSelectVideoQualityDialog()
            binding.theaterLiveImgvBtnRotate -> onRotateClicked()
            binding.theaterLiveImgvBtnCamera -> onSelectCamera()
            binding.theaterLiveTvCameraName -> onSelectCamera()
            binding.theaterLiveImgvBtnClose -> finish()
        }

    }

    /**
     * Runs when the activity handles the orientation change itself instead of being recreated.
     * Portrait rebuilds the normal layout; every other orientation rebuilds the full-screen one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupCameraName()
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showNormalVideo()
        } else {
            showFullscreenVideo()
        }
    }

    /**
     * Row taps in the camera adapter switch cameras without updating the adapter's selection,
     * unlike onCameraSelected.
     */
    override fun onItemClicked(position: Int) = changeCamera(position)

    /**
     * Stops the player, unregisters both network receivers, disconnects SignalR, and cancels every
     * timer and the orientation listener. Without the cancels, those callbacks would keep touching
     * views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerController.stop()
        releaseNetworkConnectionReceiver()
        NetworkConnectionReceiver.unRegister(this)
        signalRServicce.disConnectService {
        }
        signalRServicce.onDestroy()

        mTimer?.cancel()
        timer?.cancel()
        mOrienatationListener?.disable()
        watermarkCountDownTimer?.cancel()
        watermarkCountDownTimer = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * A position of -1 means auto. A manual pick is applied when it leaves auto mode or differs
     * from the current format; picking the same manual format again only refreshes the label.
     */
    override fun onSelectedQuality(quality: Format, position: Int) {
        if (position == -1) {
            isAuto = true
            currentVideoQuality = quality
            playerController.setVideoQuality(quality, isAuto)
        } else {
            when {
                isAuto -> {
                    isAuto = false
                    currentVideoQuality = quality
                    playerController.setVideoQuality(quality, isAuto)
                }
                currentVideoQuality != quality -> {
                    isAuto = false
                    currentVideoQuality = quality
                    playerController.setVideoQuality(quality, isAuto)
                }
            }
        }
        showLiveQuality(isAuto, quality)
        // Immersive sticky fullscreen with hidden navigation
        window?.decorView?.systemUiVisibility = 5894
    }

    /**
     * Reapplies the same immersive flags each time the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        window?.decorView?.systemUiVisibility = 5894
    }

    enum class Cameras(val index: Int) {
        LEFT(0),
        CENTER(1),
        RIGHT(2)
    }

    /**
     * Result of the chat dialog. The text is copied into the full-screen box. When sending is
     * requested and the cooldown allows it, the message is sent and the normal box cleared;
     * otherwise the text stays in the normal box so it is not lost.
     */
    override fun onSendMessage(message: String, isSendMessage: Boolean) {
        theaterCommentView.theaterLiveEdittextChatBoxFullScreen.setText(message)
        if (isSendMessage) {
            if (chatController.isCanSendMessage) {
                chatController.onSendMessage(message)
                setChatMessage("")
            } else {
                setChatMessage(message)
            }
        } else {
            setChatMessage(message)
        }
        window?.decorView?.systemUiVisibility = 5894
    }

    /**
     * Marks the player as ended and stops automatic reconnects, so the next stream disconnect
     * closes the screen through onStreamDisconnect. If no disconnect arrives, the handler closes
     * the screen 40 seconds (40000 ms) later.
     */
    override fun onTheaterEndLive() {
        playerController.isEnded = true
        playerController.setAutoConnect(false)
        dismissHandler.postDelayed({
            finish()
        }, (40 * 1000).toLong())
    }

}
