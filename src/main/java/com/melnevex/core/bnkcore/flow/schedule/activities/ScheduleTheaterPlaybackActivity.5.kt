package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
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
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.models.theater.TheaterPlaybackContentInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ShowInformationDialog
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import app.ui.binding.PlayerBinding2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
import okhttp3.ResponseBody
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.res.ResourceIdTable
import app.res.SecondaryResIds

// This file shows part 5 of 12 of the ScheduleTheaterPlaybackActivity class. This part holds the
// callbacks for loading and purchasing theater content, the comment deletion flow, the
// secondary-screen check and the rotate and timer handlers. Members used here but declared in
// other parts:
//   companion val INFO: String
//   companion val IS_WATERMARK: String
//   companion val KEY_CONTENT_TYPE: String
//   companion val KEY_THEATER_ID: String
//   companion var userAgent: String?
//   private fun checkMirrored()
//   private fun deleteMyComment(dialog: Iam48SweetAlertDialog)
//   private val userId: Long
//   private fun hideLoadingDialog()
//   private fun playTheaterVideo(camera: Int, url: String)
//   private fun requestScreenLandscape()
//   private fun requestScreenPortrait()
//   private fun setupEventInfo(eventTheaterInfo: TheaterPlaybackContentInfo)
//   private fun setupMediaInfo(mediaInfo: TimelineRecommendMediaModel)
//   private fun showPurchaseDetail(contentId: Long, contentType: String?)
class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener, TheaterLiveCameraAdapter.OnItemClickListener,
        NetworkConnectionReceiver.OnConnectionListener, TheaterSubscribeDialogFragment.OnClickListener,
        OnLongClickComment {

    private lateinit var binding: PlayerBinding2
    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    var contentType: String? = null
    /**
     * When null, requests send -1 in its place.
     */
    private var eventTheaterId: Long? = null
    private var eventTheaterInfo: TheaterPlaybackContentInfo? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private var mUrl: String? = null

    private var mtheaterPlaybackAdapter: TheaterPlaybackAdapter? = null

    lateinit var playerController: TheaterPlaybackPlayerController
    private var playbackUserAgent: String? = null

    private var isCanSendMessage = false
    /**
     * Read by onRotateClicked to choose portrait or landscape.
     */
    private var isFullScreen: Boolean = false


    /**
     * Reports to the caller whether the stat request succeeded. On success the message is always
     * empty and the returned stats are not read. On error it carries the server message. The
     * loading dialog is hidden in both cases.
     */
    private fun onCheckCanWatchEventTheaterLive(callback: ((Boolean, String) -> Unit)) {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.getTheaterLiveStatInfo(
                userId,
                eventTheaterId ?: -1,
                object : IRequestListener<TheaterStatLiveInfo> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        callback(false, errorInfo.message)
                    }

                    override fun onComplete(result: TheaterStatLiveInfo) {
                        hideLoadingDialog()
                        callback(true, "")
                    }
                })
        )
    }

    /**
     * Confirming deletes the comment and then dismisses the dialog. Cancelling only dismisses it.
     */
    private fun onDeleteComment() {
        DialogControl(this).showAlertDialog(
            "Delete Comment",
            "Are you sure you want to permanently\ndelete this comment?",
            getString(SecondaryResIds.dialog_confirm),
            getString(SecondaryResIds.dialog_cancel), 3,
            { dialog ->
                deleteMyComment(dialog)
                dialog.dismissWithAnimation()
            },
            { dialog ->
                dialog.dismissWithAnimation()
            })
    }

    /**
     * Loads the first page of recommendations, up to 10 items. The empty-state icon shows on error
     * or on an empty list and is hidden otherwise.
     */
    private fun onLoadEventPlaybackList() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.getRecommendedVideo(
                userId, eventTheaterId ?: -1, 0, 10,
                object : IRequestListener<List<TheaterRecommendedPlaybackInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.dislikeIcon.setVisibility(View.VISIBLE)
                    }

                    override fun onComplete(result: List<TheaterRecommendedPlaybackInfo>) {
                        mtheaterPlaybackAdapter?.setInfo(result)
                        binding.dislikeIcon.setVisibility(View.GONE)
                        if (result.isEmpty()) {
                            binding.dislikeIcon.setVisibility(View.VISIBLE)
                        }
                        // The click listener is rebuilt from the new list each time, so clicks
                        // resolve against the items just loaded.
                        mtheaterPlaybackAdapter?.setOnClickListener(PlaybackListClickListener(result, this@ScheduleTheaterPlaybackActivity))
                    }
                }
            )
        )
    }

    private fun onLoadEventTheaterInfo() {
        compositeDisposable.add(
                ClientService.instance.realPublicApi.getTheaterPlaybackByContentId(
                        eventTheaterId ?: -1,
                        object : IRequestListener<TheaterPlaybackContentInfo> {
                            override fun onError(errorInfo: ErrorInfo) {

                            }

                            // The info is stored before setupEventInfo, and checkMirrored runs
                            // only after the screen is filled. Errors are ignored and leave the
                            // previous state.
                            override fun onComplete(result: TheaterPlaybackContentInfo) {
                                eventTheaterInfo = result
                                setupEventInfo(result)
                                checkMirrored()
                            }
                        }
                )
        )
    }

    private fun onLoadMediaInfo() {
        ClientService.instance.realPublicApi.getMediaInfo(
                eventTheaterId ?: -1,
                object : IRequestListener<TimelineRecommendMediaModel> {
                    override fun onError(errorInfo: ErrorInfo) {

                    }

                    // checkMirrored runs after setupMediaInfo so it sees the loaded media. Errors
                    // are ignored.
                    override fun onComplete(result: TimelineRecommendMediaModel) {
                        setupMediaInfo(result)
                        checkMirrored()
                    }
                })
    }

    private fun onLoadTheaterPlayback() {

        // The user agent is set before initialPlayback. Playback starts on camera 0, with an empty
        // URL when mUrl is null.
        playerController.setUserAgent(playbackUserAgent.orEmpty())
        playerController.initialPlayback()
        playTheaterVideo(0, mUrl.orEmpty())
    }

    /**
     * Only the exact remote value "false" blocks playback. A null or any other result leaves
     * playback running.
     */
    private fun onNotAllowedSecondaryScreen(errorMessage: String) {
        mFirebaseRemoteConfig?.getIsSecondScreenEnabled(this) { result: String? ->
            // A remote value of "false" means playing on a secondary screen is not allowed
            if (result.equals("false")) {
                playerController.pause()
                // Closing the failure dialog also closes this screen.
                dialogControl.setLoadingDialogFailed(errorMessage) { dialog ->
                    dialog.dismissWithAnimation()
                    finish()
                }
            }
        }
    }

    /**
     * Items with no publishedAt open the à la carte screen. Otherwise purchase opens
     * purchaseableInDay days after publishing. For example, published on the 1st with
     * purchaseableInDay 3 opens on the 4th at the same time. Once that moment has passed, the
     * purchase detail is shown; before it, a dialog tells the user the opening date.
     */
    private fun onPurchaseTheaterPlayback(item: TheaterRecommendedPlaybackInfo){
        contentType = item.mediaType
        if (item.publishedAt != null){
            val dateFormat = DateTimeUtils
            val datetime = dateFormat.getDateFromString(
                item.publishedAt ?: "", null)
            val c = Calendar.getInstance()
            c.time = datetime
            c.add(Calendar.DAY_OF_YEAR, item.purchaseableInDay ?: 0)
            val dateFormatAsMillis = DateFormat.getDateInstance() as SimpleDateFormat
            dateFormatAsMillis.applyPattern(dateFormat.SERVER_DATE_PATTERN_2)

            // LocalDateTime.parse expects ISO-8601 text, so SERVER_DATE_PATTERN_2 must format into
            // that shape for this round trip to work.
            val millis = LocalDateTime.parse(dateFormat.getDateFormatted(
                c.time, dateFormat.SERVER_DATE_PATTERN_2))
            val now = LocalDateTime.now(ZoneId.systemDefault())
            val diff = Duration.between(millis, now)
            val day = abs(diff.toDays())
            val dayOfMonth = millis.dayOfMonth
            val currentMonth = dateFormat.getMonthThailandFormatted(this,millis.monthValue)
            val year = millis.year
            val time = "${millis.hour}:${millis.minute}"
            val getDate = "$dayOfMonth $currentMonth $year $time"


            // Uses the device's default zone for "now", so the check follows the user's clock.
            if (millis.isBefore(now)){
                item.contentId?.let { showPurchaseDetail(it,contentType) }
            }else{
                val dialog: ShowInformationDialog =
                        ShowInformationDialog.newInstance(ResourceIdTable.information_dialog_icon, getDate,item.purchaseableInDay ?: 0)
                // Reuses an already added dialog found by tag, giving it the new arguments, so
                // repeated taps do not stack dialogs.
                val fragment = supportFragmentManager.findFragmentByTag(ShowInformationDialog::class.java.name)
                fragment?.arguments = dialog.arguments
                var resultDialog = if (fragment != null) fragment as ShowInformationDialog else dialog
                val launcher = FragmentLauncher(resultDialog)
                launcher.show(supportFragmentManager)
            }
        }else{
            val bundle = Bundle()
            // A missing contentId is sent as -1.
            bundle.putLong("key_event_theater_id", item.contentId ?: -1)
            val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * After a successful purchase, the alert's dismissal triggers an entitlement recheck. A
     * failure dialog appears only if that check fails. A failed purchase shows the server message
     * and stays on screen.
     */
    private fun onPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.instance.realUserAPI.onPurchaseEventTheaterLive(
                userId, eventTheaterId ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.purchase_failed_title), errorInfo.message, getString(SecondaryResIds.dialog_confirm)
                        ) { dialog ->
                            dialog.dismiss()
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        hideLoadingDialog()
                        dialogControl.showAlertDialog(
                            getString(SecondaryResIds.purchase_success_title),
                            "Purchase success!",
                            getString(SecondaryResIds.purchase_success_button),
                            null, 2
                        )?.setOnDismissListener { dialog ->
                            dialog.dismiss()

                            onCheckCanWatchEventTheaterLive { result, message ->
                                if (!result) {
                                    dialogControl.setLoadingDialogFailedWithMessage(
                                        getString(SecondaryResIds.purchase_failed_title), message, getString(SecondaryResIds.dialog_confirm)
                                    ) { dialog ->
                                        dialog.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * The orientation change runs in the animation's end callback, so it happens only after the
     * bounce finishes. isFullScreen picks the direction.
     */
    private fun onRotateClicked() {
        BounceAnimationController().playAnimation(
            binding.theaterLiveImgvBtnRotate,
            1.2f, 0, 250
        ) {
            if (isFullScreen) {
                requestScreenPortrait()
            } else {
                requestScreenLandscape()
            }
        }
    }

    /**
     * Chat sending becomes allowed once the timer ends. The local flag is kept in step with the
     * chat controller.
     */
    private fun onTimerFinished() {
        isCanSendMessage = true
        chatController.setCanSendMessage(isCanSendMessage)
    }

}
