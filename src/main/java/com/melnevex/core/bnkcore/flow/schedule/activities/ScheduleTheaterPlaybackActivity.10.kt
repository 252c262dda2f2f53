package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.res.Configuration
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.event.MockTestTheater
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterPlaybackAdapter
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreServiceTheater
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import java.util.ArrayList

import app.res.ColorRes
import app.ui.binding.PlayerBinding2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener, VideoQualityDialog.OnVideoQualitySelectionListener,
        TheaterLiveCameraAdapter.OnItemClickListener, NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {


    lateinit var playerController: TheaterPlaybackPlayerController
    private val searchWatcher: SearchWatcher = SearchWatcher()
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()
    private var currentId: Int = 0
    private var isMockTheater: Boolean = false
    private lateinit var mockUrl: String

    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null;
    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null

    private lateinit var signalRServicce: SignalRForDotNetCoreServiceTheater

    private lateinit var binding: PlayerBinding2

    private var isFullScreen = false

    private var isShowControl: Boolean = false
    private var isUserSeeking: Boolean = false

    /**
     * Delivered on the main thread because the handler drives the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mockTestTheater(event: MockTestTheater) {
        isMockTheater = true
        // Only type 1 plays the sample stream; any other type clears the URL
        mockUrl = if (event.type == 1) {
            "http://d2zihajmogu5jn.cloudfront.net/bipbop-advanced/bipbop_16x9_variant.m3u8"
        } else {
            ""
        }
        // playerController is lateinit, so an event arriving before it is assigned throws
        // UninitializedPropertyAccessException.
        playerController.setUrl(mockUrl)
    }

    override fun initView() {
        setFilterCategory()

        binding.centerBar?.visible()
        // Needs currentId of at least 1 and a list filled by setFilterCategory above; with
        // currentId at 0 the index is -1 and this throws.
        binding.subtitleText?.text = filterCategoryList[currentId - 1].title
        binding.centerBar?.setOnClickListener {
            // Runs 100 ms after the click whichever branch is taken, so the bar, thumbnail and
            // progress bar are shown again even after the pause branch hides them.
            Handler().postDelayed({
                binding.centerBar?.visible()
                binding.thumbnailFrame?.visible()
                binding.progressBar?.visible()
            }, 100)

            binding.bodyRoot?.visible()
            binding.progressBar?.visible()

            // State 1 starts playback; every other state pauses.
            if (playerController.getCurrentState() == 1) {
                binding.btnChat?.gone()
                playerController.start()
            } else {
                binding.btnChat?.gone()
                binding.centerBar?.gone()
                binding.thumbnailFrame?.gone()
                binding.progressBar?.gone()
                playerController.pause()
            }
        }

        commentLl.searchInput?.addTextChangedListener(searchWatcher)
        commentLl.filterButton?.setOnClickListener {
            binding.bodyRoot?.visible()
            // The filter dialog opens only while comments are not loading.
            if (binding.commentProgressBar?.visibility != View.VISIBLE) {
                showFilterDialog(filterCategoryList, it)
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

        mtheaterPlaybackAdapter = TheaterPlaybackAdapter {

            (it as TheaterRecommendedPlaybackInfo).item.let { theaterItem ->
                theaterItem?.also { item ->
                    if ((item.isPrivate == true) || item.unLock == false) {
                        // The private code is cleared before the subscribe dialog opens for this
                        // item.
                        theaterItem.privateCode = ""
                        showTheaterSubscribeDialogFragment(theaterItem, screenStatus,
                                theaterItem.room?.endDate).setOnClickListener(this)
                    } else {
                        // This screen closes once the chosen theater is joined, so back does not
                        // return here.
                        joinTheaterActivity(theaterItem)
                        finish()
                    }
                }
            }
        }
        binding?.commentList?.visibility = View.VISIBLE
        binding?.commentList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding?.commentList?.adapter = mtheaterPlaybackAdapter
        val imageWidth = resources.displayMetrics.widthPixels
        // 16:9 player height
        val imageHeight = resources.displayMetrics.widthPixels * 9 / 16
        binding.player.layoutParams.height = imageWidth
        // Only this assignment stays: a 1080 px wide screen gives 1080 * 9 / 16 = 607 px, with
        // integer division dropping the .5.
        binding.player.layoutParams.height = imageHeight

        binding.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek, so progress set from code never loops back into
                // seekTo.
                if (fromUser) {
                    playerController.seekTo(progress.toLong())

                    // Progress is in milliseconds and is formatted in UTC so no zone offset is
                    // added: 3,723,000 ms shows 01:02:03.
                    binding.elapsedText.text = DateTime().withMillis(progress.toLong()).toDateFormatUTC("HH:mm:ss")
                    isShowControl = true
                    setVideoControlVisibility(isShowControl, isAutoHide = true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // True only while a finger is on the thumb.
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
            }
        })

        // A view keeps one click listener, so these replace the castRow and qualityRow listeners
        // set above; this castRow handler leaves bodyRoot as it is.
        binding.castRow?.setOnClickListener {
            binding?.webView?.gone()
            binding?.rootLayout?.gone()
        }
        binding.qualityRow?.setOnClickListener {
            binding?.webView?.gone()
            binding?.rootLayout?.gone()
            binding?.bodyRoot?.gone()
        }

        // These clicks go to onClick, which picks the action by comparing the view itself.
        binding?.rewindIcon?.setOnClickListener(this)
        binding?.forwardIcon?.setOnClickListener(this)
        binding?.durationLabel?.setOnClickListener(this)
        binding?.sendIcon?.setOnClickListener(this)
        binding?.thumbnailFrame?.setOnClickListener(this)

        theaterLiveCameraAdapter = TheaterLiveCameraAdapter().apply {
            setOnClickListener(this@ScheduleTheaterPlaybackActivity)
        }

        // Runs last, after the adapters and listeners exist.
        setupTheaterVideoView()
    }

    override fun onBackPressed() {
        // In full screen, back returns to portrait instead of closing the screen.
        if (isFullScreen) {
            requestScreenPortrait()
        } else {
            super.onBackPressed()
        }
    }

    override fun onBuyTicketButtonClick() {
        showLoadingDialog()
        onCheckCanPurchaseTheaterTicket()
    }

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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every orientation other than portrait goes full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showNormalVideo()
        } else {
            showFullscreenVideo()
        }
    }
}
