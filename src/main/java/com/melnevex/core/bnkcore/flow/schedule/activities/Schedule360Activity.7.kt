package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ui.binding.ListItemBinding4
import res.R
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
import com.melnevex.core.bnkcore.utils.toShortFormat

class Schedule360Activity : BaseActivity(), View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener,
        TheaterLiveCameraAdapter.OnItemClickListener,
        NetworkConnectionReceiver.OnConnectionListener,
        TheaterSubscribeDialogFragment.OnClickListener,
        OnLongClickComment  {

    private lateinit var binding:  ListItemBinding4
    private var chatAdapter: TheaterChatAdapter? = null
    private var isFullScreen: Boolean = false
    private var isShowControl: Boolean = false
    private var slideDown: Animation? = null
    private var slideUp: Animation? = null

    private var theaterLiveCameraAdapter: TheaterLiveCameraAdapter? = null

    private var theaterCamera: ArrayList<TheaterWatchCameraInfo> = ArrayList()

    private var mDelayChat: Long? = null


    /**
     * Shows or hides the overlay views around the player. The branch follows the isShowControl
     * field rather than showControl, so callers set the field first.
     */
    private fun setVideoControlVisibility(showControl: Boolean, isAutoHide: Boolean) {
        if (isShowControl) {
            // Passing null clears every pending callback and message on this handler, including an
            // earlier auto-hide. Each show therefore starts a fresh 3 second window.
            getMHandler().removeCallbacksAndMessages(null)
            binding.dividerView?.visibility = View.VISIBLE
            binding.footerPanel?.visibility = View.GONE
            binding.starImage?.visibility = View.VISIBLE
            binding.controlPanel?.visibility = View.VISIBLE
            binding.heartImage?.visibility = View.GONE
            binding.frameLayout?.visibility = View.VISIBLE
            binding.captionText?.visibility = View.VISIBLE
            binding.badgeLayout?.visibility = View.VISIBLE
            binding.contentLayout?.visibility = View.VISIBLE

            // Animations run only once slideDown and slideUp have been assigned. Until then,
            // visibility changes without motion.
            if (slideDown != null) {
                binding.controlPanel.startAnimation(slideDown)
                binding.dividerView?.startAnimation(slideDown)
                binding.starImage.startAnimation(slideDown)
                binding.footerPanel?.startAnimation(slideDown)
                binding.heartImage?.startAnimation(slideDown)
                binding.captionText?.startAnimation(slideDown)
                binding.frameLayout?.startAnimation(slideDown)
            }

            if (isAutoHide) {
                // After 3000 ms the flag is cleared before re-entering, so the call takes the hide
                // branch. The hide branch posts nothing, so the loop stops there.
                getMHandler().postDelayed({
                    isShowControl = false
                    setVideoControlVisibility(isShowControl, true)
                }, 3000)
            }
        } else {
            binding.dividerView?.visibility = View.GONE
            binding.footerPanel?.visibility = View.GONE
            binding.starImage?.visibility = View.GONE
            binding.controlPanel?.visibility = View.GONE
            binding.arrowImage?.visibility = View.GONE
            binding.heartImage?.visibility = View.GONE
            binding.captionText?.visibility = View.GONE
            binding.frameLayout?.visibility = View.GONE
            binding.badgeLayout.visibility = View.GONE
            binding.contentLayout?.visibility = View.GONE

            if (slideUp != null) {
                binding.dividerView?.startAnimation(slideUp)
                binding.footerPanel?.startAnimation(slideUp)
                binding.starImage?.startAnimation(slideUp)
                binding.controlPanel?.startAnimation(slideUp)
                binding.heartImage?.startAnimation(slideUp)
                binding.captionText?.startAnimation(slideUp)
                binding.frameLayout?.startAnimation(slideUp)
            }
        }
    }




    /**
     * Fills the title, date and view-count labels. A null date, liveAt or totalWatchTime leaves
     * that label as it was.
     */
    private fun setupEventInfo(eventTheaterInfo: TheaterPlaybackContentInfo) {
        binding.idText?.text = eventTheaterInfo.title

        eventTheaterInfo.liveDate?.let {
            binding.timeText?.text = DateTimeUtils.getNormalDateFormat(
                this, DateTimeUtils.formatDate(
                    it
                )
            )
        }

        eventTheaterInfo.liveAt?.let {
            binding.dateLabelText?.text = it
        }

        eventTheaterInfo.totalWatchTime?.let { totalWatchLong ->
            val strView: String = if (totalWatchLong.toLong() > 1) {
                totalWatchLong.toLong().toShortFormat() + " views"
            } else {
                totalWatchLong.toLong().toShortFormat() + " view"
            }
            binding.nameText?.text = strView

        }
    }

    private fun setupMediaInfo(mediaInfo: TimelineRecommendMediaModel) {

        binding.idText?.text = mediaInfo.title
        // Items of type "media" take both date labels from publishedAt. Any other type uses
        // liveDate and the liveAt text as given.
        if (mediaInfo.mediaType == "media") {
            mediaInfo.publishedAt?.let {
                binding.timeText?.text = DateTimeUtils.getNormalDateFormat(
                    this,
                    DateTimeUtils.formatDate(it)
                )
                binding.dateLabelText?.text =
                    DateTimeUtils.getDayTime(
                        this,
                        it
                    )
            }
        } else {
            mediaInfo.liveDate?.let {
                binding.timeText?.text = DateTimeUtils.getNormalDateFormat(
                    this,
                    DateTimeUtils.formatDate(
                        it
                    )
                )
            }

            mediaInfo.liveAt?.let {
                binding.dateLabelText?.text = it
            }
        }

        mediaInfo.totalWatchTime?.let { totalWatchLong ->
            val strView: String = if (totalWatchLong.toInt() > 1) {
                totalWatchLong.toInt().toShortFormat() + " views"
            } else {
                totalWatchLong.toInt().toShortFormat() + " view"
            }
            binding.nameText?.text = strView
        }
    }

    /**
     * Applies the chat delay and appends the cameras to the adapter. The adapter must already
     * exist, and watchCameraInfoList must be non-null, or the !! throws.
     */
    private fun setupTheaterLiveCamera(theaterWatchInfo: TheaterWatchInfo) {

        // delay chat second
        theaterWatchInfo.configuration?.let { theaterConfig ->
            if (theaterConfig.chatDelaySeconds == null) {
                mDelayChat = 15
            } else {
                mDelayChat = theaterConfig.chatDelaySeconds
            }
        }

        // addAll appends, so calling this again adds the cameras a second time. The adapter
        // receives the same list instance.
        theaterCamera.addAll(theaterWatchInfo.watchCameraInfoList!!)
        theaterLiveCameraAdapter!!.setItemList(theaterCamera)
    }

    private fun setupTheaterVideoView() {
        var playerLayout = LinearLayout(this)
        var params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        playerLayout.layoutParams = params

        // After one second, orientation is handed back to the user's sensor setting.
        Handler().postDelayed({ requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER }, 1000)
    }

    /**
     * Expands the player to fill the screen. isPortrait picks both the locked orientation and the
     * sizing branch.
     */
    private fun showFullscreenVideo(isPortrait: Boolean) {
        // With auto-rotate on, orientation stays under user control. Otherwise it is locked to
        // match isPortrait.
        if(isAutoRotatation()){
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }else {
            if (isPortrait) {
                this.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                this.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        isFullScreen = true
        // The chat adapter is told the new fullscreen state so it can change its presentation.
        chatAdapter?.let {
            it.setOrientation(isFullScreen)
        }
        binding.arrowImage.visibility = View.GONE

        binding.playerLayout.layoutParams?.let {
            it.width = LinearLayout.LayoutParams.MATCH_PARENT
            it.height = LinearLayout.LayoutParams.MATCH_PARENT
        }
        binding.playerLayout.requestLayout()
        binding.playerLayout.invalidate()

        val layoutParams = binding.playerView.layoutParams

        if (resources.getBoolean(R.bool.isTablet)) {
            if (isPortrait) {
                val displayMetrics = resources.displayMetrics
                val heightFullscreen = displayMetrics.heightPixels
                val heightVideoView = (heightFullscreen * 3) / 4
                binding.playerView.layoutParams.height = heightVideoView
                binding.playerView.layoutParams.height = heightFullscreen
                // The !! throws if fullscreenContainer has no layout params yet, for example
                // before it has been attached.
                binding.fullscreenContainer?.layoutParams!!.width = LinearLayout.LayoutParams.MATCH_PARENT
                binding.fullscreenContainer?.layoutParams!!.height = LinearLayout.LayoutParams.MATCH_PARENT
                binding.fullscreenContainer.requestLayout()
                binding.fullscreenContainer.invalidate()
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                // Height is three quarters of the current screen width; for example, 1920 px wide
                // gives a 1440 px tall player.
                layoutParams.height =
                    (resources.displayMetrics.widthPixels * 3) / 4
                binding.playerView.layoutParams = layoutParams
                binding.playerView.requestLayout()
                binding.playerView.invalidate()
            }
        } else {
            if (isPortrait) {
                val displayMetrics = resources.displayMetrics
                val heightFullscreen = displayMetrics.heightPixels
                val heightVideoView = (heightFullscreen * 3) / 4
                binding.playerView.layoutParams.height = heightVideoView
                binding.playerView.layoutParams.height = heightFullscreen
                binding.fullscreenContainer?.layoutParams!!.width = LinearLayout.LayoutParams.MATCH_PARENT
                binding.fullscreenContainer?.layoutParams!!.height = LinearLayout.LayoutParams.MATCH_PARENT
                binding.fullscreenContainer.requestLayout()
                binding.fullscreenContainer.invalidate()
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.height =
                    (resources.displayMetrics.widthPixels * 3) / 4
                binding.playerView.layoutParams = layoutParams
                binding.playerView.requestLayout()
                binding.playerView.invalidate()
            }
        }
    }
}
