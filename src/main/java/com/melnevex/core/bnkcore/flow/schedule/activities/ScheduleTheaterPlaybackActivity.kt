/*
 * Plays one theater playback or media item through TheaterPlaybackPlayerController, shows its
 * details and recommended items, and runs a paged comment list where the user can post, report or
 * delete comments. onCreate reads the intent extras, then calls initView, initValue and
 * initService in that order; initService chooses the info loader by contentType and starts
 * playback and comment loading. Switching to other content goes through onCanWatchMedia or
 * onCanWatchTheaterPlayback, which reset the comment paging state and rebuild the player and
 * loaders once the old player has stopped. Every player position update drives the seek bar and a
 * secondary-display check that toggles FLAG_SECURE and the watermark, whose timing runs on two
 * CountDownTimers. The play position is saved to the server in onStop and before each in-place
 * switch.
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
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AnimIds
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ActivityScheduleTheaterPlaybackBinding
import app.ui.binding.SearchBarBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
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
import com.melnevex.core.bnkcore.models.usercomment.UserCommentResponseInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ShowInformationDialog
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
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
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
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
import res.BoolIds
import res.DrawableIds
import resources.BoolResources
import kotlin.random.Random

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener, NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {
    /**
     * Read once on first access and fixed for the activity's lifetime: the signed-in profile id,
     * or -1 when there is no profile. It is the caller id passed to the entitlement, purchase,
     * delete and save-play-time calls.
     */
    private val userId: Long by lazy {
        val user = UserManager.getInstance().profile
        user?.id ?: -1L
    }

    companion object {
        /**
         * Extra key for the ScheduleEvent parcel that onCreate stores in detailInfo, which the
         * studio loaders read.
         */
        val INFO = "info"

        /**
         * Extra key for the content id; onCreate reads it with a default of 0 when the extra is
         * missing.
         */
        val KEY_THEATER_ID = "key_theater_id"

        /**
         * Extra key for the content type string ("theater" or "media") that selects loaders,
         * analytics event names and the save-play-time endpoint.
         */
        val KEY_CONTENT_TYPE = "key_theater_type"

        /**
         * onCreate reads the watermark flag through
         * ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, not through this key.
         */
        val IS_WATERMARK = "is_watermark"

        /**
         * Equal to the literal "theater" that onCanWatchTheaterPlayback writes into contentType,
         * so comparisons against either form match.
         */
        const val MEDIA_TYPE_THEATER_PLAYBACK = "theater"

        /**
         * Equal to the literal "media" that onCanWatchMedia and initService use, so both spellings
         * select the same branches.
         */
        const val MEDIA_TYPE_MEDIA = "media"

        /**
         * Inside the activity the private instance property userAgent has the same name and takes
         * precedence, so every read and write of userAgent in this class goes to the instance
         * field, not to this one.
         */
        var userAgent: String? = null
        const val KEY_USER_ID: String = "KEY_USER_ID"

    }

    /**
     * "theater" or "media". It picks the info loader in initService, the analytics event name, and
     * the save-play-time endpoint. Any other value loads no info, and onStop then saves no
     * position.
     */
    var contentType: String? = null

    private var mTheaterId: Long? = null

    /**
     * True while the video is mirrored to another display. setUpWatermarkConfig runs the watermark
     * timer only when this and the config's isDisplayWatermark are both true.
     */
    private var mIsWatermark: Boolean? = false

    /**
     * Set when a purchase or subscribe screen is opened from here. onStop then keeps the
     * mLatestPosition captured earlier instead of reading the paused player again, and resets the
     * flag to false.
     */
    private var mIsFromPurchase: Boolean? = false

    /**
     * Degree targets for the orientation listener, matched within a window of 10 degrees on either
     * side, bounds excluded. Because portrait is 360 rather than 0, only sensor readings 351 to
     * 359 count as portrait; 0 to 9 do not.
     */
    private var portrait = 360

    /**
     * Left-landscape target: readings 261 to 279 match checkScreen(orientation, 270).
     */
    private val leftLandscape = 270

    /**
     * Right-landscape target: readings 81 to 99 match checkScreen(orientation, 90).
     */
    private val rightLandscape = 90

    /**
     * Carries the three-second auto-hide callbacks for the video controls.
     * removeCallbacksAndMessages(null) on it drops every pending hide at once. Handler() binds to
     * the looper of the thread that first reads this property.
     */
    private val mHandler by lazy {
        Handler()
    }

    private lateinit var normalVideoParam: ViewGroup.LayoutParams

    /**
     * Set by the landscape request and showFullscreenVideo, cleared by the portrait request and
     * showNormalVideo. onBackPressed and onRotateClicked branch on it.
     */
    private var isFullScreen: Boolean = false

    /**
     * Set by the orientation listener: true when the display rotation is 0, false for any other
     * rotation.
     */
    private var isLandscape: Boolean = true

    /**
     * setVideoControlVisibility branches on this field, not on its first argument, so every caller
     * sets it before the call.
     */
    private var isShowControl: Boolean = false

    private var isKeyboardShowing: Boolean = false

    private var adapterPosition: Int = 0

    /**
     * Null until the first bitrate change or quality selection. The quality dialog opens only once
     * this has a value.
     */
    private var currentVideoQuality: Format? = null

    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    private var theaterCamera: ArrayList<TheaterWatchCameraInfo> = ArrayList()

    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null

    private lateinit var upVoteController: UpvoteViewController

    /**
     * Replaced only by non-empty groups from onMultibitrateAvailable. onBitrateChange reads its
     * first group's track count when the user has picked a fixed quality.
     */
    private var availableBitrate: TrackGroupArray = TrackGroupArray.EMPTY

    lateinit var showLikeController: ShowLikeController

    lateinit var playerController: TheaterPlaybackPlayerController

    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>

    /**
     * Polled every 500 ms by the timer that setUpTimer schedules; each tick takes at most one
     * message from it.
     */
    private val messageFetching: FetchMessageController = FetchMessageController()

    private var chatAdapter: TheaterChatAdapter? = null

    /**
     * True for adaptive quality. onBitrateChange follows the stream's reported format only while
     * this is true, and onSelectedQuality sets it from the dialog position.
     */
    private var isAuto: Boolean = true

    private var mTimer: Timer? = null

    private var timerTask: TimerTask? = null

    private var networkReceiver: NetworkConnectionReceiver = NetworkConnectionReceiver()

    /**
     * The 10-second window created in onCreate. Its onFinish hides the dateText, authorText,
     * titleLabel and bufferText group, drops the pending watermark timer and calls startTimer, so
     * the watermark cycle keeps repeating.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The delay before the next watermark appears. Null means none is pending; startTimer creates
     * a new one only in that state.
     */
    private var watermarkCountDownTimer: CountDownTimer? = null

    private var milliSecLeft: Long? = null

    private var mRandomShowTime: Long? = null

    /**
     * Last position in ms reported by onUpdate. It is null until the first update, and the rewind
     * and forward buttons do nothing until then.
     */
    private var mCurrentPos: Long? = null

    private var mTheaterWatchInfo: TheaterWatchInfo? = null

    private var mStudioVideoTheater: Any? = null

    /**
     * Last duration in ms reported by onUpdate, set together with mCurrentPos. The forward button
     * unwraps it.
     */
    private var mDuration: Long? = null

    /**
     * Created in initView. onNetworkConnected reconnects it, and onDestroy disconnects and
     * destroys it.
     */
    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater

    /**
     * Id of the content on screen. It starts from the intent extra and is replaced by the new id
     * on each in-place switch. Calls substitute -1 when it is null, except the save-play-time
     * calls, which unwrap it.
     */
    private var eventTheaterId: Long? = null

    private var isCanWatchTheater: Boolean = false

    private var isMockTheater: Boolean = false

    private var mockUrl: String = ""

    /**
     * Chat delay in seconds from the camera configuration, or 15 when the configuration gives
     * none.
     */
    private var mDelayChat: Long? = 0

    private var chatMessage: String = ""

    private var myTotalGift: Long = 0L

    private var userAgent: String? = null

    private var isCanSendMessage: Boolean = false

    /**
     * Mirrored state last sent to analytics. A watch event is logged only when the current state
     * differs from this or mIsChangeId is set.
     */
    private var mIsMirroredTrackStatus: Boolean = false

    /**
     * Comes from the intent or from an entitlement result. startTimer unwraps several of its
     * interval fields, so it has to be present before the watermark timer starts.
     */
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null

    private var slideUp: Animation? = null

    private var slideDown: Animation? = null

    private var mOrienatationListener: OrientationEventListener? = null

    /**
     * Read when the activity is constructed, with the same -1 fallback as userId.
     */
    private var mUserId: Long = UserManager.getInstance().profile?.id ?: -1L

    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null

    private var eventTheaterInfo: TheaterPlaybackContentInfo? = null

    /**
     * Read from the INFO extra in onCreate. The studio comment and video loaders do nothing while
     * it is null.
     */
    private var detailInfo: ScheduleEvent? = null

    private var isCanViewMoreComment: Boolean = false

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch on the seek bar.
     */
    private var isUserSeeking: Boolean = false

    /**
     * Set by requestScreenPortrait. While it is true the orientation listener does not hand
     * rotation back to the user; it clears this only once the sensor reports portrait (351 to 359
     * degrees).
     */
    private var isToggling = false

    private var mIsCommentSectionShow: Boolean = false

    private var mCommentAdapter: ExclusiveCommentAdapter? = null

    /**
     * Play position in whole seconds (pausePosition / 1000), sent by the save-play-time calls,
     * which use 0 when it is null. Example: a pause position of 125400 ms is stored as 125.
     */
    var mLatestPosition: Int? = null

    /**
     * Chooses between two modes from the display count. With more than one display, and the user
     * not marked as a secondary-screen exception, it enters watermark mode: capture is allowed, a
     * one-time alert is shown and the mirrored analytics event is logged, then it returns early.
     * Otherwise it blocks capture and logs the non-mirrored event. Either way the event is sent
     * only when the state changed or the content id changed. It is called after the theater or
     * media info loads.
     */
    private fun checkMirrored() {
        val dm: DisplayManager = (applicationContext.getSystemService(Context.DISPLAY_SERVICE)) as DisplayManager

        if (dm.displays.size > 1) {
            if (!UserManager.INSTANCE.isSecondaryScreenException()) {
                // Mirrored to another display: allow capture and show the watermark instead
                mIsWatermark = true

                this.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

                if (UserManager.getInstance().isFirstTimeTheaterMirror) {
                    // If an alert with the same tag is already attached, that instance gets the
                    // new arguments and is shown in place of the new one, so two copies are not
                    // stacked.
                    var fragment = TheaterAlertFragmentDialog.newInstance()
                    var prev =
                        supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                    if (prev != null) {
                        prev.setArguments(fragment.arguments)
                        fragment = prev as TheaterAlertFragmentDialog
                    }
                    FragmentLauncher(fragment).show(supportFragmentManager)

                    // The first-time flag is written only after the alert has been handed to
                    // FragmentLauncher.
                    UserManager.getInstance().setTheaterMirror(true)
                }

                // Example: the last state tracked was not mirrored and mirroring is now found, so
                // the event is logged. With an unchanged state, it is logged only when mIsChangeId
                // is true, which onCreate and each content switch set. onTrackFirebase clears
                // mIsChangeId, so repeat calls with an unchanged state log nothing.
                if (mIsMirroredTrackStatus != mIsWatermark) {
                    if (contentType == MEDIA_TYPE_MEDIA) {
                        onTrackFirebase("watch_media", true)
                    } else {
                        onTrackFirebase("watch_theater_live", true)
                    }
                } else {
                    if (mIsChangeId) {
                        if (contentType == MEDIA_TYPE_MEDIA) {
                            onTrackFirebase("watch_media", true)
                        } else {
                            onTrackFirebase("watch_theater_live", true)
                        }
                    }
                }
                return
            }
        }
        // Single display, or the user is an exception: the watermark flag is cleared before the
        // analytics comparison below, so the comparison sees false.
        mIsWatermark = false

        // Block screen capture
        this.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        if (mIsMirroredTrackStatus != mIsWatermark) {
            if (contentType == MEDIA_TYPE_MEDIA) {
                onTrackFirebase("watch_media", false)
            } else {
                onTrackFirebase("watch_theater_live", false)
            }
        } else {
            if (mIsChangeId) {
                if (contentType == MEDIA_TYPE_MEDIA) {
                    onTrackFirebase("watch_media", false)
                } else {
                    onTrackFirebase("watch_theater_live", false)
                }
            }
        }
    }

    private var mLatestPlayInfo: LatestPlayInfo? = null

    private var mUrl: String? = null

    private var mIsChangeId: Boolean = false

    private lateinit var binding: ActivityScheduleTheaterPlaybackBinding

    private var mTimerCount: Int? = null

    /**
     * Deletes the comment that onLongClick stored in commentInfo, using -1 for any missing id. On
     * success it removes the row at commentPosition, lowers the total by one and rewrites the
     * title, singular below 2. Example: 2 becomes 1 and the title reads "1 Comment". When the
     * count reaches 0 the empty-state row is shown. A failure shows the error message in a
     * dismissible dialog.
     */
    private fun deleteMyComment(dialog: SweetAlertDialog?) {
        val realUserAPI =
            ClientService.getInstance().realUserAPI

        realUserAPI.deleteComment(userId = commentInfo?.commenterInfo?.userId?:-1L,rootCommentId = commentInfo?.id?:-1L,requestListener = object :
            IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                mCommentAdapter?.deleteMyComment(commentPosition)
                // totalExComment must be non-null here, because the next line unwraps it;
                // loadServiceV2 and the initializer give it a value.
                totalExComment = totalExComment?.minus(1)

                if (totalExComment!! < 2) {
                    binding.titleText?.text = "${totalExComment.toString()} Comment"
                } else {
                    binding.titleText?.text = "${totalExComment.toString()} Comments"
                }

                if (totalExComment == 0) {
                    binding.volumeRow?.visible()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                dialogControl.setLoadingDialogFailed(errorInfo.message) { mConfirmDialog -> mConfirmDialog.dismiss() }
            }

        })
    }

    /**
     * Runs after a post succeeds: it empties the input and drops focus so the next comment starts
     * blank.
     */
    private fun commentSuccess() {
        commentLl.input?.text?.clear()
        commentLl.input?.clearFocus()
    }

    /**
     * Loaded-comment counter and paging state. currentId is the filter (1 recent, 2 own comments)
     * and also indexes filterCategoryList as currentId - 1. loadMoreAmount is the page size, and
     * mLastCommentId is the cursor.
     */
    private var totalComment: Int = 0

    /**
     * Running total of stats rows appended; the first page and each load-more page add their size,
     * and a filter change or content switch resets it to 0.
     */
    private var totalItemCount: Int = 0

    private var currentId: Int = 1

    /**
     * Page size sent with every comment request; commentFilterSelected sets it back to 5.
     */
    private var loadMoreAmount = 5

    /**
     * Guards against overlapping page requests. It is cleared only after a non-empty page has been
     * merged, so an empty page leaves it true and further load-more is skipped until a filter
     * change or content switch resets it.
     */
    var isCommentLoading = false

    /**
     * Paging cursor. Null asks for the first page. After each page it holds the id of that page's
     * last stats entry, or -1 when the stats list is null.
     */
    private var mLastCommentId: Long? = null

    /**
     * Fires on scroll-state changes. When the list cannot scroll further down
     * (canScrollVertically(1) is false) and no load is running, it requests the next page from
     * mLastCommentId. The ids from displayItemBy are joined with a trailing comma, for example
     * "11,12,13,", and sent to loadCommentContentStats. The returned views are reordered to match
     * the stats order before both lists go to the adapter. The loading animation starts as soon as
     * the request is issued.
     */
    private val loadMoreListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!recyclerView.canScrollVertically(1)) {
                if (!isCommentLoading) {
                    isCommentLoading = true
                    getPostComment { success, resultCommentList ->
                        var items = ""

                        resultCommentList.displayItemBy!!.forEach {
                            items += "${it},"
                        }

                        if (resultCommentList.commentStats!!.isNotEmpty()) {
                            loadCommentContentStats(items) { comments ->
                                val commentConverter: MutableList<CommentViewModel> = mutableListOf()

                                // Each stats id must have a view with the same id in the fetched
                                // list, or the unwrap throws.
                                resultCommentList.commentStats!!.forEach { commentInfo ->
                                    commentConverter.add(comments.firstOrNull { it.id == commentInfo.id }!!)
                                }

                                mCommentAdapter?.addCommentInfo(
                                    resultCommentList.commentStats!!,
                                    commentConverter
                                )

                                totalItemCount+= resultCommentList.commentStats?.size?:0
                                isCommentLoading = false
                                // Cursor for the next page: the id of the last stats entry just
                                // appended.
                                mLastCommentId = resultCommentList.commentStats?.let {
                                    it[it.size - 1]?.id
                                } ?: -1
                            }
                        }
                    }

                    // Show RecyclerView loading animation
                    showLoadMoreAnimation()
                }
            }
        }
    }

    /**
     * Enables the send button only while the input holds text; the other two callbacks do nothing.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(text: Editable?) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            commentLl.clearButton?.isEnabled = (!text.isNullOrEmpty() && text!!.isNotEmpty())
        }
    }

    /**
     * Filled by setFilterCategory in initView with ids 1 and 2. commentFilterSelected and initView
     * read the title at position currentId - 1.
     */
    private var filterCategoryList: ArrayList<CommentFilterInfo> = arrayListOf()

    /**
     * Total comment count from loadServiceV2, then moved up or down by one locally on each post or
     * delete without asking the server again.
     */
    private var totalExComment :Int? = 0

    /**
     * The comment and row chosen by the last long press. The report and delete flows read them, so
     * they stay valid only until the next long press.
     */
    private var commentInfo: CommentViewModel? = null

    private var commentPosition: Int? = 0

    private var lastCommentId = -1

    /**
     * The comment input bar: its input, send (clearButton) and filter (icon) views.
     */
    private val commentLl: SearchBarBinding
        get() = binding.controls

    /**
     * Loads the first page under the current filter. Unlike the load-more listener, it resets the
     * adapter's empty state before appending and switches the empty-state row: hidden when stats
     * arrive, shown with setEmptyList when the page is empty. It updates the same counters and
     * cursor, so the load-more listener continues from here.
     */
    private fun getPostComment() {
        getPostComment { _, info ->
            val builder = StringBuilder()
            // Same id format as the load-more path: each id followed by a comma, trailing comma
            // included.
            for (item in info.displayItemBy!!) {
                builder.append(item)
                builder.append(",")
            }
            val itemList = builder.toString()
            if (info.commentStats!!.isNotEmpty()) {
                binding.volumeRow?.gone()
                loadCommentContentStats(itemList) { commentViewList ->
                    // Keep the comment views in the same order as the stats
                    val list = ArrayList<CommentViewModel>()
                    for (stats in info.commentStats!!) {
                        list.add(commentViewList.firstOrNull { it.id == stats.id }!!)
                    }
                    mCommentAdapter?.setEmptyListStatus()
                    mCommentAdapter?.addCommentInfo(info.commentStats!!, list)
                    totalItemCount += info.commentStats?.size ?: 0
                    isCommentLoading = false
                    mLastCommentId = info.commentStats?.let { stats ->
                        info.commentStats?.get(stats.size - 1)?.id
                    } ?: -1L
                }
            } else {
                binding.volumeRow?.visible()
                mCommentAdapter?.setEmptyList()
            }
        }
    }

    /**
     * Hides the soft keyboard tied to the comment input's window; the orientation listener calls
     * it whenever the display leaves rotation 0.
     */
    private fun hideKeyboardView() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(commentLl.input?.windowToken, 0)
    }

    fun hideLoadMoreAnimation() {
        binding.loadingAnimation?.visibility = View.GONE
        binding.loadingAnimation?.cancelAnimation()
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    /**
     * speedRow marks a comment send in progress; showProgress shows it, and both outcomes of
     * sendComment hide it.
     */
    private fun hideProgress() {
        binding.speedRow.visibility = View.GONE
    }

    /**
     * Disables the send button at once so repeated taps cannot send twice. The sendComment result
     * handlers re-enable it. If the input is empty when the bounce ends, nothing is sent and the
     * button stays disabled until the text watcher enables it again on the next text change.
     */
    private fun onSendCommentClick(view: View) {
        view.isEnabled = false
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
            if (!TextUtils.isEmpty(commentLl.input.text.toString())) {
                KeyboardUtils.hideKeyboard(binding.headerPanel.rootView.findFocus())
                sendComment(commentLl.input.text.toString())
            }
        }
    }

    /**
     * Does nothing when the section is already shown. Otherwise it swaps chapterRow for footerBar,
     * shows the input bar, and sets the shown-state icon.
     */
    private fun onShowCommentSectionClick(view: View) {
        if (!mIsCommentSectionShow) {
            binding.chapterRow?.gone()
            binding.footerBar?.visible()
            commentLl.root?.visible()
            mIsCommentSectionShow = true
            binding.shareIcon?.setImageDrawable(
                ContextCompat.getDrawable(this, ResourceIdTable.commentShownIcon)
            )
        }
    }

    /**
     * Mirror of onShowCommentSectionClick; it does nothing when the section is already hidden.
     */
    private fun onHideCommentSectionClick(view: View) {
        if (mIsCommentSectionShow) {
            binding.chapterRow?.visible()
            binding.footerBar?.gone()
            mIsCommentSectionShow = false
            commentLl.root?.gone()
            binding.shareIcon?.setImageDrawable(
                ContextCompat.getDrawable(this, ResourceIdTable.commentHiddenIcon)
            )
        }
    }

    /**
     * Flips the stored flag first, because setVideoControlVisibility reads the field and not its
     * argument.
     */
    private fun onVideoAreaClick(view: View) {
        isShowControl = !isShowControl
        setVideoControlVisibility(isShowControl, false)
    }

    /**
     * Resuming schedules the controls to hide after 3 s. Pausing swaps the icon only, so the
     * controls stay visible while paused.
     */
    private fun onPlayPauseClick(view: View) {
        if (!playerController.isPlaying) {
            playerController.resume()
            binding.captionIcon?.setImageResource(ResourceIdTable.pauseIcon)
            mHandler.postDelayed({
                isShowControl = false
                setVideoControlVisibility(false, false)
            }, 3000L)
        } else {
            playerController.pause()
            binding.captionIcon?.setImageResource(ResourceIdTable.playIcon)
        }
    }

    // Seeks 10 seconds back from the player's current position
    private fun onSeekBackwardClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 255L) {
            // The time label is updated to the target position before the seek is issued. Nothing
            // here stops the target from going below zero.
            binding.previousText.text = DateTime()
                .withMillis(playerController.currentPosition() - 10000L)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() - 10000L)
        }
    }

    // Seeks 10 seconds forward from the player's current position
    private fun onSeekForwardClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 255L) {
            // Forward counterpart of the seek above; nothing here caps the target at the duration.
            binding.previousText.text = DateTime()
                .withMillis(playerController.currentPosition() + 10000L)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() + 10000L)
        }
    }

    /**
     * Every recommended-item tap goes through the purchase-window check in
     * onPurchaseTheaterPlayback.
     */
    private fun onRecommendedPlaybackClick(item: TheaterRecommendedPlaybackInfo) {
        onPurchaseTheaterPlayback(item)
    }

    /**
     * Works from mCurrentPos, the last position reported by onUpdate, and acts only while the
     * player's position is above 0. The target is clamped at 0: at 7000 ms, 7000 - 10000 = -3000
     * becomes 0. The pending auto-hide is then replaced by a fresh three-second one.
     */
    private fun onPlaybackRewindClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 255L) {
            if (playerController.currentPosition() > 0L) {
                var position = mCurrentPos?.let { it - 10000 }
                if (position != null) {
                    if (position < 0L) {
                        position = 0L
                    }
                    binding.previousText.text = DateTime().withMillis(position).toDateFormatUTC("HH:mm:ss")
                    playerController.seekTo(position)
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed({
                        isShowControl = false
                        setVideoControlVisibility(false, false)
                    }, 3000L)
                }
            }
        }
    }

    /**
     * Past the end the target wraps to the start: at 95000 ms with a duration of 100000, 105000
     * exceeds the duration and becomes 0. mDuration is set whenever mCurrentPos is, so it has a
     * value once the null check passes.
     */
    private fun onPlaybackForwardClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 255L) {
            var position = mCurrentPos?.let { it + 10000 }
            if (position != null) {
                if (position > mDuration!!) {
                    position = 0L
                }
                binding.previousText.text = DateTime().withMillis(position).toDateFormatUTC("HH:mm:ss")
                playerController.seekTo(position)
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({
                    isShowControl = false
                    setVideoControlVisibility(false, false)
                }, 3000L)
            }
        }
    }

    private fun hideControls() {
        isShowControl = false
        setVideoControlVisibility(false, false)
    }

    /**
     * Opens the filter picker with the two categories and the current filter id; an empty lambda
     * is passed to show.
     */
    private fun onFilterClick() {
        // The dialog's selection result is not used here.
        CommentFilterFragmentDialog(
            this@ScheduleTheaterPlaybackActivity,
            filterCategoryList,
            currentId
        ).show { }
    }

    /**
     * Asks remote config for the watermark array and applies it in the callback. onCreate and
     * every onUpdate call it.
     */
    private fun initWatermark() {
        mFirebaseRemoteConfig?.getWaterMark(this@ScheduleTheaterPlaybackActivity) {
            setUpWatermarkConfig(it)
        }
    }

    // watermarkArray: [0] index of the single view to show, [1] whether to hide them all, [2] alpha.
    private fun setUpWatermarkConfig(watermarkArray: Array<String?>) {
        val opacity = watermarkArray[2]?.toDouble() ?: 0.2
        binding.apply {
            remainingText?.alpha = opacity.toFloat()
            elapsedText?.alpha = opacity.toFloat()
            durationText?.alpha = opacity.toFloat()
            timeText?.alpha = opacity.toFloat()

            // The config is unwrapped only when mIsWatermark is true, because && stops at the
            // first false operand. The else path stops both timers, resets the count to 0 and
            // drops the pending timer, so a later startTimer begins again with the initial display
            // delay.
            if (mIsWatermark == true && mWatermarkConfigInfo!!.isDisplayWatermark == true) {
                startTimer()
                likeIcon?.visibility = View.VISIBLE
            } else {
                watermarkCountDownTimer?.cancel()
                countDownTimer?.cancel()
                mTimerCount = 0
                watermarkCountDownTimer = null
                dateText?.visibility = View.INVISIBLE
                authorText?.visibility = View.INVISIBLE
                titleLabel?.visibility = View.INVISIBLE
                bufferText?.visibility = View.INVISIBLE
                likeIcon?.visibility = View.GONE
            }

            // Each label shows the profile id followed by 'A'; the four labels get the same text,
            // and the block below decides which one is shown.
            remainingText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            elapsedText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            durationText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            timeText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            remainingText?.alpha = opacity.toFloat()
            elapsedText?.alpha = opacity.toFloat()
            durationText?.alpha = opacity.toFloat()
            timeText?.alpha = opacity.toFloat()

            if (watermarkArray[1]?.toBoolean() == true) {
                remainingText?.visibility = View.GONE
                elapsedText?.visibility = View.GONE
                durationText?.visibility = View.GONE
                timeText?.visibility = View.GONE
            } else {
                remainingText?.visibility = View.VISIBLE
                elapsedText?.visibility = View.VISIBLE
                durationText?.visibility = View.VISIBLE
                timeText?.visibility = View.VISIBLE
            }

            when (watermarkArray[0]?.toInt() ?: 0) {
                0 -> {
                    remainingText?.visibility = View.VISIBLE
                    elapsedText?.visibility = View.GONE
                    durationText?.visibility = View.GONE
                    timeText?.visibility = View.GONE
                }
                1 -> {
                    remainingText?.visibility = View.GONE
                    elapsedText?.visibility = View.VISIBLE
                    durationText?.visibility = View.GONE
                    timeText?.visibility = View.GONE
                }
                2 -> {
                    remainingText?.visibility = View.GONE
                    elapsedText?.visibility = View.GONE
                    durationText?.visibility = View.VISIBLE
                    timeText?.visibility = View.GONE
                }
                3 -> {
                    remainingText?.visibility = View.GONE
                    elapsedText?.visibility = View.GONE
                    durationText?.visibility = View.GONE
                    timeText?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * True only when the system auto-rotate setting reads 1; a missing setting counts as 0.
     */
    private fun isAutoRotatation(): Boolean {
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    /**
     * True only when a blocked-user list exists and has no entry for this sender. A null list
     * gives false, because null == true is false.
     */
    private fun isNotBlocked(senderId: Long): Boolean {
        val blockedUserList = UserManager.getInstance().blockedUserList
                ?.filter { senderId == it.blockedUserId }

        return blockedUserList?.isEmpty() == true
    }

    /**
     * Fetches the view models for a comma-separated id list of the current content (id -1 when
     * none). The result reaches the callback through CommentContentStatsListener.
     */
    private fun loadCommentContentStats(
        itemList: String,
        callback: (List<CommentViewModel>) -> Unit
    ) {
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getCommentMultipleList(
                eventTheaterId ?: -1L,
                itemList,
                CommentContentStatsListener(callback)
            )
        )
    }
    private var userAgentValue: String? = null

    /**
     * Fetches the content's total comment count and writes the title, singular below 2: 0 or 1
     * gives "Comment", 2 or more gives "Comments". Errors leave the title unchanged.
     */
    private fun loadServiceV2(){
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getDiscoverTimelineGift(eventTheaterId ?: -1, object :
                IRequestListener<TimelineContentDataModel> {
                override fun onComplete(result: TimelineContentDataModel) {
                    totalExComment=result.totalCommentAmount?.toInt()
                    if ( totalExComment!! < 2){
                        binding.titleText?.text = "${totalExComment} Comment"
                    }else{
                        binding.titleText?.text = "${totalExComment} Comments"
                    }

                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
        )

    }
    /**
     * Does nothing without detailInfo. On success the server list is reversed before each
     * CommentInfo is mapped to a ChatModelInfo with its message, user id, comment id, name and
     * image.
     */
    private fun loadStudioComments() {
        detailInfo?.let { detail ->
            ScheduleEventManager.getInstance().studiosManager.onLoadStudioComments(detail.id) { isComplete, result ->
                if (isComplete) {
                    chatController.addAllMessage(result.reversed().map { info: CommentInfo ->
                        val chatModelInfo = ChatModelInfo()
                        chatModelInfo.message = info.message
                        chatModelInfo.userId = info.user.id
                        chatModelInfo.id = info.id
                        chatModelInfo.displayname = info.user.displayName
                        chatModelInfo.imageUrl = info.user.profileImageUrl
                        chatModelInfo
                    })
                }
            }
        }
    }

    /**
     * A null or empty eventVideoId falls back to id 1; any other value is parsed as a Long, and
     * non-numeric text throws.
     */
    private fun loadStudioVideo() {
        detailInfo?.let { detail ->
            val id: Long = if (detail.eventVideoId.isNullOrEmpty()) {
                1
            } else
                detail.eventVideoId?.toLong()!!

            ScheduleEventManager.getInstance().studiosManager.onLoadStudioVideo(id) { isComplete, result ->
                if (isComplete) {
                    // playStudioVideo does not use its argument; it sets a fixed stream URL.
                    mStudioVideoTheater = result
                    playStudioVideo("")
                }
            }
        }
    }

    /**
     * Entitlement check before switching to other media. On success the current position is saved
     * first, while eventTheaterId and contentType still describe the old item. A "360" view type
     * hands the signed URL, request id, watermark config and resume info to Schedule360Activity
     * and finishes this one. Any other view type swaps the state in place.
     */
    internal fun onCanWatchMedia(contentId: Long, newId: Long, isSubscriptionAllowance: Boolean?, viewType: String?) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(userId, contentId, object : IRequestListener<SignedVideoContent> {
                override fun onComplete(result: SignedVideoContent) {
                    saveLeavingPlayTime()
                    if (viewType == "360") {
                        val dashboardIntent = Intent(this@ScheduleTheaterPlaybackActivity, Schedule360Activity::class.java)
                        val mBundle = Bundle()
                        mBundle.putLong(Schedule360Activity.KEY_THEATER_ID, contentId)
                        mBundle.putString(Schedule360Activity.KEY_CONTENT_TYPE, MEDIA_TYPE_MEDIA)
                        mBundle.putString("userAgent", result.requestId)
                        mBundle.putString("url", result.resourceUrl)
                        mBundle.putParcelable("watermarkinfo", result.watermarkConfig)
                        mBundle.putParcelable("latestseconds", result.latestPlayInfo)
                        dashboardIntent.putExtras(mBundle)
                        startActivity(dashboardIntent)
                        finish()
                    } else {
                        mLatestPlayInfo = result.latestPlayInfo
                        mWatermarkConfigInfo = result.watermarkConfig
                        this@ScheduleTheaterPlaybackActivity.userAgent = result.requestId
                        mUrl = result.resourceUrl
                        // The paging state is reset together with the id, so the first comment
                        // request for the new item starts from a null cursor.
                        eventTheaterId = newId
                        mIsChangeId = true
                        contentType = "media"
                        mLastCommentId = null
                        totalItemCount = 0
                        isCommentLoading = false
                        // initValue and initService run in the stop callback, so the new
                        // controller and loaders are created only after the old player has
                        // stopped.
                        playerController.stop {
                            initValue()
                            initService()
                        }
                    }
                }

                // 402 marks unpaid content. With a subscription allowance the subscribe dialog is
                // shown, reusing an attached instance; otherwise the purchase-detail screen opens.
                // onOpenTheaterPlayback passes null for the allowance, so that path always reaches
                // showPurchaseDetail. Other errors show their message.
                override fun onError(errorInfo: ErrorInfo) {
                    // 402: the content has not been paid for yet
                    if (errorInfo.code == 402) {
                        if (isSubscriptionAllowance == true) {
                            mIsFromPurchase = true
                            var fragment = SubscribeDialogFragment.newInstance(contentId, MEDIA_TYPE_MEDIA)
                            val tag = SubscribeDialogFragment::class.java.name
                            val existingFragment = supportFragmentManager.findFragmentByTag(tag)
                            if (existingFragment != null) {
                                existingFragment.arguments = fragment.arguments
                                fragment = existingFragment as SubscribeDialogFragment
                            }
                            FragmentLauncher(fragment).show(supportFragmentManager)
                        } else {
                            showPurchaseDetail(contentId, MEDIA_TYPE_MEDIA)
                        }
                    } else {
                        dialogControl.setLoadingDialogFailed(errorInfo.message) { mConfirmDialog -> mConfirmDialog.dismiss() }
                    }

                }
            })
        )
    }

    /**
     * Same entitlement flow as onCanWatchMedia, but it has no 360 branch and always switches in
     * place with contentType "theater".
     */
    internal fun onCanWatchTheaterPlayback(contentId: Long, newId: Long, isSubscriptionAllowance: Boolean?) {
        // Unlike the media path, contentType is written as "theater" here, which is the same text
        // as MEDIA_TYPE_THEATER_PLAYBACK.
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(userId, contentId, object : IRequestListener<SignedVideoContent> {
                override fun onComplete(result: SignedVideoContent) {
                    saveLeavingPlayTime()
                    mLatestPlayInfo = result.latestPlayInfo
                    mWatermarkConfigInfo = result.watermarkConfig
                    this@ScheduleTheaterPlaybackActivity.userAgent = result.requestId
                    mUrl = result.resourceUrl
                    eventTheaterId = newId
                    mIsChangeId = true
                    contentType = "theater"
                    mLastCommentId = null
                    totalItemCount = 0
                    isCommentLoading = false
                    playerController.stop {
                        initValue()
                        initService()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // 402: the content has not been paid for yet
                    if (errorInfo.code == 402) {
                        if (isSubscriptionAllowance == true) {
                            mIsFromPurchase = true
                            var fragment = SubscribeDialogFragment.newInstance(contentId, MEDIA_TYPE_THEATER_PLAYBACK)
                            val tag = SubscribeDialogFragment::class.java.name
                            val existingFragment = supportFragmentManager.findFragmentByTag(tag)
                            if (existingFragment != null) {
                                existingFragment.arguments = fragment.arguments
                                fragment = existingFragment as SubscribeDialogFragment
                            }
                            FragmentLauncher(fragment).show(supportFragmentManager)
                        } else {
                            showPurchaseDetail(contentId, MEDIA_TYPE_THEATER_PLAYBACK)
                        }
                    } else {
                        dialogControl.setLoadingDialogFailed(errorInfo.message) { mConfirmDialog -> mConfirmDialog.dismiss() }
                    }
                }
            })
        )
    }

    /**
     * Runs after onBuyTicketButtonClick has shown the loading dialog. A success moves on to the
     * actual purchase; an error shows the server message with the error title and button.
     */
    private fun onCheckCanPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getCanPurchaseEventTheaterLive(userId, eventTheaterId
                    ?: -1, object : IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) {
                    onPurchaseTheaterTicket()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.errorDialogTitle), errorInfo.message, getString(SecondaryResIds.errorDialogButton)) { it.dismiss() }
                }
            })
        )
    }
    private var playbackUserAgent: String? = null

    /**
     * Saves the current position in seconds (0 when none was captured) for the current content,
     * picking the endpoint by contentType; results are ignored. eventTheaterId is unwrapped, so it
     * must be set.
     */
    private fun saveLeavingPlayTime() {
        val listener = object : IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
            }

            override fun onError(errorInfo: ErrorInfo) {
            }
        }
        val api = ClientService.getInstance().realUserAPI
        if (contentType == MEDIA_TYPE_MEDIA) {
            compositeDisposable.add(api.saveMediaPlayTime(userId, eventTheaterId!!, mLatestPosition ?: 0, listener))
        } else {
            compositeDisposable.add(api.savePlaybackPlayTime(userId, eventTheaterId!!, mLatestPosition ?: 0, listener))
        }
    }

    /**
     * Reduces the live-stat call to a (success, message) callback, with an empty message on
     * success. The loading dialog is dismissed on both outcomes before the callback runs.
     */
    private fun onCheckCanWatchEventTheaterLive(callback: ((Boolean, String) -> Unit)) {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.getTheaterLiveStatInfo(
                userId,
                eventTheaterId ?: -1,
                object : IRequestListener<TheaterStatLiveInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        callback(false, errorInfo.message)
                    }

                    override fun onComplete(result: TheaterStatLiveInfo) {
                        hideLoadingDialog()
                        callback(true, "")
                    }
                })
        )
    }

    /**
     * Confirm dialog: the confirm action starts the delete and closes the dialog at once, without
     * waiting for the result, which deleteMyComment handles.
     */
    private fun onDeleteComment() {
        DialogControl(this).showAlertDialog(
            "Delete Comment",
            "Are you sure you want to permanently\ndelete this comment?",
            getString(SecondaryResIds.dialog_confirm),
            getString(SecondaryResIds.dialog_cancel), 3,
            { dialog ->
                deleteMyComment(dialog)
                dialog.dismissWithAnimation()
            },
            { dialog ->
                dialog.dismissWithAnimation()
            })
    }

    /**
     * Requests recommended items with the arguments 0 and 10. dislikeIcon serves as the empty
     * state: it is shown on error or when the list is empty, and hidden otherwise. Each load
     * installs a new click listener bound to that result list.
     */
    private fun onLoadEventPlaybackList() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.getRecommendedVideo(
                userId, eventTheaterId ?: -1, 0, 10,
                object : IRequestListener<List<TheaterRecommendedPlaybackInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.dislikeIcon.setVisibility(View.VISIBLE)
                    }

                    override fun onComplete(result: List<TheaterRecommendedPlaybackInfo>) {
                        mtheaterPlaybackAdapter?.setInfo(result)
                        binding.dislikeIcon.setVisibility(View.GONE)
                        if (result.isEmpty()) {
                            binding.dislikeIcon.setVisibility(View.VISIBLE)
                        }
                        mtheaterPlaybackAdapter?.setOnClickListener(TheaterPlaybackClickListener(result, this@ScheduleTheaterPlaybackActivity))
                    }
                }
            )
        )
    }

    /**
     * Stores and displays the theater info, then runs checkMirrored, so the first mirror check and
     * its analytics event wait for this response. Errors are ignored, and in that case
     * checkMirrored does not run from here.
     */
    private fun onLoadEventTheaterInfo() {
        compositeDisposable.add(
                ClientService.instance.realPublicApi.getTheaterPlaybackByContentId(
                        eventTheaterId ?: -1,
                        object : IRequestListener<TheaterPlaybackContentInfo> {
                            override fun onError(errorInfo: ErrorInfo) {

                            }

                            override fun onComplete(result: TheaterPlaybackContentInfo) {
                                eventTheaterInfo = result
                                setupEventInfo(result)
                                checkMirrored()
                            }
                        }
                )
        )
    }

    /**
     * Same as the theater path but for media info. This request is not added to
     * compositeDisposable.
     */
    private fun onLoadMediaInfo() {
        ClientService.instance.realPublicApi.getMediaInfo(
                eventTheaterId ?: -1,
                object : IRequestListener<TimelineRecommendMediaModel> {
                    override fun onError(errorInfo: ErrorInfo) {

                    }

                    override fun onComplete(result: TimelineRecommendMediaModel) {
                        setupMediaInfo(result)
                        checkMirrored()
                    }
                })
    }

    /**
     * Passes the user agent (empty when null) to the controller, prepares playback, then hands
     * over the URL together with the stored resume point.
     */
    private fun onLoadTheaterPlayback() {

        playerController.setUserAgent(userAgent.orEmpty())
        playerController.initialPlayback()
        playTheaterVideo(0, mUrl.orEmpty())
    }

    /**
     * Acts only when the remote flag reads exactly "false"; any other value, null included, leaves
     * playback running. Dismissing the error dialog finishes the activity. onUpdate calls this on
     * every position update while a second display is present and the config forbids it.
     */
    private fun onNotAllowedSecondaryScreen(errorMessage: String) {
        mFirebaseRemoteConfig?.getIsSecondScreenEnabled(this) { result: String? ->
            // A remote value of "false" means playing on a secondary screen is not allowed
            if (result.equals("false")) {
                playerController.pause()
                dialogControl.setLoadingDialogFailed(errorMessage) { dialog ->
                    dialog.dismissWithAnimation()
                    finish()
                }
            }
        }
    }

    /**
     * With publishedAt set, the purchasable moment is publishedAt plus purchaseableInDay days.
     * Example: published at 10:05 on a given day with 3 days gives 10:05 three days later. If that
     * moment is already past, the purchase screen opens; otherwise an information dialog shows the
     * date text, whose minutes are not zero-padded, so 10:05 reads "10:5". Without publishedAt the
     * a-la-carte screen opens directly.
     */
    private fun onPurchaseTheaterPlayback(item: TheaterRecommendedPlaybackInfo){
        if (item.publishedAt != null){
            val dateFormat = DateTimeUtils
            val datetime = dateFormat.getDateFromString(
                item.publishedAt ?: "", null)
            val c = Calendar.getInstance()
            c.time = datetime
            c.add(Calendar.DAY_OF_YEAR, item.purchaseableInDay ?: 0)
            val dateFormatAsMillis = DateFormat.getDateInstance() as SimpleDateFormat
            dateFormatAsMillis.applyPattern(dateFormat.SERVER_DATE_PATTERN_2)

            // LocalDateTime.parse without a formatter expects ISO local date-time text, so
            // SERVER_DATE_PATTERN_2 has to produce that shape or parse throws.
            val millis = LocalDateTime.parse(dateFormat.getDateFormatted(
                c.time, dateFormat.SERVER_DATE_PATTERN_2))
            val now = LocalDateTime.now(ZoneId.systemDefault())
            val diff = Duration.between(millis, now)
            val dayOfMonth = millis.dayOfMonth
            val currentMonth = dateFormat.getMonthThailandFormatted(this,millis.monthValue)
            val year = millis.year
            val time = "${millis.hour}:${millis.minute}"
            val getDate = "$dayOfMonth $currentMonth $year $time"

            if (millis.isBefore(now)){
                item.contentId?.let { showPurchaseDetail(it,item.mediaType) }
            }else{
                val dialog: ShowInformationDialog =
                        ShowInformationDialog.newInstance(ResourceIdTable.information_dialog_icon, getDate,item.purchaseableInDay ?: 0)
                val fragment = supportFragmentManager.findFragmentByTag(ShowInformationDialog::class.java.name)
                fragment?.arguments = dialog.arguments
                var resultDialog = if (fragment != null) fragment as ShowInformationDialog else dialog
                val launcher = FragmentLauncher(resultDialog)
                launcher.show(supportFragmentManager)
            }
        }else{
            val bundle = Bundle()
            bundle.putLong("key_event_theater_id", item.contentId ?: -1)
            val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Buys the live ticket. The success dialog's dismiss listener re-checks whether the user can
     * watch and shows a failure dialog with the server message only when that check fails; a
     * passing check shows nothing more.
     */
    private fun onPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.onPurchaseEventTheaterLive(
                userId, eventTheaterId ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.purchase_failed_title), errorInfo.message, getString(SecondaryResIds.dialog_confirm)
                        ) { dialog ->
                            dialog.dismiss()
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        hideLoadingDialog()
                        dialogControl.showAlertDialog(
                            getString(SecondaryResIds.purchase_success_title),
                            "Purchase success!",
                            getString(SecondaryResIds.purchase_success_button),
                            null, 2
                        )?.setOnDismissListener { dialog ->
                            dialog.dismiss()

                            onCheckCanWatchEventTheaterLive { result, message ->
                                if (!result) {
                                    dialogControl.setLoadingDialogFailedWithMessage(
                                        getString(SecondaryResIds.purchase_failed_title), message, getString(SecondaryResIds.dialog_confirm)
                                    ) { dialog ->
                                        dialog.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Fullscreen goes back to portrait, anything else goes to landscape, once the bounce animation
     * ends.
     */
    private fun onRotateClicked() {
        BounceAnimationController().playAnimation(
            binding.rewindIcon,
            1.2f, 0, 250
        ) {
            if (isFullScreen) {
                requestScreenPortrait()
            } else {
                requestScreenLandscape()
            }
        }
    }

    /**
     * Copies the flag into the chat controller so both hold the same send permission.
     */
    private fun onTimerFinished() {
        isCanSendMessage = true
        chatController.isCanSendMessage = isCanSendMessage
    }

    /**
     * Builds the device name. On API 31 and above it is "<displayName>_<BRAND upper-cased>
     * <MODEL>". Below 31 it is the Bluetooth adapter name when BLUETOOTH is granted, otherwise
     * that same composite, or empty when there is no adapter. It sends the event with content id,
     * device id, mirrored yes/no and view type, plus mode "playback" only for the theater event.
     * It then stores the mirrored state and clears mIsChangeId, which keeps later calls with an
     * unchanged state from logging again.
     */
    private fun onTrackFirebase(logEvent: String, isMirrored: Boolean) {
        val deviceName: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UserManager.INSTANCE.getProfile()?.displayName + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
        } else {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null) {
                // Below API 31, the Bluetooth adapter name is used only when BLUETOOTH is
                // granted. A device without an adapter reports an empty name.
                val isGrant = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH
                ) == PackageManager.PERMISSION_GRANTED
                if (isGrant) {
                    adapter.name
                } else {
                    UserManager.INSTANCE.getProfile()?.displayName + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
                }
            } else {
                ""
            }
        }
        val deviceID =
            Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        Log.i("testMirrored", "track1")

        val bundle = Bundle().apply {
            putString("id", eventTheaterId.toString())
            putString("device_name", deviceName)
            putString("device_id", deviceID)
            putString("is_mirrored", if (isMirrored) "yes" else "no")
            if (logEvent == "watch_theater_live") {
                putString("mode", "playback")
            }
            putString("view_type", "normal")
        }
        Log.i("testMirrored", "track2")
        FirebaseAnalytics.getInstance(this).logEvent(logEvent, bundle)
        mIsMirroredTrackStatus = isMirrored
        mIsChangeId = false
        Log.i("testMirrored", "track3")
    }

    private fun playStudioVideo(videoUrl: String) {
        playerController.setUrl("http://media-cdn.example/videos/dev-video1.smil/playlist.m3u8")
    }

    /**
     * The camera index is not used. The resume point comes from mLatestPlayInfo, or 0 when there
     * is none.
     */
    private fun playTheaterVideo(camera: Int, url: String) {
        playerController.setLatestSecondsPlay(mLatestPlayInfo?.latestPlaySeconds ?: 0, url)
    }

    /**
     * unregisterReceiver throws when the receiver was never registered; that exception is reported
     * to Crashlytics instead of ending onDestroy early.
     */
    private fun releaseNetworkConnectionReceiver() {
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Locks landscape and marks fullscreen. The player height is assigned twice and ends as the
     * display height: with a height of 1080, it is first 1920 (1080 * 16 / 9) and then 1080.
     */
    private fun requestScreenLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true;
        val height = resources.displayMetrics.heightPixels
        val playerHeight = height * 16 / 9
        binding.player.layoutParams.height = playerHeight

        val playerControllerHeight = height
        binding.player.layoutParams.height = playerControllerHeight
    }

    /**
     * Sets isToggling before locking portrait, so the orientation listener does not hand rotation
     * back to the user until the sensor actually reports portrait. The player height ends as the
     * display height, as in the landscape request.
     */
    private fun requestScreenPortrait() {
        isToggling = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false;
        val heightPortrait = resources.displayMetrics.heightPixels
        val playerHeight = heightPortrait * 16 / 9
        val playerControllerHeight = resources.displayMetrics.heightPixels
        binding.player.layoutParams.height = playerHeight

        binding.player.layoutParams.height = playerControllerHeight
    }

    /**
     * Posts a plain comment with no gift and a price of 0, showing the progress row while the
     * request runs. A 402 error only hides the progress and re-enables the button; other errors
     * also show the message in an alert, reusing an attached one. On success the new comment is
     * inserted locally, without reloading the page.
     */
    private fun sendComment(commentText: String) {
        val bodyInfo = UserCommentBodyInfo()
        bodyInfo.message = commentText
        bodyInfo.giftSkuId = null
        bodyInfo.pricePerUnit = 0
        showProgress()
        compositeDisposable.add(ClientService.getInstance().getRealUserAPI().sendUserComment(
            UserManager.getInstance().getProfile()?.id
                ?: -1, eventTheaterId ?: -1, bodyInfo,
            object : IRequestListener<UserCommentResponseInfo> {
                override fun onCachingBody(cachingBody: UserCommentResponseInfo) {
                    super.onCachingBody(cachingBody)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideProgress()
                    commentLl.clearButton?.isEnabled = true;
                    if (errorInfo.code != 402) {
                        var dialog = CustomAlertFragmentDialog.newInstance(
                            errorInfo.message ?: ""
                        )
                        // Reuse an already attached alert dialog if there is one
                        val fragment = supportFragmentManager.findFragmentByTag(
                            CustomAlertFragmentDialog::class.java.name
                        )
                        if (fragment != null) {
                            fragment.arguments = dialog.arguments
                            dialog = fragment as CustomAlertFragmentDialog
                        }
                        this@ScheduleTheaterPlaybackActivity.showDialog(
                            FragmentLauncher(dialog).fragment
                        )
                    }
                }

                override fun onTokenExpired(message: String) {
                    super.onTokenExpired(message)
                }

                // The local row is built as editable and hidden-flagged with the server's comment
                // id and gift total, and the commenter fields come from the current profile. The
                // list scrolls to the top, UpdateCookieBalance is posted, and the count goes up by
                // one: 1 becomes 2 and the title reads "2 Comments".
                override fun onComplete(result: UserCommentResponseInfo) {
                    hideProgress()
                    val commentStats = UserCommentStatsInfo()
                    commentStats.id = result.commentId
                    commentStats.canEdit = true
                    commentStats.isHidden = true
                    commentStats.isLoved = false
                    commentStats.totalGifts = result.totalGift

                    val viewModel = CommenterInfo()
                    viewModel.displayName = UserManager.INSTANCE.getProfile()?.displayName
                    viewModel.displayImageUrl = UserManager.INSTANCE.getProfile()?.profileImageUrl
                    viewModel.userId = UserManager.INSTANCE.getProfile()?.id
                    viewModel.memberId = -1
                    viewModel.badgeId = if (UserManager.INSTANCE.getBadgeInfo() != null) {
                        UserManager.INSTANCE.getBadgeInfo()?.id
                    } else {
                        null
                    }
                    val commentViewModel = CommentViewModel()
                    commentViewModel.commentText = commentText
                    commentViewModel.contentId = eventTheaterId
                    commentViewModel.id = result.commentId
                    commentViewModel.commenterInfo = viewModel

                    // The "+00:00" offset is literal text in the pattern and is not computed from
                    // the system zone. The clock fields are taken in UTC, so they match that offset.
                    commentViewModel.postedAt = LocalDateTime.now(ZoneOffset.UTC)
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss+00:00"))
                    commentViewModel.totalGifts = result.totalGift
                    mCommentAdapter?.setMyComment(true, commentStats, commentViewModel)
                    commentLl.clearButton?.isEnabled = true
                    commentSuccess()
                    Toast.makeText(
                        this@ScheduleTheaterPlaybackActivity,
                        "Success",
                        Toast.LENGTH_LONG
                    ).show()
                    binding.playlist.scrollToPosition(0);

                    EventBus.getDefault().post(UpdateCookieBalance())

                    totalExComment = totalExComment?.plus(1)
                    if(totalExComment!! < 2){
                        binding.titleText?.text = "$totalExComment Comment"
                    }else{
                        binding.titleText?.text = "$totalExComment Comments"
                    }
                    binding.volumeRow?.gone()
                }
            }))
    }

    /**
     * Formats a date as day, month name and four-digit year, with the month name from
     * DateTimeUtils.getMonthThailandFullFormatted. It returns an empty string when the parsed date
     * is null. The input is parsed twice, once for the date and once for the month number.
     */
    private fun setDate(date: String): String {
        val dateParse = date.toLocalDate().toDate()
        val monthOfYear = date.toLocalDate().monthOfYear
        return if (dateParse != null) DateTimeUtils.getDateFormatted(
            dateParse,
            "dd"
        ) + " " +
                DateTimeUtils.getMonthThailandFullFormatted(
                    this,
                    monthOfYear
                ) +
                " " + DateTimeUtils.getDateFormatted(dateParse, "yyyy")
        else ""
    }

    /**
     * Appends the two filter entries with ids 1 and 2. It is called once from initView; calling it
     * again would add duplicate entries.
     */
    private fun setFilterCategory() {
        filterCategoryList.add(CommentFilterInfo(
            1,
            getString(SecondaryResIds.commentFilterOneTitle),
            getString(SecondaryResIds.commentFilterOneDescription)
        ))
        filterCategoryList.add(CommentFilterInfo(
            2,
            getString(SecondaryResIds.commentFilterTwoTitle),
            getString(SecondaryResIds.commentFilterTwoDescription)
        ))
    }

    /**
     * Listens for connectivity and airplane-mode broadcasts. onDestroy unregisters it through
     * releaseNetworkConnectionReceiver.
     */
    private fun setUpNetworkConnectionReceiver() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction("android.intent.action.AIRPLANE_MODE")
        registerReceiver(networkReceiver, filter)
    }

    /**
     * Cancels any earlier chat poll timer, then polls from time 0 every 500 ms. Each tick does
     * nothing once the activity is destroyed; otherwise it moves to the UI thread and adds at most
     * one fetched message, using sender id 0 when it is null.
     */
    private fun setUpTimer() {
        mTimer?.cancel()
        val timer = Timer()
        mTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (!isActivityDestroyed) {
                    runOnUiThread {
                        Log.d("TIMER", "fetching")
                        val message = messageFetching.getMessage()
                        if (message != null) {
                            chatController.addMessage(
                                message.displayname,
                                message.message,
                                false,
                                message.userId ?: 0,
                                0
                            )
                        }
                    }
                }
            }
        }, 0, 500)
    }

    /**
     * Branches on isShowControl, not on showControl. The show path first drops every pending hide,
     * shows the controls with the slide-down animation, and, when isAutoHide is set, posts a new
     * hide after 3000 ms. The hide path cancels nothing, so a hide posted earlier can still run
     * later.
     */
    private fun setVideoControlVisibility(showControl: Boolean, isAutoHide: Boolean) {
        if (isShowControl) {
            mHandler.removeCallbacksAndMessages(null)
            binding.divider?.visibility = View.VISIBLE
            binding.progressRow?.visibility = View.GONE
            binding.forwardIcon?.visibility = View.VISIBLE
            binding.rewindIcon?.visibility = View.VISIBLE
            binding.pauseIcon?.visibility = View.GONE
            binding.thumbnailFrame?.visibility = View.VISIBLE
            binding.durationLabel?.visibility = View.VISIBLE
            binding.infoLayout?.visibility = View.VISIBLE
            binding.overlay?.visibility = View.VISIBLE

            slideDown?.let {
                binding.rewindIcon.startAnimation(it)
                binding.divider?.startAnimation(it)
                binding.forwardIcon.startAnimation(it)
                binding.progressRow?.startAnimation(it)
                binding.pauseIcon?.startAnimation(it)
                binding.durationLabel?.startAnimation(it)
                binding.thumbnailFrame?.startAnimation(it)
            }
            if (isAutoHide) {
                mHandler.postDelayed({
                    isShowControl = false
                    setVideoControlVisibility(false, true)
                }, 3000)
            }
        } else {
            binding.divider?.visibility = View.GONE
            binding.progressRow?.visibility = View.GONE
            binding.forwardIcon?.visibility = View.GONE
            binding.rewindIcon?.visibility = View.GONE
            binding.sendIcon?.visibility = View.GONE
            binding.pauseIcon?.visibility = View.GONE
            binding.durationLabel?.visibility = View.GONE
            binding.thumbnailFrame?.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
            binding.overlay?.visibility = View.GONE

            slideUp?.let {
                binding.divider?.startAnimation(it)
                binding.progressRow?.startAnimation(it)
                binding.forwardIcon?.startAnimation(it)
                binding.rewindIcon?.startAnimation(it)
                binding.pauseIcon?.startAnimation(it)
                binding.durationLabel?.startAnimation(it)
                binding.thumbnailFrame?.startAnimation(it)
            }
        }
    }

    /**
     * Fills title, date, time and view count. The count label is singular at 1 or below: 0 gives
     * "0 view", 1 gives "1 view", 2 gives "2 views".
     */
    private fun setupEventInfo(eventTheaterInfo: TheaterPlaybackContentInfo) {
        binding.ratingText?.text = eventTheaterInfo.title
        eventTheaterInfo.liveDate?.let { liveDate ->
            binding.tagText?.text = DateTimeUtils.getNormalDateFormat(
                this,
                DateTimeUtils.formatDate(liveDate)
            )
        }
        eventTheaterInfo.liveAt?.let {
            binding.categoryText?.text = it
        }
        eventTheaterInfo.totalWatchTime?.toLong()?.let {
            binding.ownerText?.text = if (it > 1) "${toShortFormat(it)} views" else "${toShortFormat(it)} view"
        }
    }

    /**
     * Media items take both the date and the time of day from publishedAt; any other mediaType
     * uses liveDate and liveAt. The view-count label follows the same singular rule as
     * setupEventInfo.
     */
    private fun setupMediaInfo(mediaInfo: TimelineRecommendMediaModel) {
        binding.ratingText?.text = mediaInfo.title
        if (mediaInfo.mediaType == "media") {
            mediaInfo.publishedAt?.let {
                binding.tagText?.text = DateTimeUtils.getNormalDateFormat(this, DateTimeUtils.formatDate(it))
                binding.categoryText?.text = DateTimeUtils.getDayTime(this, it)
            }
        } else {
            mediaInfo.liveDate?.let {
                binding.tagText?.text = DateTimeUtils.getNormalDateFormat(this, DateTimeUtils.formatDate(it))
            }
            mediaInfo.liveAt?.let {
                binding.categoryText?.text = it
            }
        }
        mediaInfo.totalWatchTime?.toInt()?.let {
            binding.ownerText?.text = if (it > 1) "${toShortFormat(it)} views" else "${toShortFormat(it)} view"
        }
    }

    /**
     * Appends the cameras to the existing list instead of replacing it. The camera list and the
     * adapter created in initView are both unwrapped, so neither may be null here.
     */
    private fun setupTheaterLiveCamera(theaterWatchInfo: TheaterWatchInfo) {
        theaterWatchInfo.configuration?.let {
            mDelayChat = it.chatDelaySeconds ?: 15
        }
        val filterItemCameraWithoutThumbnail = theaterWatchInfo.watchCameraInfoList!!
        theaterCamera.addAll(filterItemCameraWithoutThumbnail)
        theaterLiveCameraAdapter!!.setItemList(theaterCamera)
    }

    /**
     * One second after the view is set up, rotation is handed back to the sensor, which undoes the
     * portrait lock that initView requested through requestScreenPortrait.
     */
    private fun setupTheaterVideoView() {
        LinearLayout(this).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        Handler().postDelayed({
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }, 1000)
    }

    /**
     * Fills the container and hides sendIcon. On tablets the player takes the full width at 16:9,
     * so a width of 1920 gives a height of 1080. On phones it takes the full display size.
     */
    private fun showFullscreenVideo() {
        isFullScreen = true
        chatAdapter?.setOrientation(isFullScreen)
        binding.sendIcon.visibility = View.GONE
        binding.playerContainer.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.playerContainer.requestLayout()
        binding.playerContainer.invalidate()
        val params = binding.player.layoutParams
        if (resources.getBoolean(BoolResources.isTablet)) {
            binding.replyPanel?.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.replyPanel.requestLayout()
            binding.replyPanel.invalidate()
            params.width = resources.displayMetrics.widthPixels
            // 16:9 player height on tablets
            params.height = resources.displayMetrics.widthPixels * 9 / 16
        } else {
            params.width = resources.displayMetrics.widthPixels
            params.height = resources.displayMetrics.heightPixels
        }
        binding.player.layoutParams = params
        binding.player.requestLayout()
        binding.player.invalidate()
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboardView does
     * on rotation.
     */
    private fun showKeyboardView() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Shows "Auto" in adaptive mode, otherwise the selected format's size text.
     */
    private fun showLiveQuality(isAuto: Boolean, quality: Format) {
        binding.durationLabel?.text = if (isAuto) "Auto" else quality.getSize()
    }
    private fun showLoadMoreAnimation() {
        binding.loadingAnimation?.visibility = View.VISIBLE
        binding.loadingAnimation?.playAnimation()
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }
    //endregion

    //region Video Player
    private fun showNormalVideo() {
        // Returns to the inline layout. On tablets the header goes back to wrap-content height.
        // The top bar is sized 16:9 from the screen width with integer division: a width of 1080
        // gives 1080 * 9 / 16 = 607.
        isFullScreen = false
        chatAdapter?.setOrientation(false)
        binding.fullscreenIcon.setImageResource(DrawableIds.icEnterFullscreen)
        if (isShowControl) binding.controlRow.setVisibility(View.GONE)
        binding.playerContainer.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.playerContainer.requestLayout()
        binding.playerContainer.invalidate()
        if (resources.getBoolean(BoolIds.isTablet)) {
            binding.headerPanel?.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.headerPanel.requestLayout()
            binding.headerPanel.invalidate()
        }

        val width = resources.displayMetrics.widthPixels
        // 16:9 video frame
        val height = width * 9 / 16
        binding.topBar.layoutParams.width = width
        binding.topBar.layoutParams.height = height
        binding.topBar.requestLayout()
        binding.topBar.invalidate()
    }

    private fun showProgress() {
        binding.speedRow.setVisibility(View.VISIBLE)
    }

    private fun showPlayIcon() {
        binding.captionIcon?.setImageResource(DrawableIds.icPlay)
    }

    private fun showPauseIcon() {
        binding.captionIcon?.setImageResource(DrawableIds.icPause)
    }

    /**
     * Marks the purchase flow so the next onStop keeps the position captured before the switch,
     * then opens the a-la-carte screen with the content id, type and key_in_playback set to true.
     */
    private fun showPurchaseDetail(contentId: Long, contentType: String?) {
        mIsFromPurchase = true
        var bundle = Bundle()
        bundle.putLong("key_event_theater_id", contentId)
        bundle.putString("key_content_type", contentType)
        bundle.putBoolean("key_in_playback", true)

        var intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }
    //endregion

    //region Comment
    private fun showReportFragment() {

        // Builds the report screen for the comment chosen by the last long press; an attached
        // instance, if any, is reused with the new arguments.
        var commentReportFragment = CommentReportFragment.newInstance(commentInfo)
        val mfragmentReport = supportFragmentManager.findFragmentByTag(CommentReportFragment::class.java.name)
        if (mfragmentReport != null) {
            mfragmentReport.setArguments(commentReportFragment.getArguments())
            commentReportFragment = mfragmentReport as CommentReportFragment
        }

        val mFragmentLauncher = FragmentLauncher(commentReportFragment)
        mFragmentLauncher.show(supportFragmentManager)
    }

    /**
     * The filter id from the event is zero-based: 0 selects currentId 1 (recent) and 1 selects
     * currentId 2 (own comments); a null id gives 1. All paging state is reset and a new adapter
     * replaces the old one before the first page and the total count are fetched again. The scroll
     * listener added in initService stays attached to the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentFilterSelected(event: CommentFilterSelectEvent) {
        currentId = event.filterId?.plus(1) ?: 1
        lastCommentId = -1
        isCanViewMoreComment = false
        totalComment = 0
        commentPosition = 0
        isKeyboardShowing = false
        loadMoreAmount = 5
        mLastCommentId = null
        isCommentLoading = false
        totalItemCount = 0
        binding.seekRow?.visible()
        binding.centerBar?.visible()
        binding.subtitleText?.text = filterCategoryList.get(currentId - 1).title

        mCommentAdapter = ExclusiveCommentAdapter(this, true, 1)
        mCommentAdapter!!.setOnLongClickListener(this)
        binding.playlist?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.playlist?.adapter = mCommentAdapter

        getPostComment()
        loadServiceV2()
    }

    /**
     * The event must carry isReport. true opens the report screen and false the delete
     * confirmation, both for the comment stored by the last long press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentOptionEvent(event: CommentOptionEvent) {
        if(event.isReport!!){
            showReportFragment()
        } else {
            onDeleteComment()
        }
    }
    //endregion

    //region Video Quality

    private fun showSelectVideoQualityDialog() {
        // Opens only once a current quality is known, passing the track groups and the auto flag;
        // an attached dialog instance is reused.
        val btnAnimate = BounceAnimationController()
        btnAnimate.playAnimation(binding.forwardIcon, 1.2f, 0, 250) {
            currentVideoQuality?.let { videoQuality ->
                var videoQualityDialog = VideoQualityDialog.newInstance(
                        videoQuality,
                        availableBitrate,
                        isAuto,
                        -1,
                        -1
                )
                val mfragment = supportFragmentManager.findFragmentByTag(VideoQualityDialog::class.java.name)
                if (mfragment != null) {
                    mfragment.setArguments(videoQualityDialog.getArguments())
                    videoQualityDialog = mfragment as VideoQualityDialog
                }

                val mFragmentLauncher = FragmentLauncher(videoQualityDialog)
                mFragmentLauncher.show(supportFragmentManager)
            }
        }
    }
    //endregion

    //region Watermark
    private fun startTimer() {
        // Example with base 30 s: if from and to are both 5, the delay is (5 + 30) * 1000 = 35000
        // ms; with from 5 and to 10, Random.nextInt excludes the upper bound, so the delay is 35
        // to 39 s. The first run (count 0) waits watermarkDisplayAfterSeconds, for example 10
        // gives 10000 ms. nextInt throws when to is below from, and mTimerCount must be non-null.
        if (watermarkCountDownTimer == null) {
            // The first watermark waits the configured delay; later ones wait the base interval plus a random part.
            val durationMillis: Int = if (mTimerCount!! > 0) {
                if ((mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!!
                                == mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsTo!!)
                ) {
                    (mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!!
                            + mWatermarkConfigInfo!!.watermarkIntervalBaseSeconds!!) * 1000
                } else {
                    (Random.nextInt(
                            mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!!,
                            mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsTo!!
                    )
                            + mWatermarkConfigInfo!!.watermarkIntervalBaseSeconds!!) * 1000
                }
            } else {
                mWatermarkConfigInfo!!.watermarkDisplayAfterSeconds!! * 1000
            }

            watermarkCountDownTimer = object : CountDownTimer(
                    durationMillis.toLong(),
                    1000
            ) {
                override fun onTick(l: Long) {}
                // Shows one of the four labels at random (0 to 3), refreshes their text, counts
                // the run, and starts the 10-second window; that window's onFinish calls
                // startTimer again.
                override fun onFinish() {
                    when (Random.nextInt(0, 4)) {
                        0 -> binding.remainingText?.visibility = View.VISIBLE
                        1 -> binding.elapsedText?.visibility = View.VISIBLE
                        2 -> binding.durationText?.visibility = View.VISIBLE
                        else -> binding.timeText?.visibility = View.VISIBLE
                    }
                    binding.remainingText?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    binding.elapsedText?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    binding.durationText?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    binding.timeText?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    mTimerCount = (mTimerCount!! + 1)
                    countDownTimer?.start()
                }
            }
                    .start()
        }
    }

    /**
     * Sets the heading by type, loads theater or media info, the recommendations, playback and the
     * comment total, then installs a fresh comment adapter with the load-more listener and fetches
     * the first page. It needs playerController from initValue, and it runs again after each
     * in-place switch.
     */
    override fun initService() {

        if (contentType == "media") {
            binding.viewsText?.text = "Recommended Video"
        } else {
            binding.viewsText?.text = "Recommended Playback"
        }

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

    /**
     * Builds a new player controller on the player view and wires its callbacks. It runs again
     * after every in-place content switch, each time replacing the previous controller.
     */
    override fun initValue() {

        playerController = TheaterPlaybackPlayerController(
            this,
            binding.player,
            "",
            false,
        )
        playerController.setEventListener(object : TheaterPlaybackPlayerController.LiveDataCallback {

            // Adaptive mode follows each new stream format and shows it. In manual mode, when the
            // first track group has at most one track, the quality reverts to auto and follows the
            // stream.
            override fun onBitrateChange(data: MediaLoadData) {
                if (isAuto) {
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality = data.trackFormat
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality?.let { playerController.setVideoQuality(it, isAuto) }
                    Log.i("bitrate", data.trackFormat.toString())
                    currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                } else if (1 >= availableBitrate[0].length) {
                    isAuto = true
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality = data.trackFormat
                    this@ScheduleTheaterPlaybackActivity.currentVideoQuality?.let { playerController.setVideoQuality(it, isAuto) }
                    Log.i("bitrate", data.trackFormat.toString())
                    currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                }
            }

            // Empty groups are ignored, so an earlier non-empty list survives a later empty
            // report.
            override fun onMultibitrateAvailable(group: TrackGroupArray) {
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

            // The first frame shows the pause icon and the controls, with a three-second
            // auto-hide.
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

            // Runs on every position report. It stores position and duration, replays when the
            // position equals the duration, re-checks displays, re-applies the watermark config,
            // and refreshes the seek bar and time labels.
            override fun onUpdate(pos: Long, deration: Long) {
                mCurrentPos = pos
                mDuration = deration

                if (pos == deration) {
                    playerController.replay()
                }

                val displayManager = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                val displays = displayManager.displays

                // Mirror check per update: when the config sets isAllowOnScreen to false, playback
                // goes through onNotAllowedSecondaryScreen; a null value counts as allowed.
                // Otherwise capture is allowed, the one-time alert is shown, watermark mode is set
                // and the analytics rule from checkMirrored is applied.
                if (displays.size > 1 && !UserManager.INSTANCE.isSecondaryScreenException()) {
                    if (mWatermarkConfigInfo?.isAllowOnScreen == false) {
                        onNotAllowedSecondaryScreen("Not allowed connecting to secondary screen")
                    } else {
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

                        if (UserManager.instance.isFirstTimeTheaterMirror()) {
                            var dialog: TheaterAlertFragmentDialog = TheaterAlertFragmentDialog.newInstance()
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
                    // Single display or excepted user: capture is blocked again, watermark mode is
                    // cleared and the watermark config is re-applied, which stops its timers. Both
                    // branches of the debug-setting check do the same.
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

                // The seek bar uses milliseconds cast to Int. RepeatPlayEvent is posted during the
                // last second: with a duration of 120000, every update at 119000 ms or later posts
                // it.
                if (!isUserSeeking) {
                    binding.seekBar?.max = deration.toInt()
                    binding.seekBar?.progress = pos.toInt()

                    binding.previousText?.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")

                    binding.nextText?.text = DateTime().withMillis(deration).toDateFormatUTC("HH:mm:ss")

                    if (pos >= (deration - 1000)) {
                        EventBus.getDefault().post(RepeatPlayEvent())
                    }
                } else {
                    binding.seekBar?.max = deration.toInt()
                    binding.seekBar?.progress = pos.toInt()

                    binding.previousText?.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")

                    binding.nextText?.text = DateTime().withMillis(deration).toDateFormatUTC("HH:mm:ss")

                    if (pos >= (deration - 1000)) {
                        EventBus.getDefault().post(RepeatPlayEvent())
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mockTestTheater(event: MockTestTheater) {
        // Overrides the stream on the current controller directly, without going through the
        // entitlement calls.
        isMockTheater = true
        // Only type 1 plays the sample stream; any other type clears the URL
        mockUrl = if (event.type == 1) {
            "http://d2zihajmogu5jn.cloudfront.net/bipbop-advanced/bipbop_16x9_variant.m3u8"
        } else {
            ""
        }
        playerController.setUrl(mockUrl)
    }

    /**
     * Sets the filter label, wires the panel, comment and seek-bar listeners, creates the SignalR
     * service, requests portrait, and attaches the recommended-items adapter. It routes the
     * control icons to onClick and creates the camera adapter. It must run before initValue only
     * for its field setup; the click handlers read playerController when they fire.
     */
    override fun initView() {
        setFilterCategory()

        binding.centerBar?.visible()
        binding.subtitleText?.text = filterCategoryList[currentId - 1].title
        // A playback state of 1 resumes; any other value pauses and hides the bar, thumbnail and
        // progress row. The post queued 100 ms earlier shows those three views again afterwards in
        // either case.
        binding.centerBar?.setOnClickListener {
            Handler().postDelayed({
                binding.centerBar?.visible()
                binding.thumbnailFrame?.visible()
                binding.progressRow?.visible()
            }, 100)

            binding.bodyRoot?.visible()
            binding.progressRow?.visible()

            if (playerController.playbackState == 1) {
                binding.btnChat?.gone()
                playerController.resume()
            } else {
                binding.btnChat?.gone()
                binding.centerBar?.gone()
                binding.thumbnailFrame?.gone()
                binding.progressRow?.gone()
                playerController.pause()
            }
        }

        commentLl.input?.addTextChangedListener(searchWatcher)
        commentLl.clearButton.setOnClickListener { onSendCommentClick(it) }
        // The filter picker opens only while no comment send is in progress, that is, while
        // speedRow is not visible.
        commentLl.icon?.setOnClickListener {
            binding.bodyRoot?.visible()
            if (binding.speedRow?.visibility != View.VISIBLE) {
                onFilterClick()
            }
        }

        binding.toolbarLayout?.setOnClickListener {
            binding.rootLayout?.gone()
            if (binding.webView?.visibility != View.VISIBLE) {
                binding.bodyRoot?.gone()
            }
        }
        binding.emojiIcon?.setOnClickListener {
            binding.webView?.visible()
            binding.bodyRoot?.gone()
            if (binding.webView?.visibility != View.VISIBLE) {
                binding.rootLayout?.visible()
            }
        }
        binding.dateText?.setTextColor(ContextCompat.getColor(this, ColorRes.labelText))
        binding.authorText?.setTextColor(ContextCompat.getColor(this, ColorRes.labelText))
        binding.titleLabel?.setTextColor(ContextCompat.getColor(this, ColorRes.labelText))
        binding.bufferText?.setTextColor(ContextCompat.getColor(this, ColorRes.labelText))

        signalRServicce = SignalRForDotNetCoreServiceTheater(this)

        requestScreenPortrait()

        binding.commentPanel.setOnClickListener { binding?.webView?.gone() }

        binding.menuIcon?.setOnClickListener {
            binding?.webView?.gone()
            binding?.rootLayout?.gone()
            if (binding.titleLabel?.visibility != View.VISIBLE) {
                binding.bodyRoot?.visible()
            } else {
                binding.bodyRoot?.gone()
            }
        }
        // These castRow and qualityRow listeners are replaced further down. A later
        // setOnClickListener overrides an earlier one, so castRow taps end up hiding only webView
        // and rootLayout.
        binding.castRow?.setOnClickListener {
            binding?.bodyRoot?.gone()
            binding?.webView?.gone()
            binding?.rootLayout?.gone()
        }

        binding.qualityRow?.setOnClickListener {
            binding?.webView?.gone()
            binding?.rootLayout?.gone()
            binding?.bodyRoot?.gone()
        }

        mtheaterPlaybackAdapter = TheaterPlaybackAdapter { info: TheaterRecommendedPlaybackInfo ->
            onRecommendedPlaybackClick(info)
        }
        binding?.commentList?.visibility = View.VISIBLE
        binding?.commentList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding?.commentList?.adapter = mtheaterPlaybackAdapter
        // The height is assigned twice and ends at 16:9 of the width: a width of 1080 gives 607.
        val imageWidth = resources.displayMetrics.widthPixels
        // 16:9 player height
        val imageHeight = resources.displayMetrics.widthPixels * 9 / 16
        binding.player.layoutParams.height = imageWidth
        binding.player.layoutParams.height = imageHeight

        // Each user-driven progress change seeks at once and shows the controls with auto-hide.
        // Programmatic updates from onUpdate pass fromUser false and do not seek.
        binding.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    playerController.seekTo(progress.toLong())

                    binding.elapsedText.text = DateTime().withMillis(progress.toLong()).toDateFormatUTC("HH:mm:ss")
                    isShowControl = true
                    setVideoControlVisibility(isShowControl, isAutoHide = true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
            }
        })

        binding.castRow?.setOnClickListener {
            binding?.webView?.gone()
            binding?.rootLayout?.gone()
        }
        binding.qualityRow?.setOnClickListener {
            binding?.webView?.gone()
            binding?.rootLayout?.gone()
            binding?.bodyRoot?.gone()
        }

        // These views share the activity's onClick, which tells them apart by identity.
        binding?.rewindIcon?.setOnClickListener(this)
        binding?.forwardIcon?.setOnClickListener(this)
        binding?.durationLabel?.setOnClickListener(this)
        binding?.sendIcon?.setOnClickListener(this)
        binding?.thumbnailFrame?.setOnClickListener(this)

        theaterLiveCameraAdapter = TheaterLiveCameraAdapter().apply {
            setOnClickListener(this@ScheduleTheaterPlaybackActivity)
        }

        setupTheaterVideoView()
    }

    /**
     * In fullscreen, back returns to portrait instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (isFullScreen) {
            requestScreenPortrait()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shows the loading dialog that the eligibility and purchase callbacks later dismiss.
     */
    override fun onBuyTicketButtonClick() {
        showLoadingDialog()
        onCheckCanPurchaseTheaterTicket()
    }

    /**
     * forwardIcon and durationLabel open the quality dialog, rewindIcon toggles orientation, and
     * thumbnailFrame closes the screen. Other views do nothing.
     */
    override fun onClick(view: View?) {
        if (view == binding.forwardIcon) {
            showSelectVideoQualityDialog()
        } else if (view == binding.durationLabel) {
            showSelectVideoQualityDialog()
        } else if (view == binding.rewindIcon) {
            onRotateClicked()
        } else if (view == binding.thumbnailFrame){
            finish()
        }
    }

    /**
     * Portrait gives the inline layout; any other orientation gives fullscreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showNormalVideo()
        } else {
            showFullscreenVideo()
        }
    }
    private var intentUserAgent: String? = null

    /**
     * Sets mIsChangeId so the first mirror check logs analytics, and prepares the 10-second
     * watermark window. It inflates the binding, then reads id, type, resume info, watermark
     * config and flag, user agent and URL from the intent. It registers the network receivers and
     * starts the orientation listener, then calls initView, initValue and initService in that
     * order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsChangeId = true
        mTimerCount = 0
        // Only its onFinish touches the binding, so creating it before the binding is inflated
        // does not reach the views early.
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
        binding = ActivityScheduleTheaterPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.eventTheaterId = intent.getLongExtra(KEY_THEATER_ID, 0L)
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)
        mLatestPlayInfo = intent.getParcelableExtra("latestseconds")
        mWatermarkConfigInfo = intent.getParcelableExtra("watermarkinfo")
        mIsWatermark = intent.getBooleanExtra(ScheduleTheaterAndStudioLiveActivity.IS_WATERMARK, false)
        initWatermark()

        setTransparentTextBlackStatusBar(true)
        window.statusBarColor = -0x1000000
        setUpNetworkConnectionReceiver()
        NetworkConnectionReceiver.register(this)
        isShowControl = false
        this.userAgent = intent.getStringExtra("userAgent")
        mUrl = intent.getStringExtra("url")
        // At display rotation 0 the comment bar follows the section flag, and the keyboard reopens
        // only when isLandscape was false and the input has text. At other rotations the bar and
        // keyboard are hidden. Without a pending toggle, auto-rotate on and the sensor near the
        // matching angle hand rotation to the user (SCREEN_ORIENTATION_USER). With a pending
        // toggle, isToggling stays true until the sensor reads portrait, 351 to 359 degrees.
        mOrienatationListener = (object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                Log.i("pzdtest", orientation.toString())
                when {
                    (this@ScheduleTheaterPlaybackActivity).window.windowManager.defaultDisplay.rotation == 0 -> {
                        if (this@ScheduleTheaterPlaybackActivity.mIsCommentSectionShow) {
                            commentLl.root?.visibility = View.VISIBLE
                            if (!isLandscape) {
                                if (commentLl.input?.text.toString().isNotEmpty()) {
                                    showKeyboardView()
                                }
                            }
                        } else {
                            commentLl.root?.visibility = View.GONE
                        }

                        if (!isToggling) {
                            if (this@ScheduleTheaterPlaybackActivity.isAutoRotatation() && checkScreenLandScape(
                                    orientation
                                )
                            ) {
                                this@ScheduleTheaterPlaybackActivity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        } else {
                            isToggling = !checkScreenLandScape(orientation)
                        }
                        isLandscape = true
                    }
                    else -> {
                        commentLl.root?.visibility = View.GONE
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

            // Open interval test: 90 matches 81 to 99, and 80 or 100 do not.
            private fun checkScreen(orientation: Int, landScape: Int): Boolean {
                return (orientation > landScape - 10 && orientation < landScape + 10)
            }

            // Compares against portrait (360), so only readings 351 to 359 pass; a reading of 0 to
            // 9 does not count as portrait.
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

    /**
     * Stops the player, removes both network registrations, disconnects and destroys SignalR, and
     * cancels the chat poll timer, the orientation listener and both watermark timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerController.stop { }
        releaseNetworkConnectionReceiver()
        NetworkConnectionReceiver.unRegister(this)
        signalRServicce.disConnectService { }
        signalRServicce.onDestroy()
        mTimer?.cancel()
        mOrienatationListener?.disable()
        watermarkCountDownTimer?.cancel()
        watermarkCountDownTimer = null
        countDownTimer?.cancel()
        countDownTimer = null

    }
    /**
     * Stores the row and comment for the report and delete flows. The signed-in user's own comment
     * records its gift total and opens the options with own set to true. Another user's comment
     * opens them with false, unless the commenter's memberId matches an entry in memberList, in
     * which case no dialog opens. It always returns true, which consumes the long press.
     */
    override fun onLongClick(
        view: View?,
        position: Int,
        commentInfo: CommentViewModel,
        statsInfo: UserCommentStatsInfo
    ): Boolean {
        commentPosition = position
        this.commentInfo = commentInfo
        val isMemberId = UserManager.INSTANCE.memberList?.firstOrNull {
            it.id == commentInfo.commenterInfo?.memberId
        } != null

        if (UserManager.INSTANCE.profile?.id == commentInfo.commenterInfo?.userId) {
            myTotalGift = statsInfo.totalGifts ?: 0
            CommentOptionDialog(this).show(true) { _, _ -> }
        } else {
            if (!isMemberId) {
                CommentOptionDialog(this).show(false) { _, _ -> }
            }
        }
        return true
    }

    /**
     * Reconnects SignalR only when it reports itself disconnected.
     */
    override fun onNetworkConnected() {
        if (!signalRServicce.isConnected()) {
            signalRServicce.reconnect()
        }
    }

    /**
     * Handles only events marked inPlayback whose content id is not -1. The current position is
     * captured in seconds before the switch (a pause position of 125400 ms gives 125), so the save
     * inside the entitlement call stores where the viewer left off. The same id is passed as both
     * content id and new id, and other content types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterPlaybackEvent) {
        if (event.inPlayback) {
            if (event.contentId != null && event.contentId!!.toInt() != -1) {
                val contentId: Long? = event.contentId?.toLong()
                if (contentId != null) {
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

    /**
     * Re-applies the stable, fullscreen-layout and sticky-immersive flags on every resume;
     * onSelectedQuality applies them again after a quality pick.
     */
    override fun onResume() {
        super.onResume()
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Position -1 selects adaptive mode. Any other position selects a fixed quality, which reaches
     * the player when leaving auto mode or when it differs from the current one; picking the
     * current fixed quality again skips the player call. The label updates in every case.
     */
    override fun onSelectedQuality(quality: Format, position: Int) {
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

    /**
     * Playback resumes each time the activity becomes visible and pauses in onStop.
     */
    override fun onStart() {
        super.onStart()
        playerController.resume()
    }

    /**
     * Pauses and captures the position in seconds unless a purchase screen was opened from here,
     * then saves it by content type; eventTheaterId is unwrapped. The purchase flag is cleared
     * afterwards, so the next stop captures the position again.
     */
    override fun onStop() {
        super.onStop()
        playerController.pause()
        if (mIsFromPurchase == false) {
            mLatestPosition = (playerController.pausePosition / 1000).toInt()
        }
        if (this.contentType == "media") {
            ClientService.getInstance().realUserAPI.saveMediaPlayTime(
                this.userId,
                this.eventTheaterId!!,
                this.mLatestPosition ?: 0,
                SaveMediaPlayTimeListener()
            )
        } else if (this.contentType == "theater") {
            ClientService.getInstance().realUserAPI.savePlaybackPlayTime(
                this.userId,
                this.eventTheaterId!!,
                this.mLatestPosition ?: 0,
                SavePlaybackPlayTimeListener()
            )
        }
        mIsFromPurchase = false
    }

    /**
     * Only shows a short toast; it starts no subscription request.
     */
    override fun onSubscribeButtonClick() {
        Toast.makeText(this, "Subscribe", Toast.LENGTH_SHORT).show()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUserProfile(event: OpenUserProfileLive) {
        // Opens the chat profile for the event's user, reusing an attached instance with the new
        // arguments. Events without chat info are ignored.
        val chatModelInfo = event.mChatModelInfo
        chatModelInfo?.let {
            var chatProfileFragment =
                ChatProfileFragment.newInstance(chatModelInfo, 1)

            //Prevent overlay Fragment
            val fragmentChatProfile =
                supportFragmentManager.findFragmentByTag(ChatProfileFragment::class.java.name)
            if (fragmentChatProfile != null) {
                fragmentChatProfile.arguments = chatProfileFragment.arguments
                chatProfileFragment = fragmentChatProfile as ChatProfileFragment
            }

            val fragmentLauncher = FragmentLauncher(chatProfileFragment)
            fragmentLauncher.show(supportFragmentManager)
        }
    }

    enum class Cameras(val index: Int) {
        LEFT(0),
        CENTER(1),
        RIGHT(2)
    }

    override fun onNetworkDisConnect() {
    }

    override fun onItemClicked(position: Int) {
    }

    // currentId 1 loads the recent comments, 2 loads the user's own comments
    private fun getPostComment(callback: CommentPageCallback) {
        // The brand-app flag picks which callback class parses the response; the request itself is
        // the same. A currentId other than 1 or 2 sends nothing, so the callback never runs. Each
        // request asks for loadMoreAmount items after mLastCommentId, where null means the first
        // page.
        if(AppInfoUtils.getInstance().IS_BRAND_APP){
            when (currentId) {
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getRecentlyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                RecentlyCommentCallback(callback, this)
                        ))
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getMyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                MyCommentCallback(callback, this)
                        ))
                }
            }
        }else{
            when (currentId) {
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getRecentlyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                RecentlyCommentNonBrandCallback(callback, this)
                        ))
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().getRealUserAPI()
                            .getMyComment(
                                UserManager.getInstance().profile?.id ?: -1,
                                eventTheaterId ?: -1,
                                loadMoreAmount,
                                mLastCommentId,
                                MyCommentNonBrandCallback(callback, this)
                        ))
                }
            }
        }

    }

    private fun setupSendMessageButton() {

    }

    private fun loadTheaterComments() {

    }

    enum class ContentType(val index: Int) {
        THEATER_PLAYBACK(0), // Theater
        MEDIA(1)
    }
}
