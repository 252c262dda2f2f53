package com.melnevex.core.bnkcore.flow.schedule.activities

import android.os.CountDownTimer
import android.view.View
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import databinding.ActivitySchedule360Binding
import org.joda.time.DateTime

class Schedule360Activity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {

    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var countDownTimer: CountDownTimer? = null

    private lateinit var binding: ActivitySchedule360Binding
    lateinit var playerController: TheaterPlaybackPlayerController
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private var watermarkCountDownTimer: CountDownTimer? = null
    private var mTimerCount: Int? = 0
    private var mCurrentPos: Long? = null
    private var mDuration: Long? = null
    private var mIsWatermark: Boolean? = null

    private var isShowControl = false

    private fun onPlaybackRewindClick() {
        BounceAnimationController().playAnimation(binding.playbackRewindIcon, 1.2f, 0L, 255L) { seekBackward() }
    }

    // Skips back 10 seconds, stopping at the start of the video.
    private fun seekBackward() {

        // The guard reads the player's live position, but the offset is taken from mCurrentPos; if
        // mCurrentPos is null nothing happens. For example, 7000 ms minus 10000 gives -3000, which
        // is clamped to 0.
        if (playerController.currentPosition() > 0) {
            mCurrentPos?.minus(10000)?.let {
                val position = if (it < 0) 0L else it
                // Formatting in UTC shows the millis as elapsed time, so 10000 becomes 00:00:10
                // whatever the device zone.
                binding.playbackCurrentTimeText.text = DateTime().withMillis(position).toDateFormatUTC("HH:mm:ss")
                playerController.seekTo(position)
                // Clearing every pending message on mHandler restarts the 3-second auto-hide, so
                // repeated taps keep the controls up.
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
        mCurrentPos?.plus(10000)?.let {
            // mDuration must be set whenever mCurrentPos is, or the !! throws. For example, 55000
            // + 10000 = 65000 past a 60000 duration seeks to 0; landing exactly on the duration is
            // kept.
            val seekTo = if (it > mDuration!!) 0L else it
            binding.playbackCurrentTimeText.text = DateTime().withMillis(seekTo).toDateFormatUTC("HH:mm:ss")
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

            // mWatermarkConfigInfo is only dereferenced when mIsWatermark is true, so it must be
            // non-null then.
            if (mIsWatermark == true && mWatermarkConfigInfo!!.isDisplayWatermark == true) {
                startTimer()
                binding.badgeImage?.visibility = View.VISIBLE
            } else {
                // The timers are cancelled before being dropped so they stop ticking. The count
                // resets so startTimer begins from zero.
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

            // With no profile, the null id still converts, giving the text "nullA".
            binding.durationText?.text = UserManager.getInstance().profile?.id.toString() + "A"
            binding.authorText?.text = UserManager.getInstance().profile?.id.toString() + "A"
            binding.dateText?.text = UserManager.getInstance().profile?.id.toString() + "A"
            binding.countText?.text = UserManager.getInstance().profile?.id.toString() + "A"

            binding.durationText?.alpha = percentOpacity.toFloat()
            binding.authorText?.alpha = percentOpacity.toFloat()
            binding.dateText?.alpha = percentOpacity.toFloat()
            binding.countText?.alpha = percentOpacity.toFloat()

            // Only a case-insensitive "true" hides the views; null or any other text shows them.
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

            // This runs after the hide-all step, so a position of 0–3 still shows its one view.
            // Any other value keeps the earlier visibility. A null position counts as 0, and
            // non-integer text makes toInt throw.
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
}
