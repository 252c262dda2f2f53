package com.melnevex.core.bnkcore.flow.schedule.activities

import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.comment.dialog.CommentFilterFragmentDialog
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import app.ui.binding.PlayerBinding2

class ScheduleTheaterPlaybackActivity : BaseActivity(),
    View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {

    private lateinit var binding: PlayerBinding2

    private var eventTheaterId: Long? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private var mIsWatermark: Boolean? = null
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var countDownTimer: CountDownTimer? = null
    private var currentId = 0
    private var isShowControl = false
    private var mTimerCount: Int? = null
    private var watermarkCountDownTimer: CountDownTimer? = null
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()

    private fun hideControls() {
        // Clears the flag together with hiding the views, so isShowControl matches what is on
        // screen.
        isShowControl = false
        setVideoControlVisibility(false, false)
    }

    private fun onFilterClick() {
        // The dialog's selection result is not used here.
        CommentFilterFragmentDialog(
            this@ScheduleTheaterPlaybackActivity,
            filterCategoryList,
            currentId
        ).show { }
    }

    private fun initWatermark() {
        mFirebaseRemoteConfig?.getWaterMark(this@ScheduleTheaterPlaybackActivity) {
            setUpWatermarkConfig(it)
        }
    }

    // watermarkArray: [0] index of the single view to show, [1] whether to hide them all, [2] alpha.
    private fun setUpWatermarkConfig(watermarkArray: Array<String?>) {
        // A null [2] gives an alpha of 0.2, but a non-numeric string throws NumberFormatException.
        val opacity = watermarkArray[2]?.toDouble() ?: 0.2
        binding.apply {
            remainingText?.alpha = opacity.toFloat()
            elapsedText?.alpha = opacity.toFloat()
            durationText?.alpha = opacity.toFloat()
            timeText?.alpha = opacity.toFloat()

            // The !! is reached only when mIsWatermark is true, because && stops early; otherwise
            // a null mWatermarkConfigInfo is never read.
            if (mIsWatermark == true && mWatermarkConfigInfo!!.isDisplayWatermark == true) {
                startTimer()
                likeIcon?.visibility = View.VISIBLE
            } else {
                // Cancels both timers and sets the count back to 0, so a later call to startTimer
                // begins from a clean state.
                watermarkCountDownTimer?.cancel()
                countDownTimer?.cancel()
                countDownTimer = null
                mTimerCount = 0
                watermarkCountDownTimer = null
                dateText?.visibility = View.INVISIBLE
                authorText?.visibility = View.INVISIBLE
                titleLabel?.visibility = View.INVISIBLE
                bufferText?.visibility = View.INVISIBLE
                likeIcon?.visibility = View.GONE
            }

            // With no profile, append(null) writes "null", so the text becomes "nullA"; a profile
            // id of 42 gives "42A".
            remainingText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            elapsedText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            durationText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            timeText?.text = StringBuilder().append(UserManager.getInstance().profile?.id).append('A').toString()
            remainingText?.alpha = opacity.toFloat()
            elapsedText?.alpha = opacity.toFloat()
            durationText?.alpha = opacity.toFloat()
            timeText?.alpha = opacity.toFloat()

            // toBoolean is case-insensitive, so "TRUE" also hides, while a null or any other
            // string shows all four.
            if (watermarkArray[1]?.toBoolean() == true) {
                remainingText?.visibility = View.GONE
                elapsedText?.visibility = View.GONE
                durationText?.visibility = View.GONE
                timeText?.visibility = View.GONE
            } else {
                remainingText?.visibility = View.VISIBLE
                elapsedText?.visibility = View.VISIBLE
                durationText?.visibility = View.VISIBLE
                timeText?.visibility = View.VISIBLE
            }

            // This when runs after the hide flag, so for 0 to 3 it overrides it and leaves exactly
            // one text shown. The hide flag only sticks when [0] parses to another number. A null
            // [0] counts as 0.
            when (watermarkArray[0]?.toInt() ?: 0) {
                0 -> {
                    remainingText?.visibility = View.VISIBLE
                    elapsedText?.visibility = View.GONE
                    durationText?.visibility = View.GONE
                    timeText?.visibility = View.GONE
                }
                1 -> {
                    remainingText?.visibility = View.GONE
                    elapsedText?.visibility = View.VISIBLE
                    durationText?.visibility = View.GONE
                    timeText?.visibility = View.GONE
                }
                2 -> {
                    remainingText?.visibility = View.GONE
                    elapsedText?.visibility = View.GONE
                    durationText?.visibility = View.VISIBLE
                    timeText?.visibility = View.GONE
                }
                3 -> {
                    remainingText?.visibility = View.GONE
                    elapsedText?.visibility = View.GONE
                    durationText?.visibility = View.GONE
                    timeText?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun isAutoRotatation(): Boolean {
        // A missing setting reads as 0, which counts as auto-rotation off.
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    private fun isNotBlocked(senderId: Long): Boolean {
        val blockedUserList = UserManager.getInstance().blockedUserList
                ?.filter { senderId == it.blockedUserId }

        // Returns false when blockedUserList is null; it returns true only when a list exists and
        // has no entry for senderId.
        return blockedUserList?.isEmpty() == true
    }

    private fun loadCommentContentStats(
        itemList: String,
        callback: (Any?) -> Unit
    ) {
        // A null eventTheaterId is sent as -1. The subscription goes into compositeDisposable with
        // the activity's other requests.
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getCommentMultipleList(
                eventTheaterId ?: -1L,
                itemList,
                CommentStatsRequestListener(callback)
            )
        )
    }

    companion object {
        val INFO: String
        val IS_WATERMARK: String
        val KEY_CONTENT_TYPE: String
        val KEY_THEATER_ID: String
        var userAgent: String? = null
    }
}
