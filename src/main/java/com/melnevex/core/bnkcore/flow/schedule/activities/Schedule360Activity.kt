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
import app.ui.binding.ListItemBinding4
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
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import java.util.Timer
import java.util.TimerTask

class Schedule360Activity : BaseActivity(),
        View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener,
        TheaterLiveCameraAdapter.OnItemClickListener,
        NetworkConnectionReceiver.OnConnectionListener,
        TheaterSubscribeDialogFragment.OnClickListener,
        OnLongClickComment {

    private lateinit var binding: ListItemBinding4
    private var contentType: String? = null
    private var mUrl: String? = null
    private var userAgent: String? = null
    private var detailInfo: ScheduleEvent? = null
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var mLatestPlayInfo: LatestPlayInfo? = null
    private var mStudioVideoTheater: Any? = null
    private var mTheaterId: Long? = null
    private var mTheaterWatchInfo: TheaterWatchInfo? = null

    private val rightLandscape: Int = 90
    private val leftLandscape: Int = 270
    private var portrait: Int = 360
    private var theaterCamera = ArrayList<TheaterWatchCameraInfo>()
    private var maxWidthRes: Int? = 0
    private var maxHeightRes: Int? = 0
    private var isLandscape = true
    private var isFullScreen = false
    private var currentVideoQuality: Format? = null
    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null
    private var mCurrentPos: Long? = null
    private var mRandomShowTime: Long? = null
    private var mDuration: Long? = null
    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null
    private var isCanSendMessage = false
    private var isCanViewMoreComment = false
    private val messageFetching = FetchMessageController()
    private var networkReceiver = NetworkConnectionReceiver()
    private var mockUrl = ""
    private var mDelayChat: Long? = 0
    private var chatMessage = ""
    /**
     * Read on first access. mUserId below is read when the activity is constructed. Both are -1
     * when there is no profile.
     */
    val userId: Long by lazy { UserManager.instance.profile?.id ?: -1 }
    private var isCanWatchTheater = false
    private var isMockTheater = false
    private var isLockLandscape: Boolean? = false

    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private var chatAdapter: TheaterChatAdapter? = null
    private lateinit var upVoteController: UpvoteViewController
    lateinit var showLikeController: ShowLikeController
    private lateinit var playerController: TheaterPlaybackPlayerController
    private val mHandler: Handler by lazy { Handler() }
    private var mUserId: Long = UserManager.instance.profile?.id ?: -1
    private lateinit var normalVideoParam: ViewGroup.LayoutParams
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null


    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater
    private var timerTask: TimerTask? = null
    private var slideUp: Animation? = null
    private var slideDown: Animation? = null
    /**
     * Stays EMPTY until track groups are assigned.
     */
    private var availableBitrate: TrackGroupArray = TrackGroupArray.EMPTY
    private var mLatestPosition: Int? = null
    private var countDownTimer: CountDownTimer? = null
    private var mTimer: Timer? = null
    private var adapterPosition = 0

    private var eventTheaterId: Long? = null
    private var eventTheaterInfo: TheaterPlaybackContentInfo? = null

    private var mCommentAdapter: ExclusiveCommentAdapter? = null
    private var mOrienatationListener: OrientationEventListener? = null


    private var commentInfo: CommentViewModel? = null

    private var totalComment: Int = 0
    private var isCommentLoading: Boolean = false

    private var totalItemCount = 0
    private var mLastCommentId: Long? = null


    private var mIsMirroredTrackStatus: Boolean = false

    /**
     * Copies isLockLandscape's initial value, false. Later changes to isLockLandscape are not
     * reflected here. This must stay declared after isLockLandscape so that value is available.
     */
    private var mIsWatermark: Boolean? = isLockLandscape
    private var mIsChangeId: Boolean = false
    private var milliSecLeft: Long? = null
    /**
     * Same as mIsWatermark: starts as false and is independent of isLockLandscape afterwards.
     */
    private var mIsFromPurchase: Boolean? = isLockLandscape
    private var isShowControl = false
    private var isToggling = false

    private var mIsCommentSectionShow = false


    private var isUserSeeking = false


    private var isAuto = true
    private var myTotalGift: Long = 0
    private var watermarkCountDownTimer: CountDownTimer? = null
    private var mTimerCount: Int? = null

    /**
     * Fetches the next page only once the list can no longer scroll down and no fetch is running.
     * isCommentLoading blocks repeat calls from further scroll events while a request is in
     * flight.
     */
    private val loadMoreListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!recyclerView.canScrollVertically(1) && !isCommentLoading) {
                isCommentLoading = true
                getPostComment { _, info: UserCommentInfo ->
                    var itemList = ""
                    // Builds a comma-separated id list with a trailing comma. For example, ids 4
                    // and 7 give "4,7,".
                    info.displayItemBy!!.forEach { id ->
                        itemList += "$id,"
                    }

                    if (info.commentStats!!.isNotEmpty()) {
                        loadCommentContentStats(itemList) { stateList ->
                            val itemStats: MutableList<CommentViewModel> = mutableListOf()
                            info.commentStats!!.forEach { item ->
                                val state = stateList.find {
                                    it.id == item.id
                                }
                                // Every comment must have a matching entry in stateList. A missing
                                // one makes this throw.
                                itemStats.add(state!!)
                            }

                            // itemStats is built in commentStats order, so the adapter receives
                            // both lists index-aligned.
                            mCommentAdapter?.addCommentInfo(info.commentStats!!, itemStats)
                            totalItemCount += info.commentStats?.size ?: 0
                            isCommentLoading = false
                            // Keeps the id of the last comment in this page, or -1 if it has no
                            // id.
                            mLastCommentId = info.commentStats?.let { info.commentStats?.get(it.size - 1) }?.id
                                    ?: -1
                        }
                    }

                }
                // Runs as soon as the request starts, without waiting for its callback.
                showLoadMoreAnimation()
            }
        }
    }

    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Send is enabled only while the input holds at least one character.
            commentLL.sendView?.isEnabled = (s != null && s.length > 0)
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
     * Chooses watermark versus FLAG_SECURE from the number of attached displays. It also records a
     * "watch_media" event when the watermark state differs from mIsMirroredTrackStatus, or when
     * mIsChangeId is set for media content.
     */
    private fun checkMirrored() {
        val displayManager =
                applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val screenCount = displayManager.displays.size
        // More than one display means the screen is being mirrored
        if (screenCount > 1) {
            // A secondary-screen exception is treated like a single display: watermark off and
            // FLAG_SECURE set.
            if (!UserManager.INSTANCE.isSecondaryScreenException()) {
                mIsWatermark = true
                // FLAG_SECURE is cleared so content can reach the extra display, with the
                // watermark shown in its place.
                window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                // The alert appears only while isFirstTimeTheaterMirror is true.
                // setTheaterMirror(true) is called right after showing it.
                if (UserManager.instance.isFirstTimeTheaterMirror) {
                    var fragment = TheaterAlertFragmentDialog.newInstance()

                    // An existing dialog under the class-name tag is reused and given the new
                    // instance's arguments, so the same dialog is shown again rather than a second
                    // instance.
                    val con = supportFragmentManager.findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                    con?.let {
                        it.arguments = fragment.arguments
                        fragment = it as TheaterAlertFragmentDialog
                    }
                    FragmentLauncher(fragment).show(supportFragmentManager)
                    UserManager.instance.setTheaterMirror(true)
                }
                // In this branch a state change is tracked for any contentType. The other branches
                // track only MEDIA_TYPE_MEDIA.
                if (mIsMirroredTrackStatus != mIsWatermark) {
                    onTrackFirebase("watch_media", true)
                } else {
                    if (mIsChangeId && contentType == MEDIA_TYPE_MEDIA) {
                        onTrackFirebase("watch_media", true)
                    }
                }
            } else {
                mIsWatermark = false
                // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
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

    private fun commentSuccess() {
        commentLL.commentInput?.text?.clear()
        commentLL.commentInput?.clearFocus()
    }

    companion object {
        const val MEDIA_TYPE_MEDIA = "media"

        const val MEDIA_TYPE_THEATER_PLAYBACK = "theater"

        val INFO = "info"

        val KEY_THEATER_ID = "key_theater_id"
        val KEY_CONTENT_TYPE = "key_theater_type"
        val IS_WATERMARK = "is_watermark"

        /**
         * This is shared by all instances. An unqualified userAgent inside the class resolves to
         * the instance property, not this one.
         */
        var userAgent: String? = null
    }

}
