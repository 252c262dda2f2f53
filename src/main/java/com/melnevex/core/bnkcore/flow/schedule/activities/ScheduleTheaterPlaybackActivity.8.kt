package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CommentFilterSelectEvent
import com.melnevex.core.bnkcore.event.CommentOptionEvent
import com.melnevex.core.bnkcore.flow.comment.fragment.CommentReportFragment
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.PlayerBinding2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.BoolIds
import res.DrawableIds
import kotlin.random.Random as RandomHelper

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener,
        TheaterLiveCameraAdapter.OnItemClickListener,
        NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {

    private lateinit var binding: PlayerBinding2

    private var chatAdapter: TheaterChatAdapter? = null

    lateinit var showLikeController: ShowLikeController

    private var countDownTimer: CountDownTimer? = null

    private var isKeyboardShowing = false

    private var isFullScreen = false
    private var isShowControl = false

    private var currentVideoQuality: Format? = null
    private var availableBitrate: TrackGroupArray = TrackGroupArray.EMPTY
    private var isAuto: Boolean = false

    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var watermarkCountDownTimer: CountDownTimer? = null
    private var mTimerCount: Int? = null

    private var commentInfo: CommentViewModel? = null

    private var mIsFromPurchase: Boolean? = null

    /**
     * Read once on first use; -1 stands for no profile, and later profile changes are not seen.
     */
    private val userId: Long by lazy {
        UserManager.INSTANCE.profile?.id ?: -1L
    }

    //region Comment
    private var totalItemCount: Int = 0
    private var lastCommentId: Int = 0
    private var totalComment: Int = 0
    private var isCanViewMoreComment: Boolean = false
    private var mCommentAdapter: ExclusiveCommentAdapter? = null

    private var mLastCommentId: Long? = null
    private var loadMoreAmount: Int = 0
    var isCommentLoading: Boolean = false

    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()
    private var currentId: Int = 0
    private var commentPosition: Int? = null
    //endregion

    //region Video Player
    private fun showNormalVideo() {
        isFullScreen = false
        chatAdapter?.setOrientation(false)
        binding.btnFullscreen.setImageResource(DrawableIds.icEnterFullscreen)
        // The fullscreen controls are hidden only if they were showing.
        if (isShowControl) binding.fullscreenControls.setVisibility(View.GONE)
        // The layout params are changed in place, so requestLayout below is needed for the new
        // size to take effect.
        binding.playerContainer.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.playerContainer.requestLayout()
        binding.playerContainer.invalidate()
        // On tablets the content area is also reset to full width and wrapped height.
        if (resources.getBoolean(BoolIds.isTablet)) {
            binding.contentLayout?.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.contentLayout.requestLayout()
            binding.contentLayout.invalidate()
        }

        // Integer division rounds down: a width of 1080 gives a height of 9720 / 16 = 607.
        val width = resources.displayMetrics.widthPixels
        // 16:9 video frame
        val height = width * 9 / 16
        binding.videoFrame.layoutParams.width = width
        binding.videoFrame.layoutParams.height = height
        binding.videoFrame.requestLayout()
        binding.videoFrame.invalidate()
    }

    private fun showProgress() {
        binding.progressLoading.setVisibility(View.VISIBLE)
    }

    private fun showPlayIcon() {
        binding.btnPlayPause?.setImageResource(DrawableIds.icPlay)
    }

    private fun showPauseIcon() {
        binding.btnPlayPause?.setImageResource(DrawableIds.icPause)
    }

    private fun showPurchaseDetail(contentId: Long, contentType: String) {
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

        var commentReportFragment = CommentReportFragment.newInstance(commentInfo)
        // An existing fragment with the same tag is reused with the new arguments, so only one
        // report screen is shown.
        val mfragmentReport = supportFragmentManager.findFragmentByTag(CommentReportFragment::class.java.name)
        if (mfragmentReport != null) {
            mfragmentReport.setArguments(commentReportFragment.getArguments())
            commentReportFragment = mfragmentReport as CommentReportFragment
        }

        val mFragmentLauncher = FragmentLauncher(commentReportFragment)
        mFragmentLauncher.show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentFilterSelected(event: CommentFilterSelectEvent) {
        // Filter ids start at zero while currentId starts at one; a null id selects the first
        // filter.
        currentId = event.filterId?.plus(1) ?: 1
        // Paging state is reset so the new filter loads from the start instead of going on from
        // the previous filter's position.
        lastCommentId = -1
        isCanViewMoreComment = false
        totalComment = 0
        commentPosition = 0
        isKeyboardShowing = false
        loadMoreAmount = 5
        mLastCommentId = null
        isCommentLoading = false
        totalItemCount = 0
        binding.commentLayout?.visible()
        binding.commentFilterLayout?.visible()
        // This indexes with currentId - 1, so filterId must fall inside filterCategoryList or this
        // throws.
        binding.commentFilterTitle?.text = filterCategoryList.get(currentId - 1).title

        // A fresh adapter keeps comments from the previous filter out of the new list.
        mCommentAdapter = ExclusiveCommentAdapter(this, true, 1)
        mCommentAdapter!!.setOnLongClickListener(this)
        binding.commentRecyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.commentRecyclerView?.adapter = mCommentAdapter

        getPostComment()
        loadServiceV2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentOptionEvent(event: CommentOptionEvent) {
        // The event must carry isReport; a null value throws here.
        if(event.isReport!!){
            showReportFragment()
        } else {
            onDeleteComment()
        }
    }
    //endregion

    //region Video Quality

    private fun showSelectVideoQualityDialog() {
        val btnAnimate = BounceAnimationController()
        btnAnimate.playAnimation(binding.theaterLiveImgvBtnSetting, 1.2f, 0, 250) {
            // The dialog is built only when a current quality is known; otherwise the callback
            // does nothing.
            currentVideoQuality?.let { videoQuality ->
                var videoQualityDialog = VideoQualityDialog.newInstance(
                        videoQuality,
                        availableBitrate,
                        isAuto,
                        -1,
                        -1
                )
                // An existing dialog with the same tag is reused with the new arguments instead of
                // adding a second one.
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
        // Only one watermark timer is ever created here; calling again while one exists does
        // nothing.
        if (watermarkCountDownTimer == null) {
            // The first watermark waits the configured delay; later ones wait the base interval plus a random part.
            val durationMillis: Int = if (mTimerCount!! > 0) {
                if ((mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!!
                                == mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsTo!!)
                ) {
                    (mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!!
                            + mWatermarkConfigInfo!!.watermarkIntervalBaseSeconds!!) * 1000
                } else {
                    (RandomHelper.nextInt(
                            mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!!,
                            mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsTo!!
                    )
                            + mWatermarkConfigInfo!!.watermarkIntervalBaseSeconds!!) * 1000
                }
            } else {
                // Example: a delay of 10 seconds gives a 10000 ms countdown.
                mWatermarkConfigInfo!!.watermarkDisplayAfterSeconds!! * 1000
            }

            watermarkCountDownTimer = object : CountDownTimer(
                    durationMillis.toLong(),
                    1000
            ) {
                override fun onTick(l: Long) {}
                // Only onFinish acts; the one-second tick interval has no effect because onTick is
                // empty.
                override fun onFinish() {
                    // Any result other than 0, 1 or 2 falls through to the fourth label.
                    when (RandomHelper.nextInt(0, 3)) {
                        0 -> binding.txtWatermarkFirst?.visibility = View.VISIBLE
                        1 -> binding.txtWatermarkSecond?.visibility = View.VISIBLE
                        2 -> binding.txtWatermarkThird?.visibility = View.VISIBLE
                        else -> binding.txtWatermarkFourth?.visibility = View.VISIBLE
                    }
                    // All four labels get the same text, whichever one was made visible. With no
                    // profile, the nullable id turns into "null", so the text becomes "nullA".
                    binding.txtWatermarkFirst?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    binding.txtWatermarkSecond?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    binding.txtWatermarkThird?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    binding.txtWatermarkFourth?.text = UserManager.getInstance().profile?.id.toString() + "A"
                    // A count above zero makes the next duration use the interval branch instead
                    // of the initial delay.
                    mTimerCount = (mTimerCount!! + 1)
                    countDownTimer?.start()
                }
            }
                    .start()
        }
    }
    //endregion

}
