package com.melnevex.core.bnkcore.flow.schedule.activities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterPlaybackAdapter
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ShowInformationDialog
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import binding.Schedule360Binding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class Schedule360Activity : BaseActivity(),
    View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {


    internal lateinit var playerController: TheaterPlaybackPlayerController
    internal var contentType: String? = ""
    private var mIsMirroredTrackStatus: Boolean = false
    private var mLatestPlayInfo: LatestPlayInfo? = null
    private var isFullScreen: Boolean = false
    private var eventTheaterId: Long? = -1
    private var mIsChangeId: Boolean = false
    private var instanceUserAgent: String? = ""
    private var mUrl: String? = ""
    private var isCanSendMessage: Boolean = false
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null
    private lateinit var binding: Schedule360Binding
    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private lateinit var networkReceiver: NetworkConnectionReceiver

    private fun onLoadEventPlaybackList() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getRecommendedVideo(
                getCurrentUserId(), eventTheaterId ?: -1, 0, 10,
                object : IRequestListener<List<TheaterRecommendedPlaybackInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.emptyPlaybackView.visibility = View.VISIBLE
                    }

                    override fun onComplete(result: List<TheaterRecommendedPlaybackInfo>) {
                        mtheaterPlaybackAdapter?.setInfo(result)
                        binding.emptyPlaybackView.visibility = View.GONE
                        // The empty view shows both on a failed request and on an empty list.
                        if (result.isEmpty()) binding.emptyPlaybackView.visibility = View.VISIBLE

                        mtheaterPlaybackAdapter?.setOnClickListener { holder, item, position ->
                            mLatestPlayInfo = result[position].latestPlayInfo
                            // For purchaseable items, status 0 goes to purchase and 1 plays; any
                            // other status does nothing. Items that are not purchaseable always go
                            // to purchase.
                            if (item.isPurchaseable()) {
                                when (item.status) {
                                    0 -> {
                                        onPurchaseTheaterPlayback(item)
                                    }
                                    1 -> {
                                        playTheaterVideo(1, item.getVideoUrl() ?: "")
                                    }
                                }
                            } else {
                                onPurchaseTheaterPlayback(item)
                            }
                        }
                    }
                })
        )
    }

    private fun onLoadMediaInfo() {
        ClientService.getInstance().getRealPublicApi().getMediaInfo(
            eventTheaterId ?: -1,
            object : IRequestListener<TimelineRecommendMediaModel> {
                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onComplete(result: TimelineRecommendMediaModel) {
                    setupMediaInfo(result)
                    checkMirrored()
                }
            }
        )
    }

    private fun onLoadTheaterPlayback() {
        // The user agent must be set before initialPlayback so the player starts with it.
        playerController.setUserAgent(
            instanceUserAgent ?: ""
        )
        playerController.initialPlayback()
        // Playback resumes at the stored seconds, or at 0 when there is no play info.
        playTheaterVideo(0, mUrl ?: "")
    }

    private fun onNotAllowedSecondaryScreen(errorMessage: String) {
        mFirebaseRemoteConfig?.getIsSecondScreenEnabled(this) {
            // Only the exact value "false" pauses playback and closes the screen after the dialog.
            // Any other value leaves playback running.
            if (it.equals("false")) {
                playerController.pause()
                dialogControl.setLoadingDialogFailed(errorMessage) { dialog ->
                    dialog.dismissWithAnimation()
                    finish()
                }
            }
        }
    }

    private fun onPurchaseTheaterPlayback(item: TheaterRecommendedPlaybackInfo) {
        // contentType is updated before any branch, so showPurchaseDetail and later reads see this
        // item's media type.
        contentType = item.mediaType
        if (item.publishedAt != null) {
            val startDate: Date =
                DateTimeUtils.getDateFromString(
                    item.publishedAt ?: "", null
                )
            val cal = Calendar.getInstance()
            cal.time = startDate
            // The purchase window opens purchaseableInDay days after publishedAt. For example,
            // published on the 1st with 7 days opens on the 8th. A null day count opens it at
            // publish time.
            cal.add(Calendar.DAY_OF_YEAR, item.purchaseableInDay ?: 0)
            val format1: DateFormat = SimpleDateFormat.getDateInstance()
            (format1 as SimpleDateFormat).applyPattern(DateTimeUtils.SERVER_DATE_PATTERN_2)
            val startLocalDateTime =
                LocalDateTime.parse(DateTimeUtils.getDateFormatted(cal.time, DateTimeUtils.SERVER_DATE_PATTERN_2))
            val currentLocalDateTime = LocalDateTime.now(ZoneId.systemDefault())
            // The window start is built with Calendar and then re-parsed by LocalDateTime.parse,
            // which reads ISO-8601 only. SERVER_DATE_PATTERN_2 must therefore print an ISO local
            // date-time, or this line throws.
            val duration: Long = Math.abs(Duration.between(startLocalDateTime, currentLocalDateTime).toDays())
            val day: Int = startLocalDateTime.dayOfMonth
            val month: String = DateTimeUtils.getMonthThailandFormatted(this, startLocalDateTime.monthValue)
            val year: Int = startLocalDateTime.year
            val hour: Int = startLocalDateTime.hour
            val minute: Int = startLocalDateTime.minute
            val time = "$day" + " " + month + " " + year + " " + "$hour:$minute"

            // Once the window start is in the past, purchase details are shown. Before that, an
            // info dialog shows the start time and the day count instead.
            if (startLocalDateTime.isBefore(currentLocalDateTime)) {
                item.contentId?.let {
                    showPurchaseDetail(
                        it,
                        contentType
                    )
                }
            } else {
                // This fresh instance may only supply arguments, since an existing dialog with the
                // same tag takes its place. That keeps a single copy under that tag.
                var dialog = ShowInformationDialog
                    .newInstance(
                        ResourceIdTable.theater_schedule_message, time, item.purchaseableInDay ?: 0
                    )
                // An already added dialog is reused and given the new arguments
                val fragment = supportFragmentManager
                    .findFragmentByTag(ShowInformationDialog::class.java.name)
                if (fragment != null) {
                    fragment.arguments = dialog.arguments
                    dialog = fragment as ShowInformationDialog
                }

                FragmentLauncher(dialog).show(supportFragmentManager)
            }
        } else {
            // Items without publishedAt skip the window check and open the a-la-carte screen. The
            // id is -1 when contentId is null.
            val tickerBundle = Bundle()
            tickerBundle.putLong(
                "key_event_theater_id",
                item.contentId ?: -1
            )
            val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
            intent.putExtras(tickerBundle)
            startActivity(intent)
        }
    }

    private fun onPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().onPurchaseEventTheaterLive(
                getCurrentUserId(), eventTheaterId ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        // The loading dialog is hidden on both outcomes before any result dialog
                        // appears.
                        hideLoadingDialog()
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.dialog_could_not_purchase),
                            errorInfo.message, getString(SecondaryResIds.confirm_fail_button)
                        ) { it.dismiss() }
                    }

                    override fun onComplete(result: ResponseBody) {
                        hideLoadingDialog()
                        dialogControl.showAlertDialog(
                            getString(SecondaryResIds.dialog_success_title),
                            "Purchase success!",
                            getString(SecondaryResIds.confirm_success_button),
                            null,
                            2
                        )?.setOnDismissListener { d ->
                            d.dismiss()
                            // After the success dialog is dismissed, watch access is checked
                            // again. Only a failed check shows a message.
                            onCheckCanWatchEventTheaterLive { onSuccess, message ->
                                if (!onSuccess) {
                                    dialogControl.setLoadingDialogFailedWithMessage(
                                        getString(SecondaryResIds.dialog_could_not_purchase),
                                        message, getString(SecondaryResIds.confirm_fail_button)
                                    ) { it.dismiss() }
                                }
                            }
                        }
                    }
                })
        )
    }

    private fun onRotateClicked() {
        BounceAnimationController().playAnimation(binding.theaterLiveImgvBtnRotate, 1.2F, 0L, 250L) {
            if (isFullScreen) {
                this@Schedule360Activity.requestScreenPortrait()
            } else {
                // Rotation value 1 maps to showFullscreenVideo(true); every other value, including
                // null, maps to false.
                if (getRotation(this)?.toInt() == 1) {
                    showFullscreenVideo(true)
                } else {
                    showFullscreenVideo(false)
                }
            }
        }
    }

    private fun onTimerFinished() {
        // The flag is kept here as well as in the chat controller, so both agree once the timer
        // ends.
        isCanSendMessage = true
        chatController.setCanSendMessage(isCanSendMessage)
    }

    private fun onTrackFirebase(logEvent: String, isMirrored: Boolean) {
        var deviceName: String? = ""

        // On API 31 and up, the name is always "<displayName>_<BRAND> <model>". A null profile or
        // display name becomes the text "null" through toString().
        if (Build.VERSION.SDK_INT >= 31) {
            deviceName = UserManager.INSTANCE.profile?.displayName
                .toString() + '_'.toString() + Build.BRAND.uppercase(Locale.getDefault()) + ' '.toString() + Build.MODEL
        } else {
            // Below API 31, with no Bluetooth adapter, deviceName stays "". The adapter's own name
            // is used only when BLUETOOTH_CONNECT is granted.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                deviceName =
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        UserManager.INSTANCE.profile?.displayName
                            .toString() + '_'.toString() + Build.BRAND.uppercase(Locale.getDefault()) + ' ' + Build.MODEL
                    } else {
                        bluetoothAdapter.name
                    }
            }
        }
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val bundle = Bundle()
        // A null eventTheaterId is logged as the text "null".
        bundle.putString("id", eventTheaterId.toString())
        bundle.putString("device_name", deviceName)
        bundle.putString("device_id", androidId)
        bundle.putString("is_mirrored", if (isMirrored) "yes" else "no")
        bundle.putString("view_type", "360")
        // The mirrored state sent in this event is remembered, and mIsChangeId is cleared after
        // every logged event.
        mIsMirroredTrackStatus = isMirrored
        mIsChangeId = false
        FirebaseAnalytics.getInstance(this).logEvent(logEvent, bundle)
    }

    private fun playStudioVideo(videoUrl: String) {
        playerController.setUrl("http://cdn.example/studio/dev-video1.smil/playlist.m3u8")
    }

    private fun playTheaterVideo(camera: Int, url: String) {
        playerController.setLatestSecondsPlay(
            mLatestPlayInfo?.latestPlaySeconds ?: 0,
            url
        )
    }

    private fun releaseNetworkConnectionReceiver() {
        // unregisterReceiver throws if the receiver is not registered. The error is reported to
        // Crashlytics so teardown continues.
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }



    companion object {
        val INFO: String = "info"
        val IS_WATERMARK: String = "is_watermark"
        val KEY_CONTENT_TYPE: String = "key_content_type"
        val KEY_THEATER_ID: String = "key_theater_id"
        /**
         * Held in the companion, so the value is shared by every instance of this activity.
         */
        var userAgent: String? = null
    }
}
