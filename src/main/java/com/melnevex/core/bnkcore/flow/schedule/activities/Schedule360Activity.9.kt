package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding4
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CommentFilterSelectEvent
import com.melnevex.core.bnkcore.event.CommentOptionEvent
import com.melnevex.core.bnkcore.event.RepeatPlayEvent
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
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
import com.melnevex.core.bnkcore.utils.extensions.visible
import player.BitrateChangeData
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class Schedule360Activity : BaseActivity(), View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener,
        NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener,
        OnLongClickComment {

    private lateinit var binding: ListItemBinding4

    lateinit var showLikeController: ShowLikeController

    private var contentType: String? = null

    private lateinit var playerController: TheaterPlaybackPlayerController

    private var currentVideoQuality: Format? = null
    private var isAuto = false
    private var availableBitrate: TrackGroupArray = TrackGroupArray()

    private var mCommentAdapter: ExclusiveCommentAdapter? = null
    private var mLastCommentId: Long? = null
    private var isCommentLoading = false
    private var isCanViewMoreComment = false
    private var totalComment: Int = 0
    private var lastCommentId: Int = 0
    private var totalItemCount: Int = 0
    private var loadMoreAmount: Int = 0
    private var commentPosition: Int? = null
    private var currentId: Int = 0
    private var isKeyboardShowing = false

    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()

    private var isShowControl: Boolean = false
    private var isUserSeeking: Boolean = false

    private var mCurrentPos: Long? = null
    private var mDuration: Long? = null
    private var mIsChangeId: Boolean = false

    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var mIsWatermark: Boolean? = null
    private var mIsMirroredTrackStatus: Boolean = false

    // Loads more comments once the list is scrolled to its end
    private val loadMoreListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            totalItemCount = layoutManager.itemCount
            // isCommentLoading blocks repeated requests while scrolling continues at the end. With
            // an empty list, itemCount is 0 and the last visible position is -1, which still meets
            // the threshold.
            if (!isCommentLoading && isCanViewMoreComment
                    && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
                getPostComment()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentFilterSelected(event: CommentFilterSelectEvent) {
        this@Schedule360Activity.currentId = if (event.filterId != null) event.filterId!! + 1 else 0 + 1
        // Paging state is reset before the new adapter is attached, so the first request for the
        // new filter starts from scratch.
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
        binding.subtitleText?.text = filterCategoryList[currentId - 1].title
        // A fresh adapter drops the comments of the previous filter.
        mCommentAdapter = ExclusiveCommentAdapter(context = this, isCompactMode = true, idMediaAsset =  1).also {
            it.setOnLongClickListener(this)
        }

        binding.listView?.layoutManager = LinearLayoutManager(this@Schedule360Activity, RecyclerView.VERTICAL, false)
        binding.listView?.adapter = mCommentAdapter
        getPostComment()
        loadServiceV2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentOptionEvent(event: CommentOptionEvent) {
        // A null isReport throws here.
        if (event.isReport!!) {
            showReportFragment()
        } else {
            onDeleteComment()
        }
    }

    /**
     * When get360netUsage is set, this returns 0, the same as having no network. Wi-Fi is checked
     * first, so a network with both Wi-Fi and cellular reports 2. VPN is reported only when
     * neither is present.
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
     * Upright and upside-down rotations map to 1, sideways ones to 2. The nullable return is never
     * null.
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

    override fun initService() {
        if (contentType == "media")
            onLoadMediaInfo()
        onLoadEventPlaybackList()
        onLoadTheaterPlayback()
        loadServiceV2()
        mCommentAdapter = ExclusiveCommentAdapter(context = this, isCompactMode = true, idMediaAsset =  1).also {
            it.setOnLongClickListener(this)
        }

        binding.listView?.layoutManager = LinearLayoutManager(this@Schedule360Activity, RecyclerView.VERTICAL, false)
        // The scroll listener is added only here. commentFilterSelected swaps the adapter and
        // layout manager but not the listener, so it stays attached exactly once.
        binding.listView?.addOnScrollListener(loadMoreListener)
        binding.listView?.adapter = mCommentAdapter
        getPostComment()
    }

    override fun initValue() {
        playerController = TheaterPlaybackPlayerController(this, binding.videoView360, "", true)
        playerController.setEventListener(object : TheaterPlaybackPlayerController.LiveDataCallback {
            override fun onBitrateChange(data: BitrateChangeData) {
                // In fixed-quality mode, the player switches to auto only when the first track
                // group has at most one track. Once auto is on, every bitrate change from the
                // player is applied and shown.
                if (!isAuto) {
                    if (this@Schedule360Activity.availableBitrate.get(0).length <= 1) {
                        this@Schedule360Activity.isAuto = true
                        this@Schedule360Activity.currentVideoQuality = data.format
                        currentVideoQuality?.let {
                            playerController.setVideoQuality(it, isAuto)
                        }
                        Log.i("bitrate", "${data.format}")
                        currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                    }
                } else {
                    currentVideoQuality = data.format
                    currentVideoQuality?.let {
                        playerController.setVideoQuality(it, isAuto)
                    }
                    Log.i("bitrate", "${data.format}")
                    currentVideoQuality?.let { showLiveQuality(isAuto, it) }
                }
            }

            override fun onMultibitrateAvailable(group: TrackGroupArray) {
                // An empty group keeps the previously known tracks rather than replacing them.
                if (!group.isEmpty())
                    this@Schedule360Activity.availableBitrate = group
                Log.i("bitrate", "BitrateAvailable ${availableBitrate.get(0).length}")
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
                // The replay starts only when the position equals the duration exactly.
                if(pos == deration){
                    playerController.replay()
                }

                val mDisplayManager = applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                val displayArray =  mDisplayManager.displays.size
                // With more than one display, the screen is being mirrored. If the watermark
                // config is not loaded yet, `null == false` is false, so mirroring is allowed with
                // a watermark instead of blocked.
                if(displayArray > 1 && !UserManager.INSTANCE.isSecondaryScreenException()){
                    if (mWatermarkConfigInfo?.isAllowOnScreen() == false) {
                        onNotAllowedSecondaryScreen("Not allowed connecting to secondary screen")
                    } else {
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        if(UserManager.getInstance().isFirstTimeTheaterMirror()) {
                            // Reuse an already added alert dialog if there is one
                            var dialog = TheaterAlertFragmentDialog.newInstance()
                            val fragment: Fragment? = this@Schedule360Activity.supportFragmentManager
                                .findFragmentByTag(TheaterAlertFragmentDialog::class.java.name)
                            if (fragment != null) {
                                // The existing dialog under this tag is reused with fresh
                                // arguments, so a second copy is not stacked on each update.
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

                        // "watch_media" is tracked when the watermark state differs from
                        // mIsMirroredTrackStatus, or when mIsChangeId is set. Because this runs on
                        // every update, tracking repeats for as long as either condition holds.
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
                        initWatermark()
                    }
                } else {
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
                            onTrackFirebase("watch_media", true)
                        }
                    } else {
                        if(mIsChangeId){
                            if (contentType == "media") {
                                onTrackFirebase("watch_media", true)
                            }
                        }

                    }
                }

                if (!isUserSeeking) {
                    // Millisecond values are narrowed to Int, which wraps past Int.MAX_VALUE
                    // (about 24.8 days).
                    binding.seekBar?.max = deration.toInt()
                    binding.seekBar?.progress = pos.toInt()
                    // UTC formatting turns a millisecond offset into clock time without a
                    // time-zone shift. For example, 90500 shows as 00:01:30. Hours wrap after 24.
                    binding.errorText?.text = DateTime().withMillis(pos).toDateFormatUTC("HH:mm:ss")
                    binding.hintText?.text = DateTime().withMillis(deration).toDateFormatUTC("HH:mm:ss")

                    // This fires on every update in the last second. With a duration of 60000, it
                    // fires from 59000 on, and it is skipped while the user is seeking.
                    if (pos >= deration - 1000) { // 1 sec ( 1000 = 1 sec)
                        EventBus.getDefault().post(RepeatPlayEvent())
                    }
                }
            }
        })


    }

}
