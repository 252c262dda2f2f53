package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.res.PairIdHolderC
import app.res.ResourceIdTable
import app.ui.binding.ListItemBinding4
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.comment.fragment.CommentReportFragment
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.getSize
import kotlin.random.Random as RandomHelper

// Private helpers of Schedule360Activity that update the player layout, the quality and
// keyboard views, and the watermark timer, plus the network check.
class Schedule360Activity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener, OnLongClickComment {

    private var mIsFromPurchase: Boolean? = null
    private var isFullScreen: Boolean = false
    private var isShowControl: Boolean = false

    private var currentVideoQuality: Format? = null
    private var maxHeightRes: Int? = null
    private var maxWidthRes: Int? = null
    private var availableBitrate: TrackGroupArray = TrackGroupArray()
    private var isAuto: Boolean = false

    private var commentInfo: CommentViewModel? = null
    private var chatAdapter: TheaterChatAdapter? = null

    private var countDownTimer: CountDownTimer? = null

    private var watermarkCountDownTimer: CountDownTimer? = null

    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null

    private var mTimerCount: Int? = null

    private lateinit var binding: ListItemBinding4

    /**
     * Falls back to -1 when there is no profile. Being lazy, the value is read once and does not
     * follow later profile changes.
     */
    private val userId: Long by lazy { UserManager.INSTANCE.profile?.id ?: -1L }

    /**
     * Shows "Auto" in auto mode. Otherwise it shows the size text of the given format.
     */
    private fun showLiveQuality(auto: Boolean, videoQuality: Format?) {
        var title = "Auto"
        if (!auto) {
            title = getSize(videoQuality)
        }
        binding.captionText?.text = title
    }

    private fun showLoadMoreAnimation() {
        binding.animationView?.visibility = View.VISIBLE
        binding.animationView?.w()
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }

    /**
     * Creates the watermark timer only when none exists, so later calls never restart a running or
     * finished one. mTimerCount and mWatermarkConfigInfo must already be set, or the non-null
     * assertions throw.
     */
    private fun startTimer() {
        if (watermarkCountDownTimer == null) {
            var milliSeconds = 0
            // The first showing, with a count of zero or less, waits watermarkDisplayAfterSeconds.
            // Later showings wait the base interval plus a random extra, in milliseconds.
            milliSeconds = if (mTimerCount!! > 0) {
                var duration: Int? = null
                if (mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom == mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsTo) {
                    // When the random range is a single value the random call is skipped. For
                    // example, from = to = 5 with a base of 30 gives 5 * 1000 + 30 * 1000 = 35000
                    // ms.
                    duration =
                        mWatermarkConfigInfo!!.watermarkIntervalRandomSecondsFrom!! * 1000 + mWatermarkConfigInfo!!.watermarkIntervalBaseSeconds!!.times(
                            1000
                        )
                } else {
                    val random = RandomHelper.Default.nextInt(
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

                    override fun onFinish() {
                        // Picks which of the four labels becomes visible. Any value outside 0..2
                        // falls to viewsText.
                        val num = RandomHelper.Default.nextInt(0, 3)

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

                        // All four labels get the same text, so whichever one is shown carries the
                        // profile id followed by "A".
                        binding.labelText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"
                        binding.priceText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"
                        binding.noteText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"
                        binding.viewsText?.text =
                            UserManager.getInstance().profile?.id.toString() + "A"


                        // A count above zero switches the delay to the base-plus-random formula
                        // the next time a timer is built here.
                        mTimerCount = mTimerCount!! + 1

                        // Starts countDownTimer, not watermarkCountDownTimer.
                        countDownTimer?.start()
                    }
                }.apply { start() }
        }
    }

    private fun testNetUsage() {
        val mgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        // Wi-Fi is checked first. Mobile is checked only when Wi-Fi info exists but is not
        // connected or connecting. When Wi-Fi info is null, no toast is shown.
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

    private fun showKeyboardView() {
        val inputMetodService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        inputMetodService?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

    private fun showNormalVideo() {
        isFullScreen = false
        chatAdapter?.setOrientation(false)
        binding.fullscreenImage.setImageResource(ResourceIdTable.fullscreenIcon)
        // The arrow is hidden only while the controls are showing.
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
            // The bottom layout is resized only when this boolean resource is true.
            val bottomLayoutParams = binding.bottomLayout?.layoutParams
            bottomLayoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            bottomLayoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.bottomLayout.requestLayout()
            binding.bottomLayout.invalidate()
        }

        //player view layout
        val displayWidth = resources.displayMetrics.widthPixels
        // Both sides take the screen width, so the player view is square with the width of the
        // display.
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

    private fun showPurchaseDetail(eventTheaterId: Long, contentType: String) {
        // Set before launching so this activity keeps a record that the purchase screen was opened
        // from here.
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

    private fun showReportFragment() {
        var reportFragment: CommentReportFragment = CommentReportFragment.newInstance(commentInfo)
        // Reuses a fragment already registered under this tag and gives it the new arguments. This
        // avoids a second instance under the same tag.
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

    private fun showSelectVideoQualityDialog() {
        val bounceAnimation = BounceAnimationController()
        bounceAnimation.playAnimation(
            binding.starImage,
            1.2f,
            0,
            250
        ) {
            // The dialog opens only after the bounce animation ends, and only when a current
            // quality is known. maxHeightRes and maxWidthRes must be set by then.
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
                // Same reuse rule as the report fragment: an existing dialog under this tag takes
                // the new arguments instead of a new one being added.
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

}
