package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.MockTestTheater
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.fragments.GiftTheaterFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterPlaybackAdapter
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreServiceTheater
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.ListItemBinding4
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import app.res.ColorRes

class Schedule360Activity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance and outlives any single
         * activity.
         */
        var userAgent: String? = null
    }

    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null
    private lateinit var binding: ListItemBinding4

    internal lateinit var playerController: TheaterPlaybackPlayerController
    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater
    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null
    private var isMockTheater: Boolean = false
    private lateinit var mockUrl: String
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()
    /**
     * This is a 1-based filter id, not a list index.
     */
    private var currentId: Int = 1

    private var isFullScreen: Boolean = false
    private var isShowControl = false
    private var isUserSeeking = false

    override fun initView() {
        setFilterCategory()

        binding.filterLayout?.visible()
        // currentId is 1-based, so the selected filter sits at index currentId - 1. This relies on
        // setFilterCategory() having filled the list first; an empty list throws here.
        binding.filterTitleText?.text = filterCategoryList[currentId - 1].title
        binding.filterLayout?.setOnClickListener {
            // The arrow's rotation doubles as the open state: 0 means collapsed, so a tap turns it
            // to 180 and shows the list, and the next tap reverses both.
            if (commentLL.filterArrowImage?.rotation == 0f) {
                commentLL.filterArrowImage?.rotation = 180f;
                commentLL.filterListView?.visible()
            } else {
                commentLL.filterArrowImage?.rotation = 0f;
                commentLL.filterListView?.visibility = View.GONE
            }
        }
        commentLL.searchInput?.addTextChangedListener(searchWatcher)
        commentLL.searchButton?.setOnClickListener {
            submitSearchKeyword()
        }

        binding.backButton?.setOnClickListener { finish() }
        binding.actionButton?.setOnClickListener {
        }

        // When getConnectionType returns 1, a long toast warns about mobile data and the 360
        // net-usage flag is set in UserManager.
        if (getConnectionType(this) == 1) {
            val quality = "You are using mobile data for video streaming."
            Toast.makeText(applicationContext, quality, Toast.LENGTH_LONG).show()
            UserManager.getInstance().set360NetUsage(true)
        }
        // setup font color
        binding.headerText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))
        binding.descriptionText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))
        binding.dateText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))
        binding.durationText?.setTextColor(ContextCompat.getColor(this, ColorRes.textColor))

        signalRServicce = SignalRForDotNetCoreServiceTheater(this)
        requestScreenPortrait()
        // This is a hard cast, so it throws if the player's surface is null or is not a
        // SphericalGLSurfaceView.
        val audioId = binding.playerView?.videoSurfaceView as SphericalGLSurfaceView
        // A single tap toggles the controls. Returning false leaves the tap unconsumed.
        audioId.setSingleTapListener { e ->
            setVideoControlVisibility(!isShowControl, false)
            false
        }
        binding.giftButton?.setOnClickListener {
            theaterPlaybackInfo?.let {
                fragmentGiftTheater = GiftTheaterFragment.newInstance(it)
                shiftFragment(R.id.mRlContainer, fragmentGiftTheater!!)
            }
        }
        binding.ratingButton?.setOnClickListener {
            theaterPlaybackInfo?.let {
                executeUrl(it.theaterRatingDeeplink, null, null)
            }
        }
        binding.cameraButton?.setOnClickListener {
            theaterPlaybackInfo?.let {
                executeUrl(it.cameraDeeplink, null, null)
            }
        }
        mtheaterPlaybackAdapter = TheaterPlaybackAdapter { info: TheaterRecommendedPlaybackInfo ->
            onRecommendedPlaybackClick(info)
        }
        binding.playbackRecyclerView?.visibility = View.VISIBLE
        binding.playbackRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.playbackRecyclerView?.adapter = mtheaterPlaybackAdapter

        // setup layout player
        binding.playerView.layoutParams.height =
            resources.displayMetrics.widthPixels
        binding.playerView.layoutParams.height =
            resources.displayMetrics.widthPixels

        binding.progressSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek. Progress set from code is ignored, so position
                // updates do not seek back into the player. Progress is in milliseconds and is
                // formatted in UTC so the local offset is not added: 90000 shows as 00:01:30.
                if (fromUser) {
                    playerController.seekTo(progress.toLong())
                    binding.currentTimeText.text = DateTime().withMillis(progress.toLong()).toDateFormatUTC("HH:mm:ss")
                    isShowControl = true
                    setVideoControlVisibility(isShowControl, true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // This stays true only between the start and end of a touch on the seek bar.
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
            }

        })

        binding.ratingButton?.setOnClickListener {
            theaterPlaybackInfo?.let {
                executeUrl(it.theaterRatingDeeplink, null, null)
            }
        }

        binding.cameraButton?.setOnClickListener {
            theaterPlaybackInfo?.let {
                executeUrl(it.cameraDeeplink, null, null)
            }
        }

        binding.rotateButton?.setOnClickListener(this)
        binding.qualityButton?.setOnClickListener(this)
        binding.fullscreenQualityButton?.setOnClickListener(this)
        binding.optionButton?.setOnClickListener(this)
        binding.closeButton?.setOnClickListener(this)

        theaterLiveCameraAdapter = TheaterLiveCameraAdapter()
        theaterLiveCameraAdapter!!.setOnClickListener(this)

        setupTheaterVideoView()
    }

    /**
     * EventBus delivers this on the main thread. Type 1 picks a fixed stream and any other type
     * sets an empty URL. mockUrl is first assigned here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mockTestTheater(event: MockTestTheater) {
        isMockTheater = true
        mockUrl = if (event.type == 1) {
            "http://d2zihajmogu5jn.cloudfront.net/bipbop-advanced/bipbop_16x9_variant.m3u8"
        } else ""
        playerController.setUrl(mockUrl)
    }

    override fun onBackPressed() {
        // In fullscreen, back returns to portrait instead of leaving the activity.
        if (isFullScreen) {
            requestScreenPortrait()
        } else {
            super.onBackPressed()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // In portrait, an active fullscreen state is kept. Landscape always shows the fullscreen
        // layout.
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

    override fun onBuyTicketButtonClick() {
        // The loading dialog is shown before the purchase check starts.
        showLoadingDialog()
        onCheckCanPurchaseTheaterTicket()
    }

    override fun onClick(view: View?) {
        when {
            view == binding.qualityButton -> {
                showSelectVideoQualityDialog()
            }
            view == binding.fullscreenQualityButton -> {
                showSelectVideoQualityDialog()
            }
            view == binding.rotateButton -> {
                onRotateClicked()
            }
            view == binding.closeButton -> {
                finish()
            }
        }
    }
}
