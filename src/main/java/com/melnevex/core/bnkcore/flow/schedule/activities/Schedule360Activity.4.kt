package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import ap.r_2
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.dialogs.TheaterSubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterChatAdapter
import com.melnevex.core.bnkcore.flow.schedule.adapters.TheaterLiveCameraAdapter
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.flow.video_quality.view.VideoQualityDialog
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo
import com.melnevex.core.bnkcore.models.theater.TheaterStatLiveInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import app.ui.binding.ActivityFormBinding
import okhttp3.ResponseBody
import resources.R

class Schedule360Activity : BaseActivity(),
    View.OnClickListener,
    VideoQualityDialog.OnVideoQualitySelectionListener,
    TheaterLiveCameraAdapter.OnItemClickListener,
    NetworkConnectionReceiver.OnConnectionListener,
    TheaterSubscribeDialogFragment.OnClickListener,
    OnLongClickComment {

    private var eventTheaterId: Long? = null
    private var mLatestPlayInfo: LatestPlayInfo? = null
    private var mUrl: String? = null
    private var mIsChangeId = false
    private var contentType: String? = null
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var userAgent: String? = null
    private var mLatestPosition: Int? = null
    private var mIsFromPurchase: Boolean? = false
    private var totalExComment: Int? = null
    private lateinit var binding: ActivityFormBinding
    private var mStudioVideoTheater: Any? = null
    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private lateinit var playerController: TheaterPlaybackPlayerController

    private var detailInfo: ScheduleEvent? = null

    /**
     * 1 means auto-rotate is on. A missing setting reads as 0, which means off.
     */
    private fun isAutoRotatation(): Boolean {
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    /**
     * This returns true only when the blocked list exists and has no entry for senderId. A null
     * list counts as blocked and returns false.
     */
    private fun isNotBlocked(senderId: Long): Boolean {
        val list = UserManager.getInstance().getBlockedUserList()
            ?.filter { item -> item.getBlockedUserId() == senderId }
        list?.let {
            if (it.isEmpty()) return true
        }
        return false
    }

    /**
     * A null eventTheaterId is sent as -1. On error the callback is never invoked, so callers get
     * no result at all.
     */
    private fun loadCommentContentStats(
        itemList: String,
        callback: (List<CommentInfo>) -> Unit
    ) {
        compositeDisposable.add(
            ClientService.getInstance().getRealPublicApi().getCommentMultipleList(
                eventTheaterId ?: -1, itemList,
                object : IRequestListener<List<CommentInfo>> {
                    override fun onComplete(result: List<CommentInfo>) {
                        callback(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {}
                }
            )
        )
    }

    private fun loadServiceV2() {
        compositeDisposable.add(
            ClientService.getInstance().getRealPublicApi().getDiscoverTimelineGift(
                eventTheaterId ?: -1,
                object : IRequestListener<TimelineContentDataModel> {
                    override fun onComplete(result: TimelineContentDataModel) {
                        totalExComment = result.getTotalCommentAmount()?.toInt()
                        // Counts below 2 use the singular, so both 0 and 1 read "Comment", while 2
                        // reads "2 Comments".
                        if (totalExComment!! < 2) {
                            binding.titleText?.text = "$totalExComment Comment"
                        } else {
                            binding.titleText?.text = "$totalExComment Comments"
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {}
                })
        )
    }

    private fun loadStudioComments() {
        detailInfo?.let { info ->
            ScheduleEventManager.getInstance().getStudiosManager().onLoadStudioComments(
                info.getId(),
                callback = { hasResult, list ->
                    if (hasResult) chatController.addAllMessage(r_2.I(list).map { item ->
                        ChatModelInfo().apply {
                            message = item.getMessage()
                            userId = item.getUser().getId()
                            id = item.getId()
                            displayname = item.getUser().getDisplayName()
                            imageUrl = item.getUser().getProfileImageUrl()
                        }
                    })
                }
            )
        }
    }

    private fun loadStudioVideo() {
        detailInfo?.let { info ->
            ScheduleEventManager.getInstance().getStudiosManager().onLoadStudioVideo(
                if (info.getEventVideoId().isNullOrEmpty()) 1
                else info.getEventVideoId()!!.toLong()
            ) { hasResult, result ->
                if (hasResult) {
                    mStudioVideoTheater = result
                    playStudioVideo("")
                }
            }
        }
    }

    /**
     * The Handler is created on first use, so it binds to the looper of the thread that first
     * touches it.
     */
    private val mHandler by lazy { Handler() }

    companion object {
        /**
         * This is a single value shared by all instances and is kept apart from each activity's
         * own userAgent field.
         */
        var userAgent: String? = null
            get() {
                return field
            }
            set(value) {
                field = value
            }
    }

    internal fun onCanWatchMedia(
        contentId: Long,
        newId: Long,
        isSubscriptionAllowance: Boolean?,
        viewType: String
    ) {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().onCheckCanWatchMedia(
                getUserId(),
                contentId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onComplete(result: SignedVideoContent) {
                        // The play time is saved under the current eventTheaterId before the
                        // switch to newId below, so it is recorded against the content being left.
                        // eventTheaterId must be non-null when this succeeds.
                        compositeDisposable.add(
                            ClientService.getInstance().getRealUserAPI().saveMediaPlayTime(
                                getUserId(),
                                eventTheaterId!!,
                                mLatestPosition ?: 0,
                                object : IRequestListener<ResponseBody> {
                                    override fun onComplete(result: ResponseBody) {}

                                    override fun onError(errorInfo: ErrorInfo) {}
                                }
                            )
                        )
                        // Only "360" stays in this activity and swaps the stream in place. Any
                        // other view type hands off to ScheduleTheaterPlaybackActivity and closes
                        // this one.
                        if (viewType == "360") {
                            this@Schedule360Activity.mLatestPlayInfo = result.getLatestPlayInfo()
                            this@Schedule360Activity.mWatermarkConfigInfo =
                                result.getWatermarkConfig()
                            // This writes the instance userAgent, which shadows the companion's
                            // userAgent of the same name. The companion value stays unchanged.
                            this@Schedule360Activity.userAgent = result.getRequestId()
                            this@Schedule360Activity.mUrl = result.getResourceUrl()
                            this@Schedule360Activity.eventTheaterId = newId
                            this@Schedule360Activity.mIsChangeId = true
                            this@Schedule360Activity.contentType = "media"
                            // The old stream is stopped before initValue and initService run, so
                            // the player restarts with the fields set above.
                            playerController.stop {
                                initValue()
                                initService()
                            }
                        } else {
                            val intent =
                                Intent(this@Schedule360Activity, ScheduleTheaterPlaybackActivity::class.java)
                            with(intent) {
                                val bundle = Bundle()
                                bundle.run {
                                    putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, contentId)
                                    // This passes the activity's current contentType, not "media",
                                    // because this branch leaves the field unchanged.
                                    putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, contentType)
                                    putString("userAgent", result.getRequestId())
                                    putString("url", result.getResourceUrl())
                                    putParcelable("watermarkinfo", result.getWatermarkConfig())
                                    putParcelable("latestseconds", result.getLatestPlayInfo())
                                }
                                putExtras(bundle)
                            }
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // 402 leads to either the subscribe dialog or the purchase detail,
                        // depending on isSubscriptionAllowance. Any other error code shows a
                        // failure dialog with the server message.
                        if (errorInfo.code == 402) {
                            if (isSubscriptionAllowance == true) {
                                // This flag is set before the dialog opens, so it is already true
                                // when the dialog returns.
                                mIsFromPurchase = true
                                // If a SubscribeDialogFragment is already attached, it gets the
                                // new arguments and is reused instead of adding a second one with
                                // the same tag.
                                SubscribeDialogFragment.newInstance(contentId, contentType)
                                    .let { subscribeFragment ->
                                        FragmentLauncher(
                                            (supportFragmentManager.findFragmentByTag(
                                                SubscribeDialogFragment::class.java.name
                                            )
                                                ?.also { f ->
                                                    f.arguments = subscribeFragment.arguments
                                                } as SubscribeDialogFragment?) ?: subscribeFragment
                                        )
                                    }
                                    .show(supportFragmentManager)
                            } else {
                                showPurchaseDetail(contentId, contentType)
                            }
                        } else {
                            dialogControl
                                .setLoadingDialogFailed(errorInfo.message) {
                                    it.dismiss()
                                }
                        }
                    }
                })
        )
    }

    /**
     * The purchase starts only after the server confirms it is allowed. A refusal shows its
     * message in a dismissible dialog.
     */
    private fun onCheckCanPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getCanPurchaseEventTheaterLive(
                getUserId(),
                eventTheaterId ?: -1,
                object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        dialogControl.setLoadingDialogFailedWithMessage(
                            getString(R.string.message_info),
                            errorInfo.message,
                            getString(R.string.positive_button)
                        ) {
                            it.dismiss()
                        }
                    }

                    override fun onComplete(result: ResponseBody) {
                        onPurchaseTheaterTicket()
                    }
                })
        )
    }

    /**
     * The loading dialog is hidden on both paths before the callback runs. On success the message
     * is an empty string, and on failure it is the server message.
     */
    private fun onCheckCanWatchEventTheaterLive(callback: (Boolean, String?) -> Unit) {
        compositeDisposable.add(
            ClientService.getInstance().getRealUserAPI().getTheaterLiveStatInfo(
                getUserId(),
                eventTheaterId ?: -1,
                object : IRequestListener<TheaterStatLiveInfo> {
                    override fun onComplete(result: TheaterStatLiveInfo) {
                        hideLoadingDialog()
                        callback(true, "")
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        hideLoadingDialog()
                        callback(false, errorInfo.message)
                    }
                })
        )
    }

    private fun onDeleteComment() {
        // The confirm callback expects a non-null dialog. It deletes the comment first and then
        // dismisses the dialog.
        DialogControl(this).showAlertDialog(
            "Delete Comment",
            "Are you sure you want to permanently\ndelete this comment?",
            getString(R.string.positive_button),
            getString(R.string.negative_button),
            3,
            onCallbackConfirm = {
                deleteMyComment(it!!)
                it.dismissWithAnimation()
            },
            onCallbackCancel = {
                it.dismissWithAnimation()
            })
    }
}
