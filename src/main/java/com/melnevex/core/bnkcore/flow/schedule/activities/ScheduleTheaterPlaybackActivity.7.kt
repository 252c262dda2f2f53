package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import app.ui.binding.PlayerBinding2
import resources.BoolResources
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.Format
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import com.melnevex.core.bnkcore.models.theater.TheaterWatchInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getSize
import com.melnevex.core.bnkcore.utils.toShortFormat

/**
 * Screen for a theater playback: player, quality choice, camera list and chat, with controls that
 * slide in and out.
 */
class ScheduleTheaterPlaybackActivity : BaseActivity(),
    View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment
{
    private lateinit var binding: PlayerBinding2
    private var isFullScreen: Boolean = false
    private var isShowControl: Boolean = false

    private var chatAdapter: TheaterChatAdapter? = null
    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null
    private var theaterCamera: ArrayList<TheaterWatchCameraInfo> = ArrayList()

    private var slideDown: Animation? = null
    private var slideUp: Animation? = null

    private var mDelayChat: Long? = null

    // The branch follows the isShowControl field, not the showControl argument, so callers set the
    // field before calling.
    private fun setVideoControlVisibility(showControl: Boolean, isAutoHide: Boolean) {
        if (isShowControl) {
            // Clears every pending callback on mHandler, so an earlier auto-hide cannot fire while
            // the controls are being shown again.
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
            // After 3000 ms the field is reset first, because the recursive call reads it to pick
            // the hide branch.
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
        // Only counts above 1 get the plural "views"; 0 and 1 both use "view".
        eventTheaterInfo.totalWatchTime?.toLong()?.let {
            binding.ownerText?.text = if (it > 1) "${toShortFormat(it)} views" else "${toShortFormat(it)} view"
        }
    }

    private fun setupMediaInfo(mediaInfo: TimelineRecommendMediaModel) {
        binding.ratingText?.text = mediaInfo.title
        // Items of type "media" take both date and day text from publishedAt; every other type
        // uses liveDate and liveAt.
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

    private fun setupTheaterLiveCamera(theaterWatchInfo: TheaterWatchInfo) {
        theaterWatchInfo.configuration?.let {
            // A configuration without chatDelaySeconds gives 15; with no configuration at all,
            // mDelayChat keeps its earlier value, null at first.
            mDelayChat = it.chatDelaySeconds ?: 15
        }
        // Throws if watchCameraInfoList is null, and the camera adapter must already exist.
        // Cameras are appended, so each call adds to what earlier calls left in theaterCamera.
        val filterItemCameraWithoutThumbnail = theaterWatchInfo.watchCameraInfoList!!
        theaterCamera.addAll(filterItemCameraWithoutThumbnail)
        theaterLiveCameraAdapter!!.setItemList(theaterCamera)
    }

    private fun setupTheaterVideoView() {
        LinearLayout(this).layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // After 1 second the screen is let go to follow the device sensor, so rotating the device
        // can change orientation.
        Handler().postDelayed({
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }, 1000)
    }

    private fun showFullscreenVideo() {
        // Set before the adapter call so the adapter receives the fullscreen state.
        isFullScreen = true
        chatAdapter?.setOrientation(isFullScreen)
        binding.sendIcon.visibility = View.GONE
        binding.playerContainer.layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.playerContainer.requestLayout()
        binding.playerContainer.invalidate()
        // The same params object is changed and assigned back so the player picks up the new size.
        val params = binding.player.layoutParams
        // Tablets keep the player at screen width with a 16:9 height, e.g. 1600 px wide gives 900
        // px high; phones fill the whole display.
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

    private fun showKeyboardView() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This toggles the keyboard, so calling it while the keyboard is shown hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun showLiveQuality(isAuto: Boolean, quality: Format) {
        // In auto mode the label reads "Auto" whatever quality is passed; quality is still
        // required.
        binding.durationLabel?.text = if (isAuto) "Auto" else quality.getSize()
    }
    private fun showLoadMoreAnimation() {
        binding.loadingAnimation?.visibility = View.VISIBLE
        binding.loadingAnimation?.w()
    }

    private fun showLoadingDialog() {
        dialogControl.showLoadingDialog(null)
    }
}
