package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PlayerBinding2
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.profile.fragment.TheaterAlertFragmentDialog
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterPlaybackAdapter
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreServiceTheater
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.visible
import okhttp3.ResponseBody
import java.util.Timer
import java.util.TimerTask

@Suppress(
    "SpellCheckingInspection", "MemberVisibilityCanBePrivate", "PropertyName", "PrivatePropertyName",
    "FunctionName", "LocalVariableName", "UNUSED_VARIABLE", "NothingToInline", "OVERRIDE_DEPRECATION",
    "LocalVariableName", "DeprecatedCallableAddReplaceWith", "UNUSED_VALUE", "USELESS_CAST", "USELESS_IS_CHECK",
    "UnnecessaryVariable", "NON_EXHAUSTIVE_WHEN_STATEMENT", "UNUSED_EXPRESSION"
)
class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener, NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {
    /**
     * This is -1 when no profile is signed in. It is read once on first use, unlike mUserId, which
     * is read when the activity is constructed.
     */
    private val userId: Long by lazy {
        val user = UserManager.getInstance().profile
        user?.id ?: -1L
    }

    /**
     * The string keys below are used as argument names. The MEDIA_TYPE values are compared against
     * contentType.
     */
    companion object {
        val INFO = "info"

        val KEY_THEATER_ID = "key_theater_id"

        val KEY_CONTENT_TYPE = "key_theater_type"

        val IS_WATERMARK = "is_watermark"

        const val MEDIA_TYPE_THEATER_PLAYBACK = "theater"

        const val MEDIA_TYPE_MEDIA = "media"

        var userAgent: String? = null

    }

    var contentType: String? = null

    private var mTheaterId: Long? = null

    /**
     * checkMirrored overwrites this. It is true only while mirrored to another display without the
     * exception.
     */
    private var mIsWatermark: Boolean? = false

    private var mIsFromPurchase: Boolean? = false

    private var portrait = 360

    private val leftLandscape = 270

    private val rightLandscape = 90

    /**
     * This is created on first access and bound to the looper of the thread that first reads it.
     */
    private val mHandler by lazy {
        Handler()
    }

    private lateinit var normalVideoParam: ViewGroup.LayoutParams

    private var isFullScreen: Boolean = false

    private var isLandscape: Boolean = true

    private var isShowControl: Boolean = false

    private var isKeyboardShowing: Boolean = false

    private var adapterPosition: Int = 0

    private var currentVideoQuality: Format? = null

    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null

    private var theaterCamera: ArrayList<TheaterWatchCameraInfo> = ArrayList()

    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null

    private lateinit var upVoteController: UpvoteViewController

    /**
     * It starts empty, so no bitrate choices exist until tracks are reported.
     */
    private var availableBitrate: TrackGroupArray = TrackGroupArray.EMPTY

    lateinit var showLikeController: ShowLikeController

    lateinit var playerController: TheaterPlaybackPlayerController

    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>

    private val messageFetching: FetchMessageController = FetchMessageController()

    private var chatAdapter: TheaterChatAdapter? = null

    private var isAuto: Boolean = true

    private var mTimer: Timer? = null

    private var timerTask: TimerTask? = null

    private var networkReceiver: NetworkConnectionReceiver = NetworkConnectionReceiver()

    private var countDownTimer: CountDownTimer? = null

    private var watermarkCountDownTimer: CountDownTimer? = null

    private var milliSecLeft: Long? = null

    private var mRandomShowTime: Long? = null

    private var mCurrentPos: Long? = null

    private var mTheaterWatchInfo: TheaterWatchInfo? = null

    private var mStudioVideoTheater: Any? = null

    private var mDuration: Long? = null

    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater

    private var eventTheaterId: Long? = null

    private var isCanWatchTheater: Boolean = false

    private var isMockTheater: Boolean = false

    private var mockUrl: String = ""

    private var mDelayChat: Long? = 0

    private var chatMessage: String = ""

    private var myTotalGift: Long = 0L

    private var userAgent: String? = null

    private var isCanSendMessage: Boolean = false

    private var mIsMirroredTrackStatus: Boolean = false

    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null

    private var slideUp: Animation? = null

    private var slideDown: Animation? = null

    private var mOrienatationListener: OrientationEventListener? = null

    private var mUserId: Long = UserManager.getInstance().profile?.id ?: -1L

    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null

    private var eventTheaterInfo: TheaterPlaybackContentInfo? = null

    private var detailInfo: ScheduleEvent? = null

    private var isCanViewMoreComment: Boolean = false

    private var isUserSeeking: Boolean = false

    private var isToggling = false

    private var mIsCommentSectionShow: Boolean = false

    private var mCommentAdapter: ExclusiveCommentAdapter? = null

    var mLatestPosition: Int? = null


    private fun checkMirrored() {
        val dm: DisplayManager = (applicationContext.getSystemService(Context.DISPLAY_SERVICE)) as DisplayManager

        // More than one display counts as mirroring unless the user has the secondary-screen
        // exception. A single display always takes the secure path below.
        if (dm.displays.size > 1) {
            if (!UserManager.INSTANCE.isSecondaryScreenException()) {
                // Mirrored to another display: allow capture and show the watermark instead
                mIsWatermark = true

                this.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

                if (UserManager.getInstance().isFirstTimeTheaterMirror) {
                    var fragment = TheaterAlertFragmentDialog.newInstance()
                    // If a dialog with this tag already exists, it is reused with the new
                    // arguments, so a second copy is not stacked on top.
                    var prev =
                        supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                    if (prev != null) {
                        prev.setArguments(fragment.arguments)
                        fragment = prev as TheaterAlertFragmentDialog
                    }
                    FragmentLauncher(fragment).show(supportFragmentManager)


                    // The flag is set once the alert is shown, so later mirrors on this account
                    // skip it.
                    UserManager.getInstance().setTheaterMirror(true)
                }

                // The mirror event is tracked only when mIsWatermark differs from
                // mIsMirroredTrackStatus, or when mIsChangeId is set. This keeps an unchanged
                // state on the same content from being logged again.
                if (mIsMirroredTrackStatus != mIsWatermark) {
                    // Any contentType other than MEDIA_TYPE_MEDIA, including null, is tracked as a
                    // theater live watch.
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
                // Returning here keeps FLAG_SECURE cleared while mirrored. Without it, the capture
                // block below would be applied again.
                return
            }
        }
        mIsWatermark = false

        // Block screen capture
        this.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // This uses the same tracking rule as the mirrored branch, but reports false for
        // mirroring.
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

    private lateinit var binding: PlayerBinding2

    private var mTimerCount: Int? = null

    private fun deleteMyComment(dialog: Iam48SweetAlertDialog?) {
        val realUserAPI =
            ClientService.getInstance().realUserAPI

        // A missing commenter or comment id is sent as -1.
        realUserAPI.deleteComment(userId = commentInfo?.commenterInfo?.userId?:-1L,rootCommentId = commentInfo?.id?:-1L,requestListener = object :
            IRequestListener<ResponseBody> {
            override fun onComplete(result: ResponseBody) {
                mCommentAdapter?.deleteMyComment(commentPosition)
                totalExComment = totalExComment?.minus(1)

                // The `!!` throws if totalExComment is null. Counts of 0 and 1 take the singular
                // label, e.g. 1 gives "1 Comment" and 2 gives "2 Comments".
                if (totalExComment!! < 2) {
                    binding.titleText?.text = "${totalExComment.toString()} Comment"
                } else {
                    binding.titleText?.text = "${totalExComment.toString()} Comments"
                }

                // When the last exclusive comment is deleted, the volume row is shown again.
                if (totalExComment == 0) {
                    binding.volumeRow?.visible()
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
            }

        })
    }


    private fun commentSuccess() {
        // After a successful post, the input is emptied and loses focus. The text change also
        // disables the send button through searchWatcher.
        getCommentLl().commentInput?.text?.clear()
        getCommentLl().commentInput?.clearFocus()
    }

    private var totalComment: Int = 0

    private var totalItemCount: Int = 0

    private var currentId: Int = 1

    private var loadMoreAmount = 5

    var isCommentLoading = false

    private var mLastCommentId: Long? = null

    private val loadMoreListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // This fires only when the list cannot scroll further down, meaning the bottom has
            // been reached.
            if (!recyclerView.canScrollVertically(1)) {
                // isCommentLoading stops repeated bottom hits from starting overlapping page
                // requests.
                if (!isCommentLoading) {
                    isCommentLoading = true
                    getPostComment { success, resultCommentList ->
                        var items = ""

                        // The ids are joined with a trailing comma, e.g. ids 4 and 7 give "4,7,".
                        resultCommentList.displayItemBy!!.forEach {
                            items += "${it},"
                        }

                        if (resultCommentList.commentStats!!.isNotEmpty()) {
                            loadCommentContentStats(items) { comments ->
                                val commentConverter: MutableList<CommentViewModel> = mutableListOf()

                                // Converted comments follow the order of commentStats, not the
                                // order of the content response. The `!!` throws if any stat id
                                // has no matching comment.
                                resultCommentList.commentStats!!.forEach { commentInfo ->
                                    commentConverter.add(comments.firstOrNull { it.id == commentInfo.id }!!)
                                }

                                mCommentAdapter?.addCommentInfo(
                                    resultCommentList.commentStats!!,
                                    commentConverter
                                )

                                // This keeps a running total of loaded items across pages, e.g.
                                // pages of 5 and 3 give 8.
                                totalItemCount+= resultCommentList.commentStats?.size?:0
                                isCommentLoading = false
                                // The id of the page's last item becomes the cursor for the next
                                // page. It is -1 when commentStats is null.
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

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(text: Editable?) {
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // The send button is enabled only while the input holds at least one character.
            getCommentLl().sendButton?.isEnabled = (!text.isNullOrEmpty() && text!!.isNotEmpty())
        }
    }

    private var filterCategoryList: ArrayList<CommentFilterInfo> = arrayListOf()

    /**
     * It is nullable, but deleteMyComment dereferences it with `!!`.
     */
    private var totalExComment :Int? = 0

    private var commentInfo: CommentViewModel? = null

    private var commentPosition: Int? = 0

    /**
     * This is separate from mLastCommentId, which holds the paging cursor.
     */
    private var lastCommentId = -1
}
