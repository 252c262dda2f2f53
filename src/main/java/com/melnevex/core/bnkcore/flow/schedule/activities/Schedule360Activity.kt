/*
 * Plays a spherical (360-degree) video for one event or media item, with play, seek and quality
 * controls, a paged comment section, a recommended-playback list and an on-screen user-id
 * watermark. onCreate reads the intent extras, checks how many displays are attached, then calls
 * initView, initValue and initService in that order: views are wired first, then the player
 * controller and its callback are built, then data is loaded and playback starts. The player's
 * onUpdate callback runs on each position update and re-checks the display count, switching
 * FLAG_SECURE, the watermark timers and the analytics event. Comments are paged by getPostComment,
 * with currentId choosing the feed and mLastCommentId as the cursor; their stats come from a
 * second request and are matched by id. EventBus handlers react to filter changes, comment
 * options, switching to another item and opening a chat profile.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.media.CamcorderProfile
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Range
import android.view.Display
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AnimIds
import app.res.ColorRes
import app.res.PairIdHolderC
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivitySchedule360PlayerBinding
import app.ui.binding.SearchBarBinding
import binding.Schedule360Binding
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CommentFilterSelectEvent
import com.melnevex.core.bnkcore.event.CommentOptionEvent
import com.melnevex.core.bnkcore.event.MockTestTheater
import com.melnevex.core.bnkcore.event.OpenTheaterPlaybackEvent
import com.melnevex.core.bnkcore.event.OpenUserProfileLive
import com.melnevex.core.bnkcore.event.RepeatPlayEvent
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.comment.dialog.CommentFilterFragmentDialog
import com.melnevex.core.bnkcore.flow.comment.dialog.CommentOptionDialog
import com.melnevex.core.bnkcore.flow.comment.fragment.CommentReportFragment
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.fragments.ChatProfileFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.TheaterAlertFragmentDialog
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterPlaybackAdapter
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreServiceTheater
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.CommenterInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentBodyInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentResponseInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ShowInformationDialog
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.AppSharedPreferences
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.getSize
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toShortFormat
import databinding.ActivityLive360Binding
import databinding.ActivitySchedule360Binding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kp.CommentPageCallback
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import com.google.android.exoplayer2.source.MediaLoadData
import kotlin.random.Random
import res.R

/**
 * Registers itself as the click, quality-selection, camera, network, subscribe and comment
 * long-press listener, so the overrides near the end of the class receive those callbacks.
 */
class Schedule360Activity : BaseActivity(),
        View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener,
        TheaterLiveCameraAdapter.OnItemClickListener,
        NetworkConnectionReceiver.OnConnectionListener,
        TheaterSubscribeDialogFragment.OnClickListener,
        OnLongClickComment {

    /**
     * Inflated in onCreate after countDownTimer is built, so any code that touches binding must
     * run after that line; the timer only reads binding inside onFinish, which fires later.
     */
    private lateinit var binding: ActivitySchedule360PlayerBinding
    /**
     * Compared as a plain string against "media"; only "media" loads media info, saves play time
     * in onStop and sends the watch_media analytics event from onUpdate.
     */
    internal var contentType: String? = null
    /**
     * Stream URL from the intent extra "url", replaced in onCanWatchMedia when the user switches
     * to another item in place.
     */
    private var mUrl: String? = null
    /**
     * Request id returned by onCanWatchMedia; onLoadTheaterPlayback uses it ahead of
     * userAgentExtra when setting the player's user agent.
     */
    private var userAgent: String? = null
    /**
     * Parcelable from the INFO extra; loadStudioComments and loadStudioVideo do nothing while it
     * is null.
     */
    private var detailInfo: ScheduleEvent? = null
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    /**
     * Holds latestPlaySeconds, the point playTheaterVideo resumes from; replaced when the user
     * picks an item from the recommended list or switches content.
     */
    private var mLatestPlayInfo: LatestPlayInfo? = null
    /**
     * Result of loadStudioVideo, kept untyped as Any.
     */
    private var mStudioVideoTheater: Any? = null
    private var mTheaterId: Long? = null
    private var mTheaterWatchInfo: TheaterWatchInfo? = null

    private val rightLandscape: Int = 90
    private val leftLandscape: Int = 270
    private var portrait: Int = 360
    /**
     * Accumulates camera entries in setupTheaterLiveCamera; addAll appends, so repeated calls grow
     * the list.
     */
    private var theaterCamera = ArrayList<TheaterWatchCameraInfo>()
    /**
     * Filled by testGetCapabilities with the largest decoder height and the width supported at
     * that height; both start at 0 so the first decoder found always exceeds them. Passed to
     * VideoQualityDialog.
     */
    private var maxWidthRes: Int? = 0
    private var maxHeightRes: Int? = 0
    private var isLandscape = true
    private var isFullScreen = false
    /**
     * Format last reported by the player or chosen in the quality dialog;
     * showSelectVideoQualityDialog does nothing while it is null.
     */
    private var currentVideoQuality: Format? = null
    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null
    /**
     * Set together with mDuration on every onUpdate callback; both stay null until the first
     * update, so seekBackward and seekForward skip their work before playback reports a position.
     */
    private var mCurrentPos: Long? = null
    private var mRandomShowTime: Long? = null
    private var mDuration: Long? = null
    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null
    /**
     * Switched on by onTimerFinished and copied into chatController.
     */
    private var isCanSendMessage = false
    private var isCanViewMoreComment = false
    /**
     * Polled every 500 ms by the timer in setUpTimer; each non-null message is added to the chat.
     */
    private val messageFetching = FetchMessageController()
    private var networkReceiver = NetworkConnectionReceiver()
    private var mockUrl = ""
    /**
     * Chat delay in seconds; setupTheaterLiveCamera sets it to 15 when the theater configuration
     * has no chatDelaySeconds.
     */
    private var mDelayChat: Long? = 0
    private var chatMessage = ""
    /**
     * Read once on first use and then fixed; -1 when no profile is loaded. All request methods
     * pass this value as the user.
     */
    val userId: Long by lazy { UserManager.instance.profile?.id ?: -1 }
    private var isCanWatchTheater = false
    private var isMockTheater = false
    private var isLockLandscape: Boolean? = false

    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private var chatAdapter: TheaterChatAdapter? = null
    private lateinit var upVoteController: UpvoteViewController
    lateinit var showLikeController: ShowLikeController
    internal lateinit var playerController: TheaterPlaybackPlayerController
    /**
     * Single handler shared by every auto-hide callback; removeCallbacksAndMessages(null) on it
     * cancels all pending hides at once, which is how a new tap or seek restarts the three-second
     * countdown.
     */
    private val mHandler: Handler by lazy { Handler() }
    private var mUserId: Long = UserManager.instance.profile?.id ?: -1
    private lateinit var normalVideoParam: ViewGroup.LayoutParams
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater
    private var timerTask: TimerTask? = null
    private var slideUp: Animation? = null
    private var slideDown: Animation? = null
    /**
     * Stays TrackGroupArray.EMPTY until onMultibitrateAvailable reports a non-empty group; an
     * empty report never overwrites a known group.
     */
    private var availableBitrate: TrackGroupArray = TrackGroupArray.EMPTY
    /**
     * Playback position in whole seconds (pausePosition divided by 1000), sent to
     * saveMediaPlayTime.
     */
    var mLatestPosition: Int? = null
    /**
     * Ten-second timer built in onCreate; started from watermarkCountDownTimer's onFinish, it
     * hides the random watermark and schedules the next one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Chat polling timer from setUpTimer; cancelled in onDestroy.
     */
    private var mTimer: Timer? = null
    private var adapterPosition = 0

    /**
     * Content id used by every request; read from KEY_THEATER_ID with 0 as the default, and -1 is
     * sent wherever it is null.
     */
    private var eventTheaterId: Long? = null
    private var eventTheaterInfo: TheaterPlaybackContentInfo? = null

    private var mCommentAdapter: ExclusiveCommentAdapter? = null
    private var mOrienatationListener: OrientationEventListener? = null

    /**
     * Comment last long-pressed; deleteMyComment and showReportFragment both act on it, together
     * with commentPosition.
     */
    private var commentInfo: CommentViewModel? = null

    private var totalComment: Int = 0
    /**
     * Guards loadMoreListener so only one page request is in flight; set before the request and
     * cleared when the stats for the page arrive.
     */
    internal var isCommentLoading: Boolean = false

    private var totalItemCount = 0
    /**
     * Paging cursor: null asks for the first page, after each page it holds the id of the last
     * loaded comment, and -1 when that id cannot be read.
     */
    private var mLastCommentId: Long? = null

    /**
     * Last isMirrored value sent to analytics; comparing it with mIsWatermark is how checkMirrored
     * and onUpdate decide whether a new event is due.
     */
    private var mIsMirroredTrackStatus: Boolean = false

    /**
     * Starts false because isLockLandscape is false when this initializer runs; becomes true when
     * more than one display is attached and UserManager reports no exception for secondary
     * screens.
     */
    private var mIsWatermark: Boolean? = isLockLandscape
    /**
     * True in onCreate and after an in-place content switch; it forces one more analytics event
     * even when the mirrored state did not change, and onTrackFirebase clears it.
     */
    private var mIsChangeId: Boolean = false
    private var milliSecLeft: Long? = null
    /**
     * Starts false like mIsWatermark; set to true when a subscribe or purchase screen is opened so
     * that the following onStop keeps the saved mLatestPosition, and onStop resets it to false.
     */
    private var mIsFromPurchase: Boolean? = isLockLandscape
    /**
     * Whether the player controls are shown; setVideoControlVisibility branches on this field
     * rather than on its parameter.
     */
    private var isShowControl = false
    private var isToggling = false

    private var mIsCommentSectionShow = false

    /**
     * True while the seek bar thumb is held; onUpdate then leaves the bar, time labels and the
     * repeat event alone so they do not fight the drag.
     */
    private var isUserSeeking = false

    /**
     * True while the player chooses quality itself; onSelectedQuality sets it false when the user
     * picks a specific format.
     */
    private var isAuto = true
    private var myTotalGift: Long = 0
    private var watermarkCountDownTimer: CountDownTimer? = null
    /**
     * Number of random watermark cycles shown so far; 0 makes startTimer use
     * watermarkDisplayAfterSeconds for the first delay instead of the random interval.
     */
    private var mTimerCount: Int? = null

    /**
     * Loads the next comment page when the list can no longer scroll down and no page is loading;
     * onScrollStateChanged fires on each state change, and isCommentLoading keeps those calls from
     * requesting the same page twice.
     */
    private val loadMoreListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!recyclerView.canScrollVertically(1) && !isCommentLoading) {
                isCommentLoading = true
                getPostComment { _, info: UserCommentInfo ->
                    var itemList = ""
                    // Builds a comma-separated id list with a trailing comma, for example ids 5
                    // and 7 give "5,7,", which loadCommentContentStats sends as one request.
                    info.displayItemBy!!.forEach { id ->
                        itemList += "$id,"
                    }

                    // The loading flag is cleared only inside the stats callback below; when a
                    // page comes back with no stats it stays set and this listener requests no
                    // further pages.
                    if (info.commentStats!!.isNotEmpty()) {
                        loadCommentContentStats(itemList) { stateList ->
                            val itemStats: MutableList<CommentViewModel> = mutableListOf()
                            // Rebuilds the view models in the order of commentStats, since the
                            // stats request may return them in any order; a stats entry with no
                            // matching model makes the !! throw.
                            info.commentStats!!.forEach { item ->
                                val state = stateList.find {
                                    it.id == item.id
                                }
                                itemStats.add(state!!)
                            }

                            mCommentAdapter?.addCommentInfo(info.commentStats!!, itemStats)
                            totalItemCount += info.commentStats?.size ?: 0
                            isCommentLoading = false
                            // Moves the cursor to the last comment of this page, so the next
                            // request continues after it; -1 when the list or its last id is null.
                            mLastCommentId = info.commentStats?.let { info.commentStats?.get(it.size - 1) }?.id
                                    ?: -1
                        }
                    }

                }
                // Starts the load animation as soon as the request is sent.
                showLoadMoreAnimation()
            }
        }
    }

    /**
     * Keeps the send button (clearButton) enabled only while the input holds at least one
     * character.
     */
    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            commentLL.clearButton?.isEnabled = (s != null && s.length > 0)
        }
    }

    private var totalExComment: Int? = 0
    private var currentId: Int = 1
    private var loadMoreAmount: Int = 5

    private var commentPosition: Int? = 0
    private var isKeyboardShowing = false
    private var lastCommentId: Int = -1
    private var filterCategoryList = ArrayList<CommentFilterInfo>()

    /**
     * Reads the number of attached displays and sets the watermark, the secure flag and the
     * analytics event to match; called after media info loads.
     */
    private fun checkMirrored() {
        val displayManager =
                applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val screenCount = displayManager.displays.size
        // More than one display means the screen is being mirrored
        if (screenCount > 1) {
            if (!UserManager.INSTANCE.isSecondaryScreenException()) {
                mIsWatermark = true
                window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                if (UserManager.instance.isFirstTimeTheaterMirror) {
                    var fragment = TheaterAlertFragmentDialog.newInstance()

                    // An alert already registered under the same tag is reused and given the new
                    // arguments, so a second call does not stack a duplicate dialog; the new
                    // instance only supplies those arguments.
                    val con = supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                    con?.let {
                        it.arguments = fragment.arguments
                        fragment = it as TheaterAlertFragmentDialog
                    }
                    FragmentLauncher(fragment).show(supportFragmentManager)
                    UserManager.instance.setTheaterMirror(true)
                }
                // An event is logged when the mirrored state changed since the last event, or when
                // the content id changed; in this branch the first case logs for any contentType,
                // the second only for media.
                if (mIsMirroredTrackStatus != mIsWatermark) {
                    onTrackFirebase("watch_media", true)
                } else {
                    if (mIsChangeId && contentType == MEDIA_TYPE_MEDIA) {
                        onTrackFirebase("watch_media", true)
                    }
                }
            } else {
                mIsWatermark = false
                window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                // Both non-mirrored branches log the state only for media content.
                if (mIsMirroredTrackStatus != mIsWatermark) {
                    if (contentType == MEDIA_TYPE_MEDIA)
                        onTrackFirebase("watch_media", false)
                } else {
                    if (mIsChangeId && contentType == MEDIA_TYPE_MEDIA) {
                        onTrackFirebase("watch_media", false)
                    }
                }
            }
        } else {
            mIsWatermark = false
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            if (mIsMirroredTrackStatus != mIsWatermark) {
                if (contentType == MEDIA_TYPE_MEDIA)
                    onTrackFirebase("watch_media", false)
            } else {
                if (mIsChangeId && contentType == MEDIA_TYPE_MEDIA) {
                    onTrackFirebase("watch_media", false)
                }
            }
        }
    }

    /**
     * Empties and unfocuses the comment input after a successful send.
     */
    private fun commentSuccess() {
        commentLL.input?.text?.clear()
        commentLL.input?.clearFocus()
    }

    /**
     * Intent keys and content-type values shared with callers; MEDIA_TYPE_MEDIA matches the
     * literal "media" compared elsewhere in this class.
     */
    companion object {
        const val MEDIA_TYPE_MEDIA = "media"

        const val MEDIA_TYPE_THEATER_PLAYBACK = "theater"

        val INFO = "info"

        val KEY_THEATER_ID = "key_theater_id"
        val KEY_CONTENT_TYPE = "key_theater_type"
        val IS_WATERMARK = "is_watermark"

        var userAgent: String? = null
    }
    private var mTotalExComment: Int? = 0
    private var mSelectId: Int = 0

    /**
     * Deletes the long-pressed comment through the API using the commenter and comment ids from
     * commentInfo, falling back to -1 when either is missing; the adapter, count and title change
     * only after the server confirms.
     */
    private fun deleteMyComment(it: SweetAlertDialog) {
        ClientService.getInstance().realUserAPI.deleteComment(
            commentInfo?.commenterInfo?.userId ?: -1,
            commentInfo?.id ?: -1, object : IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) {
                    mCommentAdapter?.deleteMyComment(commentPosition)
                    totalExComment = totalExComment?.minus(1)
                    mTotalExComment = totalExComment
                    // Singular below 2 and plural otherwise, for example 3 minus 1 gives "2
                    // Comments" and 2 minus 1 gives "1 Comment"; the !! throws if the count was
                    // never loaded.
                    if (mTotalExComment!! < 2) {
                        this@Schedule360Activity.binding.titleText?.text =
                            "$mTotalExComment Comment"
                    } else {
                        this@Schedule360Activity.binding.titleText?.text =
                            "$mTotalExComment Comments"
                    }
                    // When the last comment is gone the empty-state panel is shown again.
                    if (mTotalExComment == 0) {
                        binding.statusPanel?.visible()
                    }
                }

                // A failed delete leaves the list, count and label unchanged and shows the error.
                override fun onError(errorInfo: ErrorInfo) {
                    dialogControl.setLoadingDialogFailed(errorInfo.message) { mConfirmDialog -> mConfirmDialog.dismiss() }
                }
            })
    }

    /**
     * Shortcut to the included comment bar; its clearButton acts as the send button and input as
     * the text field.
     */
    private val commentLL: SearchBarBinding
        get() = binding.includedToolbar

    /**
     * Loads the first page for the current filter, replaces the adapter's empty state with the
     * results and shows the status panel when nothing comes back.
     */
    private fun getPostComment() {
        getPostComment { _, info ->
            val strBuilder = StringBuilder()
            // Same comma-joined id list as in loadMoreListener, for example "12,15,".
            for (item in info.displayItemBy!!) {
                strBuilder.append("$item,")
            }

            if (info.commentStats!!.isNotEmpty()) {
                binding.statusPanel?.gone()
                loadCommentContentStats(strBuilder.toString()) { commentViewList ->
                    // Order the loaded comments by the stats list
                    val items = ArrayList<CommentViewModel>()
                    for (stats in info.commentStats!!) {
                        // The !! throws if the stats list contains an id the second request did
                        // not return.
                        items.add(commentViewList.find { it.id == stats.id }!!)
                    }

                    // The adapter's empty-list marker is cleared before the first page is added.
                    mCommentAdapter?.setEmptyListStatus()
                    mCommentAdapter?.addCommentInfo(info.commentStats!!, items)
                    totalItemCount += info.commentStats?.size ?: 0
                    isCommentLoading = false

                    // Cursor for the next page, taken from the last stats entry; -1 when the list
                    // or that id is null.
                    mLastCommentId = info.commentStats?.let { it[it.size - 1]?.id } ?: -1L
                }
            } else {
                binding.statusPanel?.visible()
                mCommentAdapter?.setEmptyList()
            }
        }
    }

    /**
     * Hides the soft keyboard using the comment input's window token.
     */
    private fun hideKeyboardView() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(commentLL.input?.windowToken, 0)
    }

    fun hideLoadMoreAnimation() {
        binding.animationView?.visibility = View.GONE
        binding.animationView?.cancelAnimation()
    }

    /**
     * Dismisses whichever dialog dialogControl is showing, which is how the loading dialog ends.
     */
    private fun hideLoadingDialog() {
        this.dialogControl.dismissDialog()
    }

    /**
     * topPanel acts as the progress indicator while a comment is being sent.
     */
    private fun hideProgress() {
        binding.topPanel.visibility = View.GONE
    }

    /**
     * Opens the filter dialog with the categories from setFilterCategory and mSelectId as the
     * marked entry.
     */
    private fun onFilterClick(view: View) {
        CommentFilterFragmentDialog(
            this,
            filterCategoryList,
            mSelectId
        )
            .show { }
    }

    /**
     * The button is disabled at once so a second tap cannot send the same text again; sendComment
     * re-enables it on success or error. With an empty input the button stays disabled until
     * typing re-enables it through searchWatcher.
     */
    private fun onSendClick(view: View) {
        view.isEnabled = false
        val bounceAnim = BounceAnimationController()
        bounceAnim.playAnimation(view, 1.2f, 0L, 250L) {
            // The text is checked after the bounce animation ends, so it reflects the input at
            // that moment.
            if (!TextUtils.isEmpty(commentLL.input.text.toString())) {
                KeyboardUtils.hideKeyboard(binding.playerLayout.rootView.findFocus())
                sendComment(commentLL.input.text.toString())
            }
        }
    }

    /**
     * Swaps the info panel for the comment header and bar, and switches the menu icon to the hide
     * icon; does nothing when the comments are already shown.
     */
    private fun onCommentToggleOn(view: View) {
        if (!mIsCommentSectionShow) {
            binding.infoPanel?.apply { gone() }
            binding.headerLayout?.apply { visible() }
            commentLL.root?.apply { visible() }
            mIsCommentSectionShow = true

            binding.menuImage?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide))
        }
    }

    /**
     * Reverse of onCommentToggleOn; does nothing when comments are already hidden.
     */
    private fun onCommentToggleOff(view: View) {
        if (mIsCommentSectionShow) {
            binding.infoPanel?.apply { visible() }
            binding.headerLayout?.apply { gone() }
            mIsCommentSectionShow = false
            commentLL.root?.apply { gone() }

            binding.menuImage?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_comment
                )
            )
        }
    }

    /**
     * Toggles the controls and returns false, so the touch is not consumed and other handlers
     * still see it.
     */
    private fun onVideoTouch(view: MotionEvent): Boolean {
        isShowControl = isShowControl.not()
        setVideoControlVisibility(isShowControl, false)
        return false
    }

    /**
     * Resuming also schedules the controls to hide after three seconds; pausing leaves them
     * visible so the user can resume.
     */
    private fun onPlayPauseClick(view: View) {
        val isPlaying = playerController.isPlaying
        if (isPlaying.not()) {
            playerController.resume()
            binding.iconImage?.setImageResource(R.drawable.ic_pause)
            mHandler.postDelayed({
                isShowControl = false
                setVideoControlVisibility(isShowControl, false)
            }, 3000L)
        } else {
            playerController.pause()
            binding.iconImage?.setImageResource(R.drawable.ic_play)
        }
    }

    /**
     * Moves ten seconds back from the controller's live position and shows the target time in
     * errorText, formatted as HH:mm:ss in UTC.
     */
    private fun onRewindClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2F, 0L, 255L) {
            binding.errorText.text = DateTime()
                .withMillis(playerController.currentPosition()-10000)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() - 10000)
        }
    }

    /**
     * Moves ten seconds forward from the controller's live position and shows the target in
     * errorText.
     */
    private fun onForwardClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2F, 0L, 255L) {
            binding.errorText.text = DateTime()
                .withMillis(playerController.currentPosition()+10000)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() + 10000)
        }
    }

    private fun onPurchaseItem(playback: TheaterRecommendedPlaybackInfo) {
        onPurchaseTheaterPlayback(playback)
    }

    /**
     * likeImage is wired as the rewind button in initView; the seek runs after its bounce
     * animation.
     */
    private fun onPlaybackRewindClick() {
        BounceAnimationController().playAnimation(binding.likeImage, 1.2f, 0L, 255L) { seekBackward() }
    }

    // Skips back 10 seconds, stopping at the start of the video.
    private fun seekBackward() {

        if (playerController.currentPosition() > 0) {
            mCurrentPos?.minus(10000)?.let {
                val position = if (it < 0) 0L else it
                binding.errorText.text = DateTime().withMillis(position).toDateFormatUTC("HH:mm:ss")
                playerController.seekTo(position)
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({
                    isShowControl = false
                    setVideoControlVisibility(isShowControl, false)
                }, 3000L)
            }
        }

    }

    private fun onPlaybackForwardClick() {
        BounceAnimationController().playAnimation(binding.shareImage, 1.2f, 0L, 255L) { seekForward() }
    }

    // Skips forward 10 seconds; going past the duration jumps back to the start.
    private fun seekForward() {
        // Skipped while mCurrentPos is null; since onUpdate sets mCurrentPos and mDuration
        // together, mDuration is non-null whenever this block runs.
        mCurrentPos?.plus(10000)?.let {
            // For example with a 60000 ms duration and mCurrentPos 55000 the target 65000 is past
            // the end and playback restarts at 0; at mCurrentPos 40000 the target is 50000.
            val seekTo = if (it > mDuration!!) 0L else it
            binding.errorText.text = DateTime().withMillis(seekTo).toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(seekTo)
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({
                isShowControl = false
                setVideoControlVisibility(isShowControl, false)
            }, 3000L)
        }
    }

    // watermarkArray: [0] which watermark position is shown, [1] hide all, [2] opacity.
    private fun initWatermark() {
        mFirebaseRemoteConfig?.getWaterMark(this) { watermarkArray: Array<String?> ->
            val percentOpacity = watermarkArray[2]?.toDouble() ?: 0.2
            binding.durationText?.alpha = percentOpacity.toFloat()
            binding.authorText?.alpha = percentOpacity.toFloat()
            binding.dateText?.alpha = percentOpacity.toFloat()
            binding.countText?.alpha = percentOpacity.toFloat()

            // The random watermark runs only when a second display set mIsWatermark and the server
            // config allows it; the !! is only reached when mIsWatermark is true, because && stops
            // on the first false operand.
            if (mIsWatermark == true && mWatermarkConfigInfo!!.isDisplayWatermark == true) {
                startTimer()
                binding.badgeImage?.visibility = View.VISIBLE
            } else {
                // Otherwise both timers are cancelled and dropped, the cycle count is reset to 0
                // and the four random views are hidden, so a later startTimer begins again with
                // the initial delay.
                watermarkCountDownTimer?.cancel()
                countDownTimer?.cancel()
                countDownTimer = null
                mTimerCount = 0
                watermarkCountDownTimer = null
                binding.labelText?.visibility = View.INVISIBLE
                binding.priceText?.visibility = View.INVISIBLE
                binding.noteText?.visibility = View.INVISIBLE
                binding.viewsText?.visibility = View.INVISIBLE
                binding.badgeImage?.visibility = View.GONE
            }

            // Each fixed watermark shows the profile id followed by "A"; with no profile the text
            // is "nullA".
            binding.durationText?.text = UserManager.getInstance().profile?.id.toString() + "A"
            binding.authorText?.text = UserManager.getInstance().profile?.id.toString() + "A"
            binding.dateText?.text = UserManager.getInstance().profile?.id.toString() + "A"
            binding.countText?.text = UserManager.getInstance().profile?.id.toString() + "A"

            binding.durationText?.alpha = percentOpacity.toFloat()
            binding.authorText?.alpha = percentOpacity.toFloat()
            binding.dateText?.alpha = percentOpacity.toFloat()
            binding.countText?.alpha = percentOpacity.toFloat()

            // Entry [1] equal to "true" hides all four fixed views; any other value, or null,
            // shows them.
            if (watermarkArray[1].toBoolean()) {
                binding.durationText?.visibility = View.GONE
                binding.authorText?.visibility = View.GONE
                binding.dateText?.visibility = View.GONE
                binding.countText?.visibility = View.GONE
            } else {
                binding.durationText?.visibility = View.VISIBLE
                binding.authorText?.visibility = View.VISIBLE
                binding.dateText?.visibility = View.VISIBLE
                binding.countText?.visibility = View.VISIBLE
            }

            // Runs after the hide-all step, so for values 0 to 3 it leaves exactly one fixed view
            // visible even when [1] asked to hide them; other values keep the hide-all result. A
            // null entry counts as 0, a non-numeric one makes toInt throw.
            if ((watermarkArray[0]?.toInt() ?: 0) == 0) {
                binding.durationText?.visibility = View.VISIBLE
                binding.authorText?.visibility = View.GONE
                binding.dateText?.visibility = View.GONE
                binding.countText?.visibility = View.GONE
            } else if ((watermarkArray[0]?.toInt() ?: 0) == 1) {
                binding.durationText?.visibility = View.GONE
                binding.authorText?.visibility = View.VISIBLE
                binding.dateText?.visibility = View.GONE
                binding.countText?.visibility = View.GONE
            } else if ((watermarkArray[0]?.toInt() ?: 0) == 2) {
                binding.durationText?.visibility = View.GONE
                binding.authorText?.visibility = View.GONE
                binding.dateText?.visibility = View.VISIBLE
                binding.countText?.visibility = View.GONE
            } else if ((watermarkArray[0]?.toInt() ?: 0) == 3) {
                binding.durationText?.visibility = View.GONE
                binding.authorText?.visibility = View.GONE
                binding.dateText?.visibility = View.GONE
                binding.countText?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * True when the system auto-rotate setting is on; a missing setting counts as off.
     */
    private fun isAutoRotatation(): Boolean {
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    /**
     * True only when the blocked list exists and has no entry for the sender; when UserManager
     * returns null the sender is treated as blocked.
     */
    private fun isNotBlocked(senderId: Long): Boolean {
        val list = UserManager.getInstance().getBlockedUserList()
            ?.filter { item -> item.blockedUserId == senderId }
        list?.let {
            if (it.isEmpty()) return true
        }
        return false
    }

    /**
     * Fetches the view models for a comma-joined id list; the request is added to
     * compositeDisposable and CommentStatsListener passes the list to the callback.
     */
    private fun loadCommentContentStats(
        itemList: String,
        callback: (List<CommentViewModel>) -> Unit
    ) {
        compositeDisposable.add(
            ClientService.getInstance().getRealPublicApi().getCommentMultipleList(
                eventTheaterId ?: -1, itemList,
                CommentStatsListener(callback)
            )
        )
    }

    /**
     * Fetches the total comment count and writes the singular or plural title; errors leave the
     * title unchanged. When totalCommentAmount is null, totalExComment becomes null and the !!
     * comparison throws.
     */
    private fun loadServiceV2() {
        compositeDisposable.add(
            ClientService.getInstance().getRealPublicApi().getDiscoverTimelineGift(
                eventTheaterId ?: -1,
                object : IRequestListener<TimelineContentDataModel> {
                    override fun onComplete(result: TimelineContentDataModel) {
                        totalExComment = result.totalCommentAmount?.toInt()
                        if (totalExComment!! < 2) {
                            binding.titleText?.text = "$totalExComment Comment"
                        } else {
                            binding.titleText?.text = "$totalExComment Comments"
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {}
                })
        )
    }

    /**
     * Loads studio chat history for detailInfo; the list is reversed before it is added, so the
     * chat receives it in the opposite order to the response.
     */
    private fun loadStudioComments() {
        detailInfo?.let { info ->
            ScheduleEventManager.getInstance().studiosManager.onLoadStudioComments(
                info.id,
                callback = { hasResult, list ->
                    if (hasResult) chatController.addAllMessage(list.reversed().map { item ->
                        ChatModelInfo().apply {
                            message = item.message
                            userId = item.user.id
                            id = item.id
                            displayname = item.user.displayName
                            imageUrl = item.user.profileImageUrl
                        }
                    })
                }
            )
        }
    }

    /**
     * Loads the studio video for detailInfo; an empty or missing eventVideoId falls back to id 1,
     * and a non-numeric one makes toLong throw.
     */
    private fun loadStudioVideo() {
        detailInfo?.let { info ->
            ScheduleEventManager.getInstance().studiosManager.onLoadStudioVideo(
                if (info.eventVideoId.isNullOrEmpty()) 1
                else info.eventVideoId!!.toLong()
            ) { hasResult, result ->
                if (hasResult) {
                    mStudioVideoTheater = result
                    // playStudioVideo ignores its argument and always loads its own fixed address.
                    playStudioVideo("")
                }
            }
        }
    }

    /**
     * Checks that the user may watch contentId. On success it saves the play time of the item
     * being left, then either swaps the new stream into this screen (viewType "360") or hands the
     * signed URL to ScheduleTheaterPlaybackActivity and finishes. An HTTP 402 leads to
     * subscription or purchase.
     */
    internal fun onCanWatchMedia(
        contentId: Long,
        newId: Long,
        isSubscriptionAllowance: Boolean?,
        viewType: String
    ) {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().onCheckCanWatchMedia(
                userId,
                contentId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onComplete(result: SignedVideoContent) {
                        // Saves mLatestPosition against eventTheaterId before it is replaced
                        // below, so the position is recorded for the item being left; the result
                        // and any error are ignored.
                        compositeDisposable.add(
                            ClientService.getInstance().getRealUserAPI().saveMediaPlayTime(
                                userId,
                                eventTheaterId!!,
                                mLatestPosition ?: 0,
                                object : IRequestListener<ResponseBody> {
                                    override fun onComplete(result: ResponseBody) {}

                                    override fun onError(errorInfo: ErrorInfo) {}
                                }
                            )
                        )
                        // Replaces the stream, watermark config, request id and content id in
                        // place; mIsChangeId makes the next display check log a fresh analytics
                        // event for the new id.
                        if (viewType == "360") {
                            this@Schedule360Activity.mLatestPlayInfo = result.latestPlayInfo
                            this@Schedule360Activity.mWatermarkConfigInfo =
                                result.watermarkConfig
                            this@Schedule360Activity.userAgent = result.requestId
                            this@Schedule360Activity.mUrl = result.resourceUrl
                            this@Schedule360Activity.eventTheaterId = newId
                            this@Schedule360Activity.mIsChangeId = true
                            this@Schedule360Activity.contentType = "media"
                            // initValue and initService run only after the old player has stopped;
                            // initValue builds a new player controller and initService reloads
                            // info, the list, playback and comments for the new id.
                            playerController.stop {
                                initValue()
                                initService()
                            }
                        } else {
                            val intent =
                                Intent(this@Schedule360Activity, ScheduleTheaterPlaybackActivity::class.java)
                            with(intent) {
                                val bundle = Bundle()
                                bundle.run {
                                    putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, contentId)
                                    // Forwards the current contentType, which this branch leaves
                                    // unchanged.
                                    putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, contentType)
                                    putString("userAgent", result.requestId)
                                    putString("url", result.resourceUrl)
                                    putParcelable("watermarkinfo", result.watermarkConfig)
                                    putParcelable("latestseconds", result.latestPlayInfo)
                                }
                                putExtras(bundle)
                            }
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // 402 is the HTTP status for payment required: with a subscription
                        // allowance the subscribe dialog opens, otherwise the purchase screen;
                        // both set mIsFromPurchase so onStop keeps the saved position.
                        if (errorInfo.code == 402) {
                            if (isSubscriptionAllowance == true) {
                                mIsFromPurchase = true
                                // A SubscribeDialogFragment already registered under its tag is
                                // reused with the new arguments instead of adding another.
                                SubscribeDialogFragment.newInstance(contentId, contentType)
                                    .let { subscribeFragment ->
                                        FragmentLauncher(
                                            (supportFragmentManager.findFragmentByTag(
                                                SubscribeDialogFragment::class.java.name
                                            )
                                                ?.also { f ->
                                                    f.arguments = subscribeFragment.arguments
                                                } as SubscribeDialogFragment?) ?: subscribeFragment
                                        )
                                    }
                                    .show(supportFragmentManager)
                            } else {
                                showPurchaseDetail(contentId, contentType)
                            }
                        } else {
                            dialogControl
                                .setLoadingDialogFailed(errorInfo.message) {
                                    it.dismiss()
                                }
                        }
                    }
                })
        )
    }

    /**
     * Asks whether the ticket can be bought; only on success does onPurchaseTheaterTicket send the
     * purchase, and a refusal shows the server's message.
     */
    private fun onCheckCanPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getCanPurchaseEventTheaterLive(
                userId,
                eventTheaterId ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(R.string.message_info),
                            errorInfo.message,
                            getString(R.string.positive_button)
                        ) {
                            it.dismiss()
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        onPurchaseTheaterTicket()
                    }
                })
        )
    }

    /**
     * Reports the live-watch check as (true, "") or (false, server message); the loading dialog is
     * dismissed in both cases before the callback runs.
     */
    private fun onCheckCanWatchEventTheaterLive(callback: (Boolean, String?) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getTheaterLiveStatInfo(
                userId,
                eventTheaterId ?: -1,
                object : IRequestListener<TheaterStatLiveInfo> {
                    override fun onComplete(result: TheaterStatLiveInfo) {
                        hideLoadingDialog()
                        callback(true, "")
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        callback(false, errorInfo.message)
                    }
                })
        )
    }

    /**
     * Asks for confirmation before deleteMyComment runs; the dialog is dismissed in either case.
     */
    private fun onDeleteComment() {
        DialogControl(this).showAlertDialog(
            "Delete Comment",
            "Are you sure you want to permanently\ndelete this comment?",
            getString(R.string.positive_button),
            getString(R.string.negative_button),
            3,
            confirmListener = {
                deleteMyComment(it!!)
                it.dismissWithAnimation()
            },
            cancelListener = {
                it.dismissWithAnimation()
            })
    }
    private var instanceUserAgent: String? = ""

    /**
     * Loads recommended playbacks into the list; extraPanel, the empty state, is shown on error or
     * when the list is empty.
     */
    private fun onLoadEventPlaybackList() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getRecommendedVideo(
                userId, eventTheaterId ?: -1, 0, 10,
                object : IRequestListener<List<TheaterRecommendedPlaybackInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.extraPanel.visibility = View.VISIBLE
                    }

                    override fun onComplete(result: List<TheaterRecommendedPlaybackInfo>) {
                        mtheaterPlaybackAdapter?.setInfo(result)
                        binding.extraPanel.visibility = View.GONE
                        if (result.isEmpty()) binding.extraPanel.visibility = View.VISIBLE

                        // The click listener captures this result list, so positions are read from
                        // the list that was just shown; it is replaced on each load.
                        mtheaterPlaybackAdapter?.setOnClickListener(object : OnClickListener<Int> { override fun onClick(position: Int) {
                            val item = result[position]
                            mLatestPlayInfo = result[position].latestPlayInfo
                            // For purchaseable items, not purchased goes to purchase and purchased
                            // plays; an unknown state does nothing. Items that are not purchaseable
                            // always go to purchase.
                            if (item.isPurchaseAllowance == true) {
                                when (item.isPurchased) {
                                    false -> {
                                        onPurchaseTheaterPlayback(item)
                                    }
                                    true -> {
                                        // Passes camera 1, which playTheaterVideo does not read;
                                        // the URL falls back to "" when videoUrl is null.
                                        playTheaterVideo(1, item.videoUrl ?: "")
                                    }
                                    null -> {}
                                }
                            } else {
                                onPurchaseTheaterPlayback(item)
                            }
                        } })
                    }
                })
        )
    }

    /**
     * Loads title, date and view count for media content, then re-checks the displays; errors are
     * ignored and leave the header unfilled.
     */
    private fun onLoadMediaInfo() {
        ClientService.getInstance().getRealPublicApi().getMediaInfo(
            eventTheaterId ?: -1,
            object : IRequestListener<TimelineRecommendMediaModel> {
                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onComplete(result: TimelineRecommendMediaModel) {
                    setupMediaInfo(result)
                    checkMirrored()
                }
            }
        )
    }

    /**
     * The user agent comes from the onCanWatchMedia request id first, then the "userAgent" intent
     * extra, then "". initialPlayback runs before the URL is handed over.
     */
    private fun onLoadTheaterPlayback() {
        playerController.setUserAgent(
            userAgent ?: userAgentExtra ?: ""
        )
        playerController.initialPlayback()
        playTheaterVideo(0, mUrl ?: "")
    }

    /**
     * Blocks playback on a secondary screen only when the remote flag is the string "false"; the
     * error dialog finishes the activity when dismissed. onUpdate calls this on every position
     * update while the condition holds.
     */
    private fun onNotAllowedSecondaryScreen(errorMessage: String) {
        mFirebaseRemoteConfig?.getIsSecondScreenEnabled(this) {
            if (it.equals("false")) {
                playerController.pause()
                dialogControl.setLoadingDialogFailed(errorMessage) { dialog ->
                    dialog.dismissWithAnimation()
                    finish()
                }
            }
        }
    }

    /**
     * Decides between the purchase screen and a wait message. The purchase date is publishedAt
     * plus purchaseableInDay days, for example day 1 plus 7 gives day 8 at the same time; once
     * that moment has passed the purchase screen opens, otherwise a dialog shows when buying
     * opens.
     */
    private fun onPurchaseTheaterPlayback(item: TheaterRecommendedPlaybackInfo) {
        contentType = item.mediaType
        if (item.publishedAt != null) {
            val startDate: Date =
                DateTimeUtils.getDateFromString(
                    item.publishedAt ?: "", null
                )
            val cal = Calendar.getInstance()
            cal.time = startDate
            cal.add(Calendar.DAY_OF_YEAR, item.purchaseableInDay ?: 0)
            val format1: DateFormat = SimpleDateFormat.getDateInstance()
            (format1 as SimpleDateFormat).applyPattern(DateTimeUtils.SERVER_DATE_PATTERN_2)
            val startLocalDateTime =
                LocalDateTime.parse(DateTimeUtils.getDateFormatted(cal.time, DateTimeUtils.SERVER_DATE_PATTERN_2))
            val currentLocalDateTime = LocalDateTime.now(ZoneId.systemDefault())
            // Sets contentType from the chosen item, so the purchase screen and any later check
            // see that item's type.
            val duration: Long = Math.abs(Duration.between(startLocalDateTime, currentLocalDateTime).toDays())
            val day: Int = startLocalDateTime.dayOfMonth
            val month: String = DateTimeUtils.getMonthThailandFormatted(this, startLocalDateTime.monthValue)
            val year: Int = startLocalDateTime.year
            val hour: Int = startLocalDateTime.hour
            val minute: Int = startLocalDateTime.minute
            // Day, localized month, year and time joined with spaces; the minute is not
            // zero-padded, so hour 9 and minute 5 render as 9:5.
            val time = "$day" + " " + month + " " + year + " " + "$hour:$minute"

            // An item without contentId is skipped silently in this branch.
            if (startLocalDateTime.isBefore(currentLocalDateTime)) {
                item.contentId?.let {
                    showPurchaseDetail(
                        it,
                        contentType
                    )
                }
            } else {
                var dialog = ShowInformationDialog
                    .newInstance(
                        ResourceIdTable.theater_schedule_message, time, item.purchaseableInDay ?: 0
                    )
                // An already added dialog is reused and given the new arguments
                val fragment = supportFragmentManager
                    .findFragmentByTag(ShowInformationDialog::class.java.name)
                // An information dialog already registered under its tag is reused with the new
                // arguments.
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as ShowInformationDialog
                }

                FragmentLauncher(dialog).show(supportFragmentManager)
            }
        } else {
            // Items with no publish date go straight to the purchase screen; a missing contentId
            // is sent as -1.
            val tickerBundle = Bundle()
            tickerBundle.putLong(
                "key_event_theater_id",
                item.contentId ?: -1
            )
            val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
            intent.putExtras(tickerBundle)
            startActivity(intent)
        }
    }

    /**
     * Sends the purchase; on success an alert is shown and, once it is dismissed, watch access is
     * checked again, showing the server message if access is still refused.
     */
    private fun onPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().onPurchaseEventTheaterLive(
                userId, eventTheaterId ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.dialog_could_not_purchase),
                            errorInfo.message, getString(SecondaryResIds.confirm_fail_button)
                        ) { it.dismiss() }
                    }

                    override fun onComplete(result: ResponseBody) {
                        hideLoadingDialog()
                        dialogControl.showAlertDialog(
                            getString(SecondaryResIds.dialog_success_title),
                            "Purchase success!",
                            getString(SecondaryResIds.confirm_success_button),
                            null,
                            2
                        )?.setOnDismissListener { d ->
                            d.dismiss()
                            onCheckCanWatchEventTheaterLive { onSuccess, message ->
                                if (!onSuccess) {
                                    dialogControl.setLoadingDialogFailedWithMessage(
                                        getString(SecondaryResIds.dialog_could_not_purchase),
                                        message, getString(SecondaryResIds.confirm_fail_button)
                                    ) { it.dismiss() }
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * In fullscreen it returns to portrait; otherwise it goes fullscreen, in portrait layout when
     * getRotation reports 1 (rotation 0 or 180) and in landscape layout otherwise.
     */
    private fun onRotateClicked() {
        BounceAnimationController().playAnimation(binding.flagImage, 1.2F, 0L, 250L) {
            if (isFullScreen) {
                this@Schedule360Activity.requestScreenPortrait()
            } else {
                if (getRotation(this)?.toInt() == 1) {
                    showFullscreenVideo(true)
                } else {
                    showFullscreenVideo(false)
                }
            }
        }
    }

    /**
     * Lets the chat send messages; the flag is mirrored into chatController so both agree.
     */
    private fun onTimerFinished() {
        isCanSendMessage = true
        chatController.isCanSendMessage = isCanSendMessage
    }

    /**
     * Logs an analytics event with content id, device name, Android id, mirrored flag and view
     * type "360". Recording isMirrored and clearing mIsChangeId here is what stops checkMirrored
     * and onUpdate from logging again until the state or the id changes.
     */
    private fun onTrackFirebase(logEvent: String, isMirrored: Boolean) {
        var deviceName: String? = ""

        // From API 31 the name is the profile display name, "_", the upper-case brand, a space and
        // the model; a missing display name yields "null" in that place.
        if (Build.VERSION.SDK_INT >= 31) {
            deviceName = UserManager.INSTANCE.profile?.displayName
                .toString() + '_'.toString() + Build.BRAND.uppercase(Locale.getDefault()) + ' '.toString() + Build.MODEL
        } else {
            // Below API 31, with no Bluetooth adapter, deviceName stays "". The adapter's own name
            // is used only when BLUETOOTH is granted.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                deviceName =
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.BLUETOOTH
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        UserManager.INSTANCE.profile?.displayName
                            .toString() + '_'.toString() + Build.BRAND.uppercase(Locale.getDefault()) + ' ' + Build.MODEL
                    } else {
                        bluetoothAdapter.name
                    }
            }
        }
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val bundle = Bundle()
        // A null id is sent as the text "null".
        bundle.putString("id", eventTheaterId.toString())
        bundle.putString("device_name", deviceName)
        bundle.putString("device_id", androidId)
        bundle.putString("is_mirrored", if (isMirrored) "yes" else "no")
        bundle.putString("view_type", "360")
        mIsMirroredTrackStatus = isMirrored
        mIsChangeId = false
        FirebaseAnalytics.getInstance(this).logEvent(logEvent, bundle)
    }

    /**
     * Loads a fixed studio stream; the videoUrl argument is not read.
     */
    private fun playStudioVideo(videoUrl: String) {
        playerController.setUrl("http://cdn.example/studio/dev-video1.smil/playlist.m3u8")
    }

    /**
     * Starts the URL from latestPlaySeconds, or 0 when no latest play info is known; the camera
     * argument is not read.
     */
    private fun playTheaterVideo(camera: Int, url: String) {
        playerController.setLatestSecondsPlay(
            mLatestPlayInfo?.latestPlaySeconds ?: 0,
            url
        )
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; the exception is caught and
     * sent to Crashlytics so onDestroy continues.
     */
    private fun releaseNetworkConnectionReceiver() {
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Marks fullscreen and leaves the player view as tall as the display.
     */
    private fun requestScreenLandscape() {
        isFullScreen = true
        val height = resources.displayMetrics.heightPixels
        val width = height * 3 / 4
        binding.playerView.layoutParams.height = width
        binding.playerView.layoutParams.height = height
    }

    /**
     * Leaves fullscreen and gives the player view a height equal to the display width; the bottom
     * layout is reset only when the requested orientation was portrait or user.
     */
    private fun requestScreenPortrait() {
        isToggling = true
        isFullScreen = false
        val height = resources.displayMetrics.widthPixels
        val width = resources.displayMetrics.widthPixels
        binding.playerView.layoutParams.height = height
        binding.playerView.layoutParams.height = width
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER) {
            binding.bottomLayout?.layoutParams!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.bottomLayout?.layoutParams!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.bottomLayout.requestLayout()
            binding.bottomLayout.invalidate()
        }
        // Lock to portrait first, then hand the orientation back to the user after a second.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Lock to portrait first, then hand the orientation back to the user after a second
        Handler().postDelayed({
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }, 1000)
    }

    /**
     * Posts a plain comment with no gift and a price of 0, showing the progress panel until the
     * server answers.
     */
    private fun sendComment(commentText: String) {
        val info = UserCommentBodyInfo()
        info.message = commentText
        info.giftSkuId = null
        info.pricePerUnit = 0
        showProgress()
        getCompositeDisposable()
            .add(
                ClientService.getInstance().realUserAPI.sendUserComment(
                    UserManager.getInstance().profile?.id ?: -1,
                    eventTheaterId ?: -1,
                    info,
                    object : IRequestListener<UserCommentResponseInfo> {
                        override fun onCachingBody(info: UserCommentResponseInfo) {
                            super.onCachingBody(info)
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            hideProgress()
                            commentLL.clearButton?.isEnabled = true
                            // An HTTP 402 skips the alert; any other error shows the server
                            // message in an alert.
                            if (errorInfo.code != 402) {
                                var dialog = CustomAlertFragmentDialog.newInstance(
                                    errorInfo.message ?: ""
                                )
                                // Reuse an alert that is already attached, handing it the new arguments
                                val existingFragment = supportFragmentManager.findFragmentByTag(
                                    CustomAlertFragmentDialog::class.java.name
                                )
                                if (existingFragment != null) {
                                    existingFragment.arguments = dialog.arguments
                                    dialog = existingFragment as CustomAlertFragmentDialog
                                }
                                this@Schedule360Activity.showDialog(FragmentLauncher(dialog).fragment)
                            }
                        }

                        override fun onTokenExpired(token: String) {
                            super.onTokenExpired(token)
                        }

                        // On success the new comment is built locally from the response and the
                        // profile and inserted at the top, so the list updates without reloading
                        // the page.
                        override fun onComplete(result: UserCommentResponseInfo) {
                            hideProgress()
                            val userCommentStatsInfo = UserCommentStatsInfo()
                            userCommentStatsInfo.id = result.commentId
                            userCommentStatsInfo.canEdit = true
                            userCommentStatsInfo.isHidden = true
                            userCommentStatsInfo.isLoved = false
                            userCommentStatsInfo.totalGifts = result.totalGift

                            val commentInfo = CommenterInfo()
                            commentInfo.displayName = UserManager.INSTANCE.profile?.displayName
                            commentInfo.displayImageUrl = UserManager.INSTANCE.profile?.profileImageUrl
                            commentInfo.userId = UserManager.INSTANCE.profile?.id
                            commentInfo.memberId = -1
                            commentInfo.badgeId = if (UserManager.INSTANCE.badgeInfo != null) UserManager.INSTANCE.badgeInfo?.id else null

                            val commentViewModel = CommentViewModel()
                            commentViewModel.commentText = commentText
                            commentViewModel.contentId = eventTheaterId
                            commentViewModel.id = result.commentId
                            commentViewModel.commenterInfo = commentInfo
                            // Timestamp in UTC in the form yyyy-MM-ddTHH:mm:ss+00:00, matching the
                            // explicit +00:00 in the pattern.
                            commentViewModel.postedAt = LocalDateTime.now(ZoneOffset.UTC).format(
                                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss+00:00"))
                            commentViewModel.totalGifts = result.totalGift

                            mCommentAdapter?.setMyComment(true, userCommentStatsInfo, commentViewModel)
                            commentLL.clearButton?.isEnabled = true
                            commentSuccess()
                            Toast.makeText(this@Schedule360Activity, "Success", Toast.LENGTH_LONG).show()
                            binding.listView.scrollToPosition(0)
                            // Posts UpdateCookieBalance so other screens can refresh the balance
                            // after sending.
                            EventBus.getDefault().post(UpdateCookieBalance())
                            // Count goes up by one with the same singular or plural rule as
                            // deletion, for example 1 becomes "2 Comments"; the status panel is
                            // hidden because the list is no longer empty.
                            totalExComment = totalExComment?.plus(1)
                            if (totalExComment!! < 2) {
                                binding.titleText?.text = "$totalExComment Comment"
                            } else {
                                binding.titleText?.text = "$totalExComment Comments"
                            }
                            binding.statusPanel?.gone()
                        }
                    }))
    }

    /**
     * Formats a date as day, localized full month name and four-digit year separated by spaces;
     * returns "" when the parsed date is null.
     */
    private fun setDate(date: String): String {
        val time = toLocalDate(date).toDate()
        val month = toLocalDate(date).monthOfYear
        return if (time != null) {
            DateTimeUtils.getDateFormatted(time, "dd") + " " +
                    DateTimeUtils.getMonthThailandFullFormatted(this, month) + " " +
                    DateTimeUtils.getDateFormatted(time, "yyyy")
        } else ""
    }

    /**
     * The ids 1 and 2 sit at indices 0 and 1, so filterCategoryList[currentId - 1] finds the entry
     * for the current filter. Entries are appended, so a second call would duplicate them.
     */
    private fun setFilterCategory() {
        val categoryAll = CommentFilterInfo(1, getString(SecondaryResIds.commentFilterFirstTitle), getString(SecondaryResIds.commentFilterFirstDescription))
        val categoryLatest = CommentFilterInfo(2, getString(SecondaryResIds.commentFilterSecondTitle), getString(SecondaryResIds.commentFilterSecondDescription))
        filterCategoryList.add(categoryAll)
        filterCategoryList.add(categoryLatest)
    }

    /**
     * Listens for connectivity and airplane-mode changes; releaseNetworkConnectionReceiver
     * unregisters it in onDestroy.
     */
    private fun setUpNetworkConnectionReceiver() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        registerReceiver(networkReceiver, intentFilter)
    }

    /**
     * Replaces any earlier chat timer and polls messageFetching immediately and then every 500 ms;
     * the task runs on the timer thread, so the chat update is posted to the UI thread and skipped
     * once the activity is destroyed.
     */
    private fun setUpTimer() {
        mTimer?.cancel()
        mTimer = Timer()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                if(!isActivityDestroyed){
                    runOnUiThread({
                        Log.d("TIMER","fetching")
                        val mMessage = messageFetching.getMessage()
                        if (mMessage!=null) {
                            // A message without a user id is added with id 0.
                            chatController.addMessage(mMessage.displayname, mMessage.message, false, mMessage.userId?:0,0)
                        }
                    })

                }
            }
        }, 0, 500)
    }

    /**
     * Branches on the isShowControl field, not on showControl; every caller assigns that field
     * first and passes the same value. Showing cancels pending hides and, with isAutoHide, posts a
     * new hide after three seconds.
     */
    private fun setVideoControlVisibility(showControl: Boolean, isAutoHide: Boolean) {
        if (isShowControl) {
            mHandler.removeCallbacksAndMessages(null)
            binding.divider?.visibility = View.VISIBLE
            // footerPanel and heartImage stay hidden even when the controls are shown.
            binding.footerPanel?.visibility = View.GONE
            binding.starImage?.visibility = View.VISIBLE
            binding.buttonPanel?.visibility = View.VISIBLE
            binding.heartImage?.visibility = View.GONE
            binding.frameLayout?.visibility = View.VISIBLE
            binding.captionText?.visibility = View.VISIBLE
            binding.badgeLayout?.visibility = View.VISIBLE
            binding.contentLayout?.visibility = View.VISIBLE

            // Animations run only when the slide animations were loaded in onCreate.
            if (slideDown != null) {
                binding.buttonPanel.startAnimation(slideDown)
                binding.divider?.startAnimation(slideDown)
                binding.starImage.startAnimation(slideDown)
                binding.footerPanel?.startAnimation(slideDown)
                binding.heartImage?.startAnimation(slideDown)
                binding.captionText?.startAnimation(slideDown)
                binding.frameLayout?.startAnimation(slideDown)
            }

            if (isAutoHide) {
                mHandler.postDelayed({
                    isShowControl = false
                    // The posted hide passes isAutoHide true, which the hide branch does not read,
                    // so it does not schedule again.
                    setVideoControlVisibility(isShowControl, true)
                }, 3000)
            }
        } else {
            binding.divider?.visibility = View.GONE
            binding.footerPanel?.visibility = View.GONE
            binding.starImage?.visibility = View.GONE
            binding.buttonPanel?.visibility = View.GONE
            binding.arrowImage?.visibility = View.GONE
            binding.heartImage?.visibility = View.GONE
            binding.captionText?.visibility = View.GONE
            binding.frameLayout?.visibility = View.GONE
            binding.badgeLayout.visibility = View.GONE
            binding.contentLayout?.visibility = View.GONE

            if (slideUp != null) {
                binding.divider?.startAnimation(slideUp)
                binding.footerPanel?.startAnimation(slideUp)
                binding.starImage?.startAnimation(slideUp)
                binding.buttonPanel?.startAnimation(slideUp)
                binding.heartImage?.startAnimation(slideUp)
                binding.captionText?.startAnimation(slideUp)
                binding.frameLayout?.startAnimation(slideUp)
            }
        }
    }

    /**
     * Fills the header from theater event data: title, formatted live date, live time and a short
     * view count such as "1 view" or "2 views".
     */
    private fun setupEventInfo(eventTheaterInfo: TheaterPlaybackContentInfo) {
        binding.idText?.text = eventTheaterInfo.title

        eventTheaterInfo.liveDate?.let {
            binding.timeText?.text = DateTimeUtils.getNormalDateFormat(
                this, DateTimeUtils.formatDate(
                    it
                )
            )
        }

        eventTheaterInfo.liveAt?.let {
            binding.dateLabelText?.text = it
        }

        eventTheaterInfo.totalWatchTime?.let { totalWatchLong ->
            val strView: String = if (totalWatchLong.toLong() > 1) {
                totalWatchLong.toLong().toShortFormat() + " views"
            } else {
                totalWatchLong.toLong().toShortFormat() + " view"
            }
            binding.nameText?.text = strView

        }
    }

    /**
     * Media items take both date fields from publishedAt; other types use liveDate and liveAt. The
     * count is plural above 1, so 0 shows "0 view".
     */
    private fun setupMediaInfo(mediaInfo: TimelineRecommendMediaModel) {

        binding.idText?.text = mediaInfo.title
        if (mediaInfo.mediaType == "media") {
            mediaInfo.publishedAt?.let {
                binding.timeText?.text = DateTimeUtils.getNormalDateFormat(
                    this,
                    DateTimeUtils.formatDate(it)
                )
                binding.dateLabelText?.text =
                    DateTimeUtils.getDayTime(
                        this,
                        it
                    )
            }
        } else {
            mediaInfo.liveDate?.let {
                binding.timeText?.text = DateTimeUtils.getNormalDateFormat(
                    this,
                    DateTimeUtils.formatDate(
                        it
                    )
                )
            }

            mediaInfo.liveAt?.let {
                binding.dateLabelText?.text = it
            }
        }

        mediaInfo.totalWatchTime?.let { totalWatchLong ->
            val strView: String = if (totalWatchLong.toInt() > 1) {
                totalWatchLong.toInt().toShortFormat() + " views"
            } else {
                totalWatchLong.toInt().toShortFormat() + " view"
            }
            binding.nameText?.text = strView
        }
    }

    /**
     * Takes the chat delay from the theater configuration, 15 seconds when it is missing, and
     * appends the camera list to the adapter; a null camera list or adapter makes the !! throw.
     */
    private fun setupTheaterLiveCamera(theaterWatchInfo: TheaterWatchInfo) {

        // delay chat second
        theaterWatchInfo.configuration?.let { theaterConfig ->
            if (theaterConfig.chatDelaySeconds == null) {
                mDelayChat = 15
            } else {
                mDelayChat = theaterConfig.chatDelaySeconds
            }
        }

        theaterCamera.addAll(theaterWatchInfo.watchCameraInfoList!!)
        theaterLiveCameraAdapter!!.setItemList(theaterCamera)
    }

    /**
     * Builds a LinearLayout with match-parent width and wrap-content height; the lasting effect is
     * the switch of requestedOrientation to user choice one second later.
     */
    private fun setupTheaterVideoView() {
        var playerLayout = LinearLayout(this)
        var params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        playerLayout.layoutParams = params

        Handler().postDelayed({ requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER }, 1000)
    }

    /**
     * With system auto-rotate on, the orientation follows the device; otherwise it is locked to
     * the requested one. Tablet and phone branches apply the same sizes.
     */
    private fun showFullscreenVideo(isPortrait: Boolean) {
        if(isAutoRotatation()){
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }else {
            if (isPortrait) {
                this.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                this.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        isFullScreen = true
        chatAdapter?.let {
            it.setOrientation(isFullScreen)
        }
        binding.arrowImage.visibility = View.GONE

        // The player container fills the window in both orientations.
        binding.playerLayout.layoutParams?.let {
            it.width = LinearLayout.LayoutParams.MATCH_PARENT
            it.height = LinearLayout.LayoutParams.MATCH_PARENT
        }
        binding.playerLayout.requestLayout()
        binding.playerLayout.invalidate()

        val layoutParams = binding.playerView.layoutParams

        if (resources.getBoolean(R.bool.isTablet)) {
            // Portrait fullscreen makes the player view as tall as the display and stretches the
            // overlay to match it.
            if (isPortrait) {
                val displayMetrics = resources.displayMetrics
                val heightFullscreen = displayMetrics.heightPixels
                val heightVideoView = (heightFullscreen * 3) / 4
                binding.playerView.layoutParams.height = heightVideoView
                binding.playerView.layoutParams.height = heightFullscreen
                binding.overlayLayout?.layoutParams!!.width = LinearLayout.LayoutParams.MATCH_PARENT
                binding.overlayLayout?.layoutParams!!.height = LinearLayout.LayoutParams.MATCH_PARENT
                binding.overlayLayout.requestLayout()
                binding.overlayLayout.invalidate()
            } else {
                // Landscape uses a height of three quarters of the display width, for example 2400
                // px wide gives 1800 px.
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.height =
                    (resources.displayMetrics.widthPixels * 3) / 4
                binding.playerView.layoutParams = layoutParams
                binding.playerView.requestLayout()
                binding.playerView.invalidate()
            }
        } else {
            if (isPortrait) {
                val displayMetrics = resources.displayMetrics
                val heightFullscreen = displayMetrics.heightPixels
                val heightVideoView = (heightFullscreen * 3) / 4
                binding.playerView.layoutParams.height = heightVideoView
                binding.playerView.layoutParams.height = heightFullscreen
                binding.overlayLayout?.layoutParams!!.width = LinearLayout.LayoutParams.MATCH_PARENT
                binding.overlayLayout?.layoutParams!!.height = LinearLayout.LayoutParams.MATCH_PARENT
                binding.overlayLayout.requestLayout()
                binding.overlayLayout.invalidate()
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.height =
                    (resources.displayMetrics.widthPixels * 3) / 4
                binding.playerView.layoutParams = layoutParams
                binding.playerView.requestLayout()
                binding.playerView.invalidate()
            }
        }
    }

    /**
     * Shows "Auto" while automatic, otherwise the format's size; when the format or its size is
     * null the label stays "Auto".
     */
    private fun showLiveQuality(auto: Boolean, videoQuality: Format?) {
        var title = "Auto"
        if (!auto) {
            title = videoQuality?.getSize()?.toString() ?: title
        }
        binding.captionText?.text = title
    }

    /**
     * Shows and starts the load-more animation; hideLoadMoreAnimation is the reverse.
     */
    private fun showLoadMoreAnimation() {
        binding.animationView?.visibility = View.VISIBLE
        binding.animationView?.playAnimation()
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    /**
     * Starts one random-watermark cycle unless one is already pending. The first cycle waits
     * watermarkDisplayAfterSeconds; later ones wait the base interval plus a random number of
     * seconds, for example base 30 with a range of 5 to 10 waits 35 to 39 seconds, since nextInt
     * excludes its upper bound.
     */
    private fun startTimer() {
        if (watermarkCountDownTimer == null) {
            var milliSeconds = 0
            milliSeconds = if (mTimerCount!! > 0) {
                var duration: Int? = null
                // Equal bounds skip the random draw, for example base 30 and both bounds 5 give
                // 35000 ms; a lower bound above the upper one makes nextInt throw.
                if (mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom == mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsTo) {
                    duration =
                        mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!! * 1000 + mWatermarkConfigInfo!!.watermarkIntervalBaseSeconds!!.times(
                            1000
                        )
                } else {
                    val random = Random.Default.nextInt(
                        mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!!,
                        mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsTo!!
                    )
                    duration = random *
                            1000 + mWatermarkConfigInfo!!.watermarkIntervalBaseSeconds!!.times(
                        1000
                    )
                }

                duration!!
            } else {
                mWatermarkConfigInfo!!.watermarkDisplayAfterSeconds!! * 1000
            }
            watermarkCountDownTimer =
                object : CountDownTimer(milliSeconds.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    // Shows one of the four random views, chosen uniformly from 0 to 3, then
                    // starts countDownTimer, which hides it after ten seconds, clears this timer
                    // and calls startTimer again; that loop continues until initWatermark or
                    // onDestroy cancels it.
                    override fun onFinish() {
                        val num = Random.Default.nextInt(0, 4)

                        when (num) {
                            0 -> {
                                binding.labelText?.visibility = View.VISIBLE
                            }
                            1 -> {
                                binding.priceText?.visibility = View.VISIBLE
                            }
                            2 -> {
                                binding.noteText?.visibility = View.VISIBLE
                            }
                            else -> {
                                binding.viewsText?.visibility = View.VISIBLE
                            }
                        }

                        binding.labelText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"
                        binding.priceText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"
                        binding.noteText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"
                        binding.viewsText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"

                        // Counts shown cycles so every cycle after the first uses the random
                        // interval.
                        mTimerCount = mTimerCount!! + 1

                        countDownTimer?.start()
                    }
                }.apply { start() }
        }
    }

    /**
     * Shows a toast for the network in use; mobile data is checked only when Wi-Fi info exists and
     * is not connected, and no toast appears when Wi-Fi info is null.
     */
    private fun testNetUsage() {
        val mgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        if (wifi != null) {
            if (wifi.isConnectedOrConnecting) {
                Toast.makeText(this, "Wifi", Toast.LENGTH_LONG).show()
            } else if (mobile != null) {
                if (mobile.isConnectedOrConnecting) {
                    Toast.makeText(this, "Mobile 3G ", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, "No Network ", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Forces the soft keyboard open through toggleSoftInput.
     */
    private fun showKeyboardView() {
        val inputMetodService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMetodService?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

    /**
     * Returns to the inline layout: no fullscreen flag, fullscreen icon on the button and a square
     * player view whose width and height both equal the display width.
     */
    private fun showNormalVideo() {
        isFullScreen = false
        chatAdapter?.setOrientation(false)
        binding.thumbImage.setImageResource(ResourceIdTable.fullscreenIcon)
        if (isShowControl) {
            binding.arrowImage?.visibility = View.GONE
        }

        //player layout
        val playerLayoutParams = binding.playerLayout.layoutParams
        playerLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        playerLayoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.playerLayout.requestLayout()
        binding.playerLayout.invalidate()

        //bottom layout
        if (resources.getBoolean(PairIdHolderC.colorIdB)) {
            val bottomLayoutParams = binding.bottomLayout?.layoutParams
            bottomLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            bottomLayoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.bottomLayout.requestLayout()
            binding.bottomLayout.invalidate()
        }

        //player view layout
        val displayWidth = resources.displayMetrics.widthPixels
        val displayHeight = resources.displayMetrics.widthPixels
        binding.playerView.layoutParams.width = displayWidth
        binding.playerView.layoutParams.height = displayHeight
        binding.playerView.requestLayout()
        binding.playerView.invalidate()
    }

    private fun showPauseIcon() {
        binding.iconImage?.setImageResource(ResourceIdTable.pauseIcon)
    }

    private fun showPlayIcon() {
        binding.iconImage?.setImageResource(ResourceIdTable.playIcon)
    }

    private fun showProgress() {
        binding.topPanel.visibility = View.VISIBLE
    }

    /**
     * Opens the purchase screen in playback mode; setting mIsFromPurchase first makes the next
     * onStop keep the saved position instead of overwriting it.
     */
    private fun showPurchaseDetail(eventTheaterId: Long, contentType: String?) {
        mIsFromPurchase = true
        val bundle = Bundle().apply {
            putLong("key_event_theater_id", eventTheaterId)
            putString("key_content_type", contentType)
            putBoolean("key_in_playback", true)
        }
        val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Opens the report screen for the long-pressed comment, reusing a fragment already registered
     * under its tag.
     */
    private fun showReportFragment() {
        var reportFragment: CommentReportFragment = CommentReportFragment.newInstance(commentInfo)
        var cm: Fragment? = supportFragmentManager.findFragmentByTag(CommentReportFragment::class.java.name)
        cm?.let {
            it.arguments = reportFragment.arguments
            reportFragment = it as CommentReportFragment
        }
        val launcher =
            FragmentLauncher(
                reportFragment
            )
        launcher.show(supportFragmentManager)
    }

    /**
     * Opens the quality dialog after the bounce, passing the current format, available tracks,
     * auto flag and decoder limits; nothing opens until a format has been reported.
     */
    private fun showSelectVideoQualityDialog() {
        val bounceAnimation = BounceAnimationController()
        bounceAnimation.playAnimation(
            binding.starImage,
            1.2f,
            0,
            250
        ) {
            currentVideoQuality?.let { quality ->
                val transaction = availableBitrate
                val auto = isAuto
                val height = maxHeightRes!!
                val width = maxWidthRes!!
                var videoQualityDialog: VideoQualityDialog = VideoQualityDialog.newInstance(
                    quality,
                    transaction,
                    auto,
                    height,
                    width
                )
                // A quality dialog already registered under its tag gets the new arguments and is
                // shown instead of a second one.
                var vd: Fragment? = supportFragmentManager.findFragmentByTag(VideoQualityDialog::class.java.name)
                vd?.let {
                    it.arguments = videoQualityDialog.arguments
                    videoQualityDialog = it as VideoQualityDialog
                }
                val launcher =
                    FragmentLauncher(videoQualityDialog)
                launcher.show(supportFragmentManager)
            }
        }
    }

    /**
     * Switches the comment filter and reloads from the first page. currentId is filterId plus one,
     * or 1 when null, so filterId 0 gives recent comments and 1 gives the user's own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentFilterSelected(event: CommentFilterSelectEvent) {
        this@Schedule360Activity.currentId = if (event.filterId != null) event.filterId!! + 1 else 0 + 1
        // Every paging field is reset so the new feed starts with no cursor and no loading flag.
        this@Schedule360Activity.lastCommentId = -1
        this@Schedule360Activity.isCanViewMoreComment = false
        this@Schedule360Activity.totalComment = 0
        this@Schedule360Activity.commentPosition = 0
        this@Schedule360Activity.isKeyboardShowing = false
        this@Schedule360Activity.loadMoreAmount = 5
        this@Schedule360Activity.mLastCommentId = null
        this@Schedule360Activity.isCommentLoading = false
        this@Schedule360Activity.totalItemCount = 0
        binding.statusPanel?.visible()
        binding.middlePanel?.visible()
        // The title lookup needs currentId 1 or 2; any other filterId makes the index fall outside
        // the two-entry list and throw.
        binding.subtitleText?.text = filterCategoryList[currentId - 1].title
        // A new adapter replaces the old list; the scroll listener added in initService stays
        // attached to the RecyclerView and keeps serving it.
        mCommentAdapter = ExclusiveCommentAdapter(this, true, 1).also {
            it.setOnLongClickListener(this)
        }

        binding.listView?.layoutManager = LinearLayoutManager(this@Schedule360Activity, RecyclerView.VERTICAL, false)
        binding.listView?.adapter = mCommentAdapter
        getPostComment()
        loadServiceV2()
    }

    /**
     * Opens the report screen or the delete confirmation for the long-pressed comment; a null
     * isReport makes the !! throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentOptionEvent(event: CommentOptionEvent) {
        if (event.isReport!!) {
            showReportFragment()
        } else {
            onDeleteComment()
        }
    }

    /**
     * Returns 0 whenever UserManager.get360netUsage() is true; otherwise classifies the active
     * network, checking Wi-Fi before cellular before VPN, so the first match in that order decides
     * when several transports are present.
     */
    fun getConnectionType(context: Context): Int {
        val keepLiveUsage = UserManager.getInstance().get360netUsage()
        if (!keepLiveUsage) {
            var result = 0 // Returns connection type. 0: none; 1: mobile data; 2: wifi; 3: vpn
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm?.run {
                cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            result = 2
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            result = 1
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                            result = 3
                        }
                    }
                }
            }
            return result
        }
        return 0
    }

    /**
     * Maps display rotation to 1 for 0 and 180 degrees and to 2 for 90 and any other value;
     * onRotateClicked treats 1 as portrait.
     */
    fun getRotation(context: Context): Int? {
        return when ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.orientation) {
            Surface.ROTATION_0 -> {
                1
            }
            Surface.ROTATION_90 -> {
                2
            }
            Surface.ROTATION_180 -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * Loads media info only for media, then the recommended list, starts playback, loads the
     * comment count and sets up a fresh comment adapter before requesting the first page.
     */
    override fun initService() {
        if (contentType == "media")
            onLoadMediaInfo()
        onLoadEventPlaybackList()
        onLoadTheaterPlayback()
        loadServiceV2()
        mCommentAdapter = ExclusiveCommentAdapter(this, true, 1).also {
            it.setOnLongClickListener(this)
        }

        binding.listView?.layoutManager = LinearLayoutManager(this@Schedule360Activity, RecyclerView.VERTICAL, false)
        // Each call adds loadMoreListener again, so a content switch that runs initService a
        // second time leaves it registered twice.
        binding.listView?.addOnScrollListener(loadMoreListener)
        binding.listView?.adapter = mCommentAdapter
        getPostComment()
    }

    /**
     * Builds a new player controller for playerView and routes its callbacks: quality changes to
     * the label, play state to the icon, and position updates to the seek bar, the display check
     * and the watermark.
     */
    override fun initValue() {
        playerController = TheaterPlaybackPlayerController(this, binding.playerView, "", true)
        playerController.setEventListener(object : TheaterPlaybackPlayerController.LiveDataCallback {
            override fun onBitrateChange(data: MediaLoadData) {
                // In manual mode the player's choice is taken over only when the first track group
                // has at most one track, which also returns to auto; otherwise the user's
                // selection is kept.
                if (!isAuto) {
                    if (this@Schedule360Activity.availableBitrate.get(0).length <= 1) {
                        this@Schedule360Activity.isAuto = true
                        this@Schedule360Activity.currentVideoQuality = data.trackFormat
                        currentVideoQuality?.let {
                            playerController.setVideoQuality(it, isAuto)
                        }
                        Log.i("bitrate", "${data.trackFormat}")
                        currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                    }
                } else {
                    // In auto mode each reported format is passed back to the controller and shown
                    // on the label.
                    currentVideoQuality = data.trackFormat
                    currentVideoQuality?.let {
                        playerController.setVideoQuality(it, isAuto)
                    }
                    Log.i("bitrate", "${data.trackFormat}")
                    currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                }
            }

            override fun onMultibitrateAvailable(group: TrackGroupArray) {
                if (!group.isEmpty())
                    this@Schedule360Activity.availableBitrate = group
                if (!availableBitrate.isEmpty())
                    Log.i("bitrate", "BitrateAvailable ${availableBitrate.get(0).length}")
            }

            override fun onPauseVideo() {
                showPlayIcon()
            }

            override fun onResumeVideo() {
                showPauseIcon()
            }

            // The first frame shows the controls with auto-hide, so they disappear after three
            // seconds.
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
                // Restarts playback when the reported position equals the duration exactly.
                if(pos == deration){
                    playerController.replay()
                }

                val mDisplayManager = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                val displayArray =  mDisplayManager.displays.size
                // The display check runs on every update, so attaching or removing a second
                // display changes the secure flag and watermark while playing.
                if(displayArray > 1 && !UserManager.INSTANCE.isSecondaryScreenException()){
                    // When the watermark config forbids other screens, playback is stopped through
                    // onNotAllowedSecondaryScreen; a missing config does not block.
                    if (mWatermarkConfigInfo?.isAllowOnScreen == false) {
                        onNotAllowedSecondaryScreen("Not allowed connecting to secondary screen")
                    } else {
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        if(UserManager.getInstance().isFirstTimeTheaterMirror()) {
                            // Reuse an already added alert dialog if there is one
                            var dialog = TheaterAlertFragmentDialog.newInstance()
                            val fragment: Fragment? = this@Schedule360Activity.supportFragmentManager
                                .findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                            if (fragment != null) {
                                fragment.arguments = dialog.arguments
                                dialog = fragment as TheaterAlertFragmentDialog
                            }
                            FragmentLauncher(
                                fragment = dialog
                            ).show(
                                supportFragmentmanager = this@Schedule360Activity.supportFragmentManager
                            )
                            UserManager.getInstance().setTheaterMirror(true)
                        }
                        mIsWatermark = true

                        if(mIsMirroredTrackStatus != mIsWatermark){
                            if (contentType == "media") {
                                onTrackFirebase("watch_media", true)
                            }
                        }else{
                            if(mIsChangeId){
                                if (contentType == "media") {
                                    onTrackFirebase("watch_media", true)
                                }
                            }
                        }
                        // initWatermark runs on every update in both branches, so the random
                        // watermark starts or stops as soon as mIsWatermark changes.
                        initWatermark()
                    }
                } else {
                    window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
                    // Both outcomes of the ADB_ENABLED check set mIsWatermark false and rebuild
                    // the watermark.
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
                        }
                    } else {
                        if(mIsChangeId){
                            if (contentType == "media") {
                                onTrackFirebase("watch_media", false)
                            }
                        }

                    }
                }

                // Progress and time labels are skipped while the user drags, so the thumb stays
                // under the finger.
                if (!isUserSeeking) {
                    binding.seekBar?.max = deration.toInt()
                    binding.seekBar?.progress = pos.toInt()
                    binding.errorText?.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")
                    binding.hintText?.text = DateTime().withMillis(deration).toDateFormatUTC("HH:mm:ss")

                    // Posts RepeatPlayEvent on every update from one second before the end, for
                    // example from 59000 ms in a 60000 ms video.
                    if (pos >= deration - 1000) { // 1 sec ( 1000 = 1 sec)
                        EventBus.getDefault().post(RepeatPlayEvent())
                    }
                }
            }
        })

    }

    /**
     * Wires all controls and lists; it runs before initValue, so listeners here call
     * playerController only when the user acts, by which time it exists.
     */
    override fun initView() {
        setFilterCategory()

        binding.middlePanel?.visible()
        // currentId starts at 1, so the subtitle shows the first filter title.
        binding.subtitleText?.text = filterCategoryList[currentId - 1].title
        binding.middlePanel?.setOnClickListener {
            // The icon's rotation doubles as the open state of the suggestions list: 0 means
            // closed, 180 means open.
            if (commentLL.icon?.rotation == 0f) {
                commentLL.icon?.rotation = 180f;
                commentLL.suggestions?.visible()
            } else {
                commentLL.icon?.rotation = 0f;
                commentLL.suggestions?.visibility = View.GONE
            }
        }
        commentLL.input?.addTextChangedListener(searchWatcher)
        (commentLL.icon.parent as View).visibility = View.GONE
        commentLL.clearButton?.setOnClickListener {
            onSendClick(it)
        }

        binding.backButton?.setOnClickListener { finish() }
        binding.actionPanel?.setOnClickListener {
        }
        binding.iconImage.setOnClickListener { onPlayPauseClick(it) }
        binding.likeImage.setOnClickListener { onPlaybackRewindClick() }
        binding.shareImage.setOnClickListener { onPlaybackForwardClick() }
        binding.menuImage.setOnClickListener { if (mIsCommentSectionShow) onCommentToggleOff(it) else onCommentToggleOn(it) }

        // Warns about mobile data; after set360NetUsage(true), getConnectionType returns 0
        // whenever get360netUsage() reports true, which skips the warning.
        if (getConnectionType(this) == 1) {
            val quality = "You are using mobile data for video streaming."
            Toast.makeText(applicationContext, quality, Toast.LENGTH_LONG).show()
            UserManager.getInstance().set360NetUsage(true)
        }
        // setup font color
        binding.categoryText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))
        binding.descriptionText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))
        binding.dateText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))
        binding.durationText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))

        signalRServicce = SignalRForDotNetCoreServiceTheater(this)
        requestScreenPortrait()
        // The player's surface is cast to SphericalGLSurfaceView; any other surface type makes the
        // cast throw.
        val audioId = binding.playerView?.videoSurfaceView as SphericalGLSurfaceView
        // A tap toggles the controls.
        audioId.setOnClickListener {
            isShowControl = !isShowControl
            setVideoControlVisibility(isShowControl, false)
        }
        mtheaterPlaybackAdapter = TheaterPlaybackAdapter { info: TheaterRecommendedPlaybackInfo ->
            onPurchaseItem(info)
        }
        binding.gridView?.visibility = View.VISIBLE
        binding.gridView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.gridView?.adapter = mtheaterPlaybackAdapter

        // setup layout player
        binding.playerView.layoutParams.height =
            resources.displayMetrics.widthPixels
        binding.playerView.layoutParams.height =
            resources.displayMetrics.widthPixels

        binding.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek, and each progress change seeks immediately; updates
                // from onUpdate arrive with fromUser false and are ignored here.
                if (fromUser) {
                    playerController.seekTo(progress.toLong())
                    binding.errorText.text = DateTime().withMillis(progress.toLong()).toDateFormatUTC("HH:mm:ss")
                    isShowControl = true
                    setVideoControlVisibility(isShowControl, true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
            }

        })



        // starImage and heartImage both open the quality dialog and flagImage rotates;
        // optionButton goes to onClick, which has no branch for it.
        binding.flagImage?.setOnClickListener(this)
        binding.starImage?.setOnClickListener(this)
        binding.heartImage?.setOnClickListener(this)
        binding.optionButton?.setOnClickListener(this)
        binding.closeImage?.setOnClickListener(this)

        theaterLiveCameraAdapter = TheaterLiveCameraAdapter()
        theaterLiveCameraAdapter!!.setOnClickListener(this)

        setupTheaterVideoView()
    }

    /**
     * Type 1 switches to a fixed test stream; any other type sets an empty URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mockTestTheater(event: MockTestTheater) {
        isMockTheater = true
        mockUrl = if (event.type == 1) {
            "http://d2zihajmogu5jn.cloudfront.net/bipbop-advanced/bipbop_16x9_variant.m3u8"
        } else ""
        playerController.setUrl(mockUrl)
    }

    /**
     * Back first leaves fullscreen; only in the normal layout does it close the screen.
     */
    override fun onBackPressed() {
        if (isFullScreen) {
            requestScreenPortrait()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Portrait in fullscreen keeps the fullscreen portrait layout, portrait otherwise returns to
     * the normal layout whatever the auto-rotate setting, and any other orientation uses the
     * fullscreen landscape layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                showFullscreenVideo(true)
            } else {
                if (Settings.System.getInt(
                        contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION, 0
                    ) == 1
                ) {
                    showNormalVideo()
                } else {
                    showNormalVideo()
                }
            }
        } else {
            showFullscreenVideo(false)
        }
    }

    /**
     * Shows the loading dialog, then runs the purchase pre-check and purchase.
     */
    override fun onBuyTicketButtonClick() {
        showLoadingDialog()
        onCheckCanPurchaseTheaterTicket()
    }

    /**
     * Compares the clicked view with the bound views; clicks from views with no branch do nothing.
     */
    override fun onClick(view: View?) {
        when {
            view == binding.starImage -> {
                showSelectVideoQualityDialog()
            }
            view == binding.heartImage -> {
                showSelectVideoQualityDialog()
            }
            view == binding.flagImage -> {
                onRotateClicked()
            }
            view == binding.closeImage -> {
                finish()
            }
        }
    }
    private var userAgentExtra: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any dialog can open, so maxWidthRes and maxHeightRes are known when the
        // quality dialog reads them.
        testGetCapabilities()
        val caOrcamc = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
        caOrcamc.videoBitRate

        // Forces one analytics event for the first display check even though the mirrored state
        // starts unchanged.
        mIsChangeId = true
        mTimerCount = 0
        // Hides the watermark views after ten seconds and restarts the timer
        countDownTimer = object : CountDownTimer(10000L, 1000L) {
            override fun onFinish() {
                binding.labelText?.visibility = View.INVISIBLE
                binding.priceText?.visibility = View.INVISIBLE
                binding.noteText?.visibility = View.INVISIBLE
                binding.viewsText?.visibility = View.INVISIBLE
                watermarkCountDownTimer?.cancel()
                watermarkCountDownTimer = null
                countDownTimer?.cancel()
                startTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.i("theater", "finish showing")
            }
        }
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()

        binding = ActivitySchedule360PlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing id becomes 0 rather than null.
        eventTheaterId = intent.getLongExtra(KEY_THEATER_ID, 0L)
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)

        //If theater event is media then will assign latest play info used for play media from latest seconds
        mLatestPlayInfo = intent.getParcelableExtra("latestseconds")

        mWatermarkConfigInfo = intent.getParcelableExtra("watermarkinfo")

        // The intent value is replaced by the display check right below.
        mIsWatermark = intent.getBooleanExtra(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)

        val mDm = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val arrDisplay: Array<Display> = mDm.displays
        // With more than one display and no exception, the watermark is switched on and the event
        // is logged at once; onTrackFirebase clears mIsChangeId set above.
        if (arrDisplay.size > 1 && !UserManager.INSTANCE.isSecondaryScreenException) {
            mIsWatermark = true
            onTrackFirebase("watch_media", true)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // The first-time mirror alert reuses a dialog already registered under its tag.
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

        // Runs after the display check so the watermark follows the mIsWatermark set above; it
        // reads mWatermarkConfigInfo, which the intent extra filled earlier.
        initWatermark()

        setTransparentTextBlackStatusBar(true)
        window.statusBarColor = Color.BLACK

        // [START] Set up network-connection receiver
        setUpNetworkConnectionReceiver()
        NetworkConnectionReceiver.register(this)
        // Controls start hidden; onStartPlay shows them when the first frame plays.
        isShowControl = false
        // [END] Set up network-connection receiver

        userAgentExtra = intent.getStringExtra("userAgent")
        mUrl = intent.getStringExtra("url")

        //orientation listener
        val listener = OrientationListener(applicationContext)
        if (listener.canDetectOrientation()) {
            listener.enable()
        }
        mOrienatationListener = listener

        // load the animation
        slideUp = AnimationUtils.loadAnimation(this, AnimIds.slide_up)
        slideDown = AnimationUtils.loadAnimation(this, AnimIds.slide_down)

        // initView, initValue and initService must run in this order: views first, then the player
        // controller, then the requests and playback that use it.
        detailInfo = intent.getParcelableExtra(INFO)

        initView()
        initValue()
        initService()
    }

    /**
     * Stops the player, unregisters both network listeners, disconnects the chat service, disables
     * the orientation listener and cancels every timer so none fires after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerController.stop { }

        releaseNetworkConnectionReceiver()

        NetworkConnectionReceiver.unRegister(this)

        signalRServicce.disConnectService { }

        signalRServicce.onDestroy()

        mOrienatationListener?.disable()

        mTimer?.cancel()
        watermarkCountDownTimer?.cancel()
        watermarkCountDownTimer = null
        countDownTimer?.cancel()
        countDownTimer = null

    }

    /**
     * Records the comment and its position for the options dialog. The owner gets owner options;
     * other users get the other options unless the commenter's member id matches an entry in the
     * member list, in which case no dialog opens. The press is always consumed.
     */
    override fun onLongClick(
        view: View?,
        position: Int,
        commentInfo: CommentViewModel,
        statsInfo: UserCommentStatsInfo
    ): Boolean {
        commentPosition = position
        this.commentInfo = commentInfo

        val allMemberList = UserManager.INSTANCE.getMemberList()
        val check =
            allMemberList?.firstOrNull { t -> commentInfo.commenterInfo?.memberId == t.id } != null

        if (UserManager.INSTANCE.getProfile()?.id == commentInfo.commenterInfo?.userId) {
            // The owner's gift total is kept before the options dialog opens.
            myTotalGift = statsInfo.totalGifts ?: 0L
            CommentOptionDialog(this).show(true) { _, _ -> }
        } else if (!check) {
            CommentOptionDialog(this).show(false) { _, _ -> }
        }
        return true
    }

    /**
     * Reconnects the chat service only when it is not connected already.
     */
    override fun onNetworkConnected() {
        if (!signalRServicce.isConnected()) {
            signalRServicce.reconnect()
        }
    }

    //region New Player Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterPlaybackEvent) {
        // Only events marked inPlayback are handled, and a null or -1 content id is ignored.
        if (event.inPlayback) {
            val contentId = event.contentId
            if (contentId?.toInt() == -1 || contentId == null) {
                return
            }

            val newContentId = event.contentId ?: return
            // Stores the current position in seconds so onCanWatchMedia saves it for the item
            // being left.
            mLatestPosition = (playerController.pausePosition / 1000).toInt()
            if (event.contentType == "media") {
                // Only media is handled; the subscription allowance is null, so a 402 answer opens
                // the purchase screen, and a missing view type counts as "normal", which opens the
                // other player screen.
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

    /**
     * Position -1 means auto. Leaving auto applies any chosen format; in manual mode a format is
     * re-applied only when it differs from the current one. The label always shows the selection.
     */
    override fun onSelectedQuality(quality: Format, position: Int) {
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
        // Reapplies the same system UI flags as onResume once a quality is chosen.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    }

    override fun onStart() {
        super.onStart()
        // Playback resumes whenever the screen becomes visible again.
        playerController.resume()
    }

    override fun onStop() {
        super.onStop()
        playerController.pause()

        // if any event transfer from other view , player will keep play on current view
        // no need to update the latest position
        if (mIsFromPurchase == false) {
            mLatestPosition = (playerController.pausePosition / 1000).toInt()
        }

        // Media saves the position for eventTheaterId; the !! relies on onCreate having set the
        // id, which defaults to 0.
        if (contentType == "media") {
            ClientService.getInstance().realUserAPI
                .saveMediaPlayTime(
                    userId,
                    eventTheaterId!!,
                    mLatestPosition ?: 0, StopRequestListener()
                )
        }
        // Reset so the next onStop updates the position again.
        mIsFromPurchase = false
    }

    override fun onSubscribeButtonClick() {
        Toast.makeText(this, "Subscribe" , Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens a chat profile for the event's user, reusing a fragment already registered under its
     * tag; a null profile is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserProfile(event: OpenUserProfileLive){
        val profileInfo = event.mChatModelInfo
        if(profileInfo != null) {
            var chatProfileFragment = ChatProfileFragment.newInstance(profileInfo, 1)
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

    enum class ContentType(val index: Int) {
        THEATER_PLAYBACK(0),
        MEDIA(1)
    }

    /**
     * Logs each decoder and encoder whose name starts with "OMX." and supports video/avc, and
     * keeps the largest supported decoder height with its width. For example decoders up to 1080
     * and 2160 leave maxHeightRes at 2160 and maxWidthRes at the width supported at 2160.
     */
    fun testGetCapabilities() {
        Log.d("360res", "testGetCapabilities")
        val listSize = MediaCodecList.getCodecCount()
        for (i in 0 until listSize) {
            var codecInfo: MediaCodecInfo? = null
            codecInfo = MediaCodecList.getCodecInfoAt(i)
            if (codecInfo.name.startsWith("OMX.")) {
                val supportedTypes = codecInfo.supportedTypes
                for (j in supportedTypes.indices) {
                    if (supportedTypes[j].equals(
                            "video/avc",
                            ignoreCase = true
                        )) {
                        Log.d("360res", (i+1).toString() + ": " + codecInfo.name)
                        Log.d("360res", "  isEncoder = " + codecInfo.isEncoder)
                        Log.d(
                            "360res",
                            "calling getCapabilitiesForType " + supportedTypes[j]
                        )
                        val capabilities: MediaCodecInfo.CodecCapabilities =
                            codecInfo.getCapabilitiesForType(supportedTypes[j])
                        val videoCaps: MediaCodecInfo.VideoCapabilities =
                            capabilities.videoCapabilities
                        val heightsRange: Range<*> = videoCaps.getSupportedHeights()
                        val widthRange: Range<*> =
                            videoCaps.getSupportedWidthsFor(heightsRange.getUpper() as Int)
                        // Encoders are logged but do not change the limits.
                        if (!codecInfo.isEncoder) {
                            if ((heightsRange.getUpper() as Int) > maxHeightRes!!) {
                                maxHeightRes = heightsRange.getUpper() as Int?
                                maxWidthRes = widthRange.getUpper() as Int
                            }
                        }
                        Log.d(
                            "360res",
                            "max supported width =  " + widthRange.getUpper()
                                .toString() + " :: height = " + (heightsRange.getUpper())
                                .toString()
                        )
                        Log.d(
                            "360res",
                            "========================================================"
                        )
                    }
                }
            } else {
                Log.d("360res", "  skipping...")
            }
        }
    }

    private fun setupSendMessageButton() {

    }

    /**
     * Requests one page of loadMoreAmount comments after mLastCommentId: currentId 1 asks for
     * recent comments, 2 for the user's own, and any other value sends nothing, so the callback
     * never runs.
     */
    private fun getPostComment(callback: CommentPageCallback) {
        // Brand and non-brand builds send the same requests and differ only in the listener class
        // that turns the response into the callback.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            when (currentId) {
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getRecentlyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId
                                ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            Schedule360RecentlyCommentListener(callback, this)
                        )
                    )
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getMyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            Schedule360MyCommentListener(callback, this)
                        )
                    )
                }
                else -> {
                }
            }
        } else {
            when (currentId) {
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getRecentlyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId
                                ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            Schedule360RecentlyCommentNonBrandListener(callback, this)
                        )
                    )
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getMyComment(
                            UserManager.getInstance().profile?.id
                                ?: -1,
                            eventTheaterId ?: -1,
                            loadMoreAmount,
                            mLastCommentId,
                            Schedule360MyCommentNonBrandListener(callback, this)
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun loadTheaterComments() {

    }

    enum class Cameras(val index: Int) {
        LEFT(0),
        CENTER(1),
        RIGHT(2)
    }

    override fun onItemClicked(position: Int) {

    }

    override fun onNetworkDisConnect() {

    }

}
