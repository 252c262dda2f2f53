package com.melnevex.core.bnkcore.flow.schedule.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ui.binding.PlayerBinding2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.ExclusiveCommentAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.CommenterInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentBodyInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentResponseInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import app.res.SecondaryResIds

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {

    private lateinit var binding: PlayerBinding2
    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()
    private var mTimer: Timer? = null
    private val messageFetching: FetchMessageController = FetchMessageController()
    private var eventTheaterId: Long? = null
    private var mLatestPlayInfo: LatestPlayInfo? = null
    private var networkReceiver: NetworkConnectionReceiver = NetworkConnectionReceiver(this)
    private var mIsChangeId: Boolean = false
    private var mIsMirroredTrackStatus: Boolean = false
    private var isFullScreen: Boolean = false
    private var isToggling: Boolean = false
    private var mCommentAdapter: ExclusiveCommentAdapter? = null
    private var totalExComment: Int? = null
    lateinit var playerController: TheaterPlaybackPlayerController

    private fun onTrackFirebase(logEvent: String, isMirrored: Boolean) {
        // From API 31 (S) up, the name is always profile name + "_" + upper-cased brand + " " +
        // model. A null display name is joined as the text "null".
        val deviceName: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UserManager.INSTANCE.getProfile()?.displayName + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
        } else {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null) {
                // Below API 31, the Bluetooth adapter name is used only when BLUETOOTH_CONNECT is
                // granted. A device without an adapter reports an empty name.
                val isGrant = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
                if (isGrant) {
                    adapter.name
                } else {
                    UserManager.INSTANCE.getProfile()?.displayName + "_" + Build.BRAND.uppercase(Locale.getDefault()) + " " + Build.MODEL
                }
            } else {
                ""
            }
        }
        val deviceID =
            Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        Log.i("testMirrored", "track1")

        val bundle = Bundle().apply {
            // A null theater id is logged as the string "null".
            putString("id", eventTheaterId.toString())
            putString("device_name", deviceName)
            putString("device_id", deviceID)
            putString("is_mirrored", if (isMirrored) "yes" else "no")
            // Only the "watch_theater_live" event carries the playback mode.
            if (logEvent == "watch_theater_live") {
                putString("mode", "playback")
            }
            putString("view_type", "normal")
        }
        Log.i("testMirrored", "track2")
        FirebaseAnalytics.getInstance(this).logEvent(logEvent, bundle)
        // The mirrored state that was just logged is stored, and the pending id-change flag is
        // cleared.
        mIsMirroredTrackStatus = isMirrored
        mIsChangeId = false
        Log.i("testMirrored", "track3")
    }

    private fun playStudioVideo(videoUrl: String) {
        playerController.setUrl("http://media-cdn.example/videos/dev-video1.smil/playlist.m3u8")
    }

    private fun playTheaterVideo(camera: Int, url: String) {
        // Playback resumes from the last saved second, or from 0 when no play info exists.
        playerController.setLatestSecondsPlay(mLatestPlayInfo?.latestPlaySeconds ?: 0, url)
    }

    private fun releaseNetworkConnectionReceiver() {
        // unregisterReceiver throws if the receiver is not registered. The error is recorded to
        // Crashlytics, so this method can be called more than once.
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun requestScreenLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullScreen = true;
        val height = resources.displayMetrics.heightPixels
        // Integer math: a 1080 px display height gives 1080 * 16 / 9 = 1920.
        val playerHeight = height * 16 / 9
        binding.player.layoutParams.height = playerHeight

        // The height applied last is the full display height, and it replaces the value set above.
        val playerControllerHeight = height
        binding.player.layoutParams.height = playerControllerHeight
    }

    private fun requestScreenPortrait() {
        isToggling = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isFullScreen = false;
        val heightPortrait = resources.displayMetrics.heightPixels
        // Same integer math as landscape: 1080 * 16 / 9 = 1920, which the display height then
        // replaces.
        val playerHeight = heightPortrait * 16 / 9
        val playerControllerHeight = resources.displayMetrics.heightPixels
        binding.player.layoutParams.height = playerHeight

        binding.player.layoutParams.height = playerControllerHeight
    }

    private fun sendComment(commentText: String) {
        val bodyInfo = UserCommentBodyInfo()
        bodyInfo.message = commentText
        bodyInfo.giftSkuId = null
        bodyInfo.pricePerUnit = 0
        showProgress()
        // A missing profile id or theater id is sent as -1.
        compositeDisposable.add(ClientService.getInstance().getRealUserAPI().sendUserComment(
            UserManager.getInstance().getProfile()?.id
                ?: -1, eventTheaterId ?: -1, bodyInfo,
            object : IRequestListener<UserCommentResponseInfo> {
                override fun onCachingBody(cachingBody: UserCommentResponseInfo) {
                    super.onCachingBody(cachingBody)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    hideProgress()
                    getCommentLl().sendButton?.isEnabled = true;
                    // A 402 error shows no alert. Progress and the send button are restored for
                    // every error code.
                    if (errorInfo.code != 402) {
                        var dialog = CustomAlertFragmentDialog.newInstance(
                            errorInfo.message ?: ""
                        )
                        // Reuse an already attached alert dialog if there is one
                        val fragment = supportFragmentManager.findFragmentByTag(
                            CustomAlertFragmentDialog::class.java.name
                        )
                        // If an alert with this tag is already attached, it gets the new arguments
                        // and is shown again instead of a second copy being created.
                        if (fragment != null) {
                            fragment.arguments = dialog.arguments
                            dialog = fragment as CustomAlertFragmentDialog
                        }
                        this@ScheduleTheaterPlaybackActivity.showDialog(
                            FragmentLauncher(dialog).fragment
                        )
                    }
                }

                override fun onTokenExpired(message: String?) {
                    super.onTokenExpired(message)
                }

                override fun onComplete(result: UserCommentResponseInfo) {
                    hideProgress()
                    val commentStats = UserCommentStatsInfo()
                    commentStats.id = result.commentId
                    commentStats.canEdit = true
                    commentStats.hidden = true
                    commentStats.loved = false
                    commentStats.totalGifts = result.totalGift

                    val viewModel = CommenterInfo()
                    viewModel.displayName = UserManager.INSTANCE.getProfile()?.displayName
                    viewModel.displayImageUrl = UserManager.INSTANCE.getProfile()?.profileImageUrl
                    viewModel.userId = UserManager.INSTANCE.getProfile()?.id
                    viewModel.memberId = -1
                    // The badge id stays null when the user has no badge info.
                    viewModel.badgeId = if (UserManager.INSTANCE.getBadgeInfo() != null) {
                        UserManager.INSTANCE.getBadgeInfo()?.id
                    } else {
                        null
                    }
                    val commentViewModel = CommentViewModel()
                    commentViewModel.commentText = commentText
                    commentViewModel.contentId = eventTheaterId
                    commentViewModel.id = result.commentId
                    commentViewModel.commenterInfo = viewModel

                    // The "+00:00" offset is literal text in the pattern and is not computed from
                    // the system zone.
                    commentViewModel.postedAt = LocalDateTime.now(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss+00:00"))
                    commentViewModel.totalGifts = result.totalGift
                    mCommentAdapter?.setMyComment(true, commentStats, commentViewModel)
                    getCommentLl().sendButton?.isEnabled = true
                    commentSuccess()
                    Toast.makeText(
                        this@ScheduleTheaterPlaybackActivity,
                        "Success",
                        Toast.LENGTH_LONG
                    ).show()
                    binding.playlist.scrollToPosition(0);

                    EventBus.getDefault().post(UpdateCookieBalance())

                    totalExComment = totalExComment?.plus(1)
                    // The label is singular below 2, so 1 gives "1 Comment" and 2 gives "2
                    // Comments".
                    if(totalExComment!! < 2){
                        binding.titleText?.text = "$totalExComment Comment"
                    }else{
                        binding.titleText?.text = "$totalExComment Comments"
                    }
                    binding.volumeRow?.gone()
                }
            }))
    }


    /**
     * Builds "dd <Thai full month name> yyyy", or returns "" when the parsed date is null.
     */
    private fun setDate(date: String): String {
        val dateParse = date.toLocalDate().toDate()
        val monthOfYear = date.toLocalDate().monthOfYear
        return if (dateParse != null) DateTimeUtils.getDateFormatted(
            dateParse,
            "dd"
        ) + " " +
                DateTimeUtils.getMonthThailandFullFormatted(
                    this,
                    monthOfYear
                ) +
                " " + DateTimeUtils.getDateFormatted(dateParse, "yyyy")
        else ""
    }

    /**
     * Appends the two filter entries (ids 1 and 2) on every call without clearing, so repeated
     * calls add duplicates.
     */
    private fun setFilterCategory() {
        filterCategoryList.add(CommentFilterInfo(
            1,
            getString(SecondaryResIds.commentFilterOneTitle),
            getString(SecondaryResIds.commentFilterOneDescription)
        ))
        filterCategoryList.add(CommentFilterInfo(
            2,
            getString(SecondaryResIds.commentFilterTwoTitle),
            getString(SecondaryResIds.commentFilterTwoDescription)
        ))
    }

    private fun setUpNetworkConnectionReceiver() {
        // Listens for connectivity changes and for airplane-mode toggles.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction("android.intent.action.AIRPLANE_MODE")
        registerReceiver(networkReceiver, filter)
    }

    /**
     * Cancel any earlier timer first so only one poller runs. The new one fires at once, then
     * every 500 ms on the Timer's own background thread.
     */
    private fun setUpTimer() {
        mTimer?.cancel()
        val timer = Timer()
        mTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Ticks that arrive after the activity is destroyed are skipped, so the UI is
                // never touched after destroy.
                if (!isActivityDestroyed()) {
                    // Chat views may only be changed on the main thread, so each tick's work is
                    // posted there.
                    runOnUiThread {
                        Log.d("TIMER", "fetching")
                        val message = messageFetching.message
                        if (message != null) {
                            chatController.addMessage(
                                message.displayname,
                                message.message,
                                false,
                                message.userId ?: 0,
                                0
                            )
                        }
                    }
                }
            }
        }, 0, 500)
    }
}
