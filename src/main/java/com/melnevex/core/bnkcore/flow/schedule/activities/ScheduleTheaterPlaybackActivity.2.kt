package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.res.ResourceIdTable
import app.ui.binding.PlayerBinding2
import app.ui.binding.SearchBarBinding
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.toDateFormatUTC
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.joda.time.DateTime

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {

    /**
     * Reads through binding, so it must not be used before binding is assigned.
     */
    private val commentLl: SearchBarBinding
        get() = binding.commentLl

    private lateinit var binding: PlayerBinding2
    private var mCurrentPos: Long? = null
    private var mDuration: Long? = null
    private var mIsCommentSectionShow = false
    private var isShowControl: Boolean = false
    /**
     * Bound to the main looper, so delayed control hiding runs on the UI thread.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private lateinit var playerController: TheaterPlaybackPlayerController

    private var mCommentAdapter: ExclusiveCommentAdapter? = null
    private var mLastCommentId: Long? = null
    private var isCommentLoading: Boolean = false
    /**
     * Falls back to 0 when the intent has no extras or no KEY_USER_ID entry.
     */
    private val userId: Long by lazy { intent?.extras?.getLong(KEY_USER_ID) ?: 0L }

    private var totalItemCount: Int = 0

    private fun getPostComment() {
        getPostComment { _, info ->
            val builder = StringBuilder()
            // Joins displayItemBy into one string, leaving a trailing comma: items a and b give
            // "a,b,".
            for (item in info.displayItemBy!!) {
                builder.append(item)
                builder.append(",")
            }
            val itemList = builder.toString()
            // Non-empty stats hide volumeRow and load the comment content; an empty list shows
            // volumeRow and puts the adapter in its empty state instead.
            if (info.commentStats!!.isNotEmpty()) {
                binding.volumeRow?.gone()
                loadCommentContentStats(itemList) { commentViewList ->
                    // Keep the comment views in the same order as the stats
                    val list = ArrayList<CommentViewModel>()
                    for (stats in info.commentStats!!) {
                        list.add(commentViewList.firstOrNull { it.id == stats.id }!!)
                    }
                    mCommentAdapter?.setEmptyListStatus()
                    mCommentAdapter?.addCommentInfo(info.commentStats!!, list)
                    // Adds up across every batch loaded while the activity lives; it is never
                    // reset here.
                    totalItemCount += info.commentStats?.size ?: 0
                    isCommentLoading = false
                    // Stores the id of the last stats entry in this batch, for example 42 when the
                    // ids are 17 and 42; it becomes -1 only when commentStats is null.
                    mLastCommentId = info.commentStats?.let { stats ->
                        info.commentStats?.get(stats.size - 1)?.id
                    } ?: -1L
                }
            } else {
                binding.volumeRow?.visible()
                mCommentAdapter?.setEmptyList()
            }
        }
    }

    private fun hideKeyboardView() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(commentLl.input?.windowToken, 0)
    }

    fun hideLoadMoreAnimation() {
        binding.loadMoreAnimation?.visibility = View.GONE
        binding.loadMoreAnimation?.v()
    }

    private fun hideLoadingDialog() {
        dialogControl.dismissDialog()
    }

    private fun hideProgress() {
        binding.progressLayout.visibility = View.GONE
    }

    private fun onSendCommentClick(view: View) {
        view.isEnabled = false
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
            // Blank input sends nothing and leaves the keyboard open.
            if (!TextUtils.isEmpty(commentLl.input.text.toString())) {
                KeyboardUtils.hideKeyboard(binding.contentLayout.rootView.findFocus())
                sendComment(commentLl.input.text.toString())
            }
        }
    }

    private fun onShowCommentSectionClick(view: View) {
        // The guard makes a repeat tap a no-op, so the icon and layouts are not switched twice.
        if (!mIsCommentSectionShow) {
            binding.detailLayout?.gone()
            binding.commentSectionLayout?.visible()
            commentLl.root?.visible()
            mIsCommentSectionShow = true
            binding.commentToggleIcon?.setImageDrawable(
                ContextCompat.getDrawable(this, ResourceIdTable.commentShownIcon)
            )
        }
    }

    private fun onHideCommentSectionClick(view: View) {
        // The guard makes a repeat tap a no-op, so the icon and layouts are not switched twice.
        if (mIsCommentSectionShow) {
            binding.detailLayout?.visible()
            binding.commentSectionLayout?.gone()
            mIsCommentSectionShow = false
            commentLl.root?.gone()
            binding.commentToggleIcon?.setImageDrawable(
                ContextCompat.getDrawable(this, ResourceIdTable.commentHiddenIcon)
            )
        }
    }

    private fun onVideoAreaClick(view: View) {
        // Each tap flips the control state, so the visible state follows the number of taps.
        isShowControl = !isShowControl
        setVideoControlVisibility(isShowControl, false)
    }

    private fun onPlayPauseClick(view: View) {
        if (!playerController.isPlaying()) {
            playerController.resume()
            binding.playPauseIcon?.setImageResource(ResourceIdTable.pauseIcon)
            // After resuming, the controls hide 3 seconds later; earlier callbacks are not cleared
            // here.
            mHandler.postDelayed({
                isShowControl = false
                setVideoControlVisibility(false, false)
            }, 3000L)
        } else {
            playerController.pause()
            binding.playPauseIcon?.setImageResource(ResourceIdTable.playIcon)
        }
    }

    // Seeks 10 seconds back from the player's current position
    private fun onSeekBackwardClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 255L) {
            // The label is set from the computed target before the seek, so it shows the new time
            // at once.
            binding.currentTimeText.text = DateTime()
                .withMillis(playerController.currentPosition() - 10000L)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() - 10000L)
        }
    }

    // Seeks 10 seconds forward from the player's current position
    private fun onSeekForwardClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 255L) {
            binding.currentTimeText.text = DateTime()
                .withMillis(playerController.currentPosition() + 10000L)
                .toDateFormatUTC("HH:mm:ss")
            playerController.seekTo(playerController.currentPosition() + 10000L)
        }
    }

    private fun onRecommendedPlaybackClick(item: TheaterRecommendedPlaybackInfo) {
        onPurchaseTheaterPlayback(item)
    }

    private fun onPlaybackRewindClick(view: View) {
        BounceAnimationController().playAnimation(binding.playbackRewindIcon, 1.2f, 0L, 255L) {
            // Rewind does nothing when the player is already at position 0.
            if (playerController.currentPosition() > 0L) {
                // Rewind works from mCurrentPos, not from the player, and clamps to the start: a
                // mCurrentPos of 4000 ms gives 0, not -6000. Nothing happens while mCurrentPos is
                // null.
                var position = mCurrentPos?.let { it - 10000 }
                if (position != null) {
                    if (position < 0L) {
                        position = 0L
                    }
                    binding.currentTimeText.text = DateTime().withMillis(position).toDateFormatUTC("HH:mm:ss")
                    playerController.seekTo(position)
                    // Clears every pending hide callback on mHandler, so the 3 second timer counts
                    // from this tap and not from an earlier one.
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed({
                        isShowControl = false
                        setVideoControlVisibility(false, false)
                    }, 3000L)
                }
            }
        }
    }

    private fun onPlaybackForwardClick(view: View) {
        BounceAnimationController().playAnimation(binding.playbackForwardIcon, 1.2f, 0L, 255L) {
            var position = mCurrentPos?.let { it + 10000 }
            if (position != null) {
                if (position > mDuration!!) {
                    position = 0L
                }
                binding.currentTimeText.text = DateTime().withMillis(position).toDateFormatUTC("HH:mm:ss")
                playerController.seekTo(position)
                // Clears every pending hide callback on mHandler, so the 3 second timer counts
                // from this tap and not from an earlier one.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({
                    isShowControl = false
                    setVideoControlVisibility(false, false)
                }, 3000L)
            }
        }
    }

    companion object {
        const val KEY_USER_ID: String = "KEY_USER_ID"
        val KEY_THEATER_ID: String = "THEATER_ID"
        val KEY_CONTENT_TYPE: String = "CONTENT_TYPE"
        val IS_WATERMARK: String = "IS_WATERMARK"
        var userAgent: String? = null
        val INFO: String = "info"
    }
}
