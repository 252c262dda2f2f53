package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import ap.r_2
import app.res.SecondaryResIds
import app.ui.binding.PlayerBinding2
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.TheaterPlaybackPlayerController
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
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import okhttp3.ResponseBody

class ScheduleTheaterPlaybackActivity : BaseActivity(), View.OnClickListener,
        VideoQualityDialog.OnVideoQualitySelectionListener,
        TheaterLiveCameraAdapter.OnItemClickListener,
        NetworkConnectionReceiver.OnConnectionListener,
        TheaterSubscribeDialogFragment.OnClickListener,
        OnLongClickComment {
    private var mUrl: String? = null
    private var mLatestPlayInfo: LatestPlayInfo? = null
    private var mWatermarkConfigInfo: WatermarkConfigInfo? = null
    private var detailInfo: ScheduleEvent? = null
    private var eventTheaterId: Long? = null
    internal var contentType: String? = null
    private val mHandler: Handler by lazy { Handler() }
    internal var mLatestPosition: Int? = null
    private var mIsFromPurchase: Boolean? = null
    private var mIsChangeId: Boolean = false
    private var userAgentValue: String? = null
    private var totalExComment: Int? = null
    private var mStudioVideoTheater: Any? = null
    internal lateinit var playerController: TheaterPlaybackPlayerController
    private lateinit var chatController: ChatController<TheaterChatAdapter.ChatViewHolder>
    private lateinit var binding: PlayerBinding2

    private fun loadServiceV2(){
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getDiscoverTimelineGift(eventTheaterId ?: -1, object :
                IRequestListener<TimelineContentDataModel> {
                override fun onComplete(result: TimelineContentDataModel) {
                    totalExComment=result.totalCommentAmount?.toInt()
                    // Counts of 0 and 1 use the singular, so 1 gives "1 Comment" and 5 gives "5
                    // Comments".
                    if ( totalExComment!! < 2){
                        binding.titleText?.text = "${totalExComment} Comment"
                    }else{
                        binding.titleText?.text = "${totalExComment} Comments"
                    }

                }

                // On failure the title keeps whatever text it already had.
                override fun onError(errorInfo: ErrorInfo) {
                }
            })
        )

    }
    private fun loadStudioComments() {
        // Nothing is loaded while detailInfo is null.
        detailInfo?.let { detail ->
            ScheduleEventManager.getInstance().studiosManager.onLoadStudioComments(detail.id) { isComplete, result ->
                if (isComplete) {
                    // Each loaded comment becomes a ChatModelInfo carrying only the message, ids,
                    // display name and profile image.
                    chatController.addAllMessage(r_2.I(result).map { info: CommentInfo ->
                        val chatModelInfo = ChatModelInfo()
                        chatModelInfo.message = info.message
                        chatModelInfo.userId = info.user.id
                        chatModelInfo.id = info.id
                        chatModelInfo.displayname = info.user.displayName
                        chatModelInfo.imageUrl = info.user.profileImageUrl
                        chatModelInfo
                    })
                }
            }
        }
    }

    private fun loadStudioVideo() {
        detailInfo?.let { detail ->
            val id: Long = if (detail.eventVideoId.isNullOrEmpty()) {
                1
            } else
                detail.eventVideoId?.toLong()!!

            ScheduleEventManager.getInstance().studiosManager.onLoadStudioVideo(id) { isComplete, result ->
                if (isComplete) {
                    mStudioVideoTheater = result
                    playStudioVideo("")
                }
            }
        }
    }

    /**
     * Checks that the user can watch contentId; on success it either hands off to the 360 screen
     * or restarts this player on newId as "media".
     */
    internal fun onCanWatchMedia(contentId: Long, newId: Long, isSubscriptionAllowance: Boolean?, viewType: String?) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(getUserId(), contentId, object : IRequestListener<SignedVideoContent> {
                override fun onComplete(result: SignedVideoContent) {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.saveMediaPlayTime(getUserId(), eventTheaterId!!, mLatestPosition
                                ?: 0, object : IRequestListener<ResponseBody> {
                            override fun onComplete(result: ResponseBody) {
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                            }
                        })
                    )
                    // "360" content opens in Schedule360Activity instead and this screen finishes;
                    // the bundle keys below are what that activity reads.
                    if (viewType == "360") {
                        val dashboardIntent = Intent(this@ScheduleTheaterPlaybackActivity, Schedule360Activity::class.java)
                        val mBundle = Bundle()
                        mBundle.putLong(Schedule360Activity.KEY_THEATER_ID, contentId)
                        mBundle.putString(Schedule360Activity.KEY_CONTENT_TYPE, contentType)
                        mBundle.putString("userAgent", result.requestId)
                        mBundle.putString("url", result.resourceUrl)
                        mBundle.putParcelable("watermarkinfo", result.watermarkConfig)
                        mBundle.putParcelable("latestseconds", result.latestPlayInfo)
                        dashboardIntent.putExtras(mBundle)
                        startActivity(dashboardIntent)
                        finish()
                    } else {
                        mLatestPlayInfo = result.latestPlayInfo
                        mWatermarkConfigInfo = result.watermarkConfig
                        userAgentValue = result.requestId
                        mUrl = result.resourceUrl
                        // These fields must all be set before playerController.stop, because
                        // initValue and initService in its callback read them to start the new
                        // content.
                        eventTheaterId = newId
                        mIsChangeId = true
                        contentType = "media"
                        // The player is stopped first and only re-initialised once stop calls
                        // back, so the old stream is not still running when the new one starts.
                        playerController.stop {
                            initValue()
                            initService()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // 402: the content has not been paid for yet
                    if (errorInfo.code == 402) {
                        if (isSubscriptionAllowance == true) {
                            // This marks that the flow is going through purchase; it is set only
                            // on the 402 path with subscription allowance.
                            mIsFromPurchase = true
                            var fragment = SubscribeDialogFragment.newInstance(contentId, contentType)
                            val tag = SubscribeDialogFragment::class.java.name
                            // Reusing a dialog already added under the same tag keeps only one
                            // subscribe dialog, with its arguments replaced by the new contentId
                            // and contentType.
                            val existingFragment = supportFragmentManager.findFragmentByTag(tag)
                            if (existingFragment != null) {
                                existingFragment.arguments = fragment.arguments
                                fragment = existingFragment as SubscribeDialogFragment
                            }
                            FragmentLauncher(fragment).show(supportFragmentManager)
                        } else {
                            // Without subscription allowance, an unpaid item goes to the purchase
                            // detail flow instead of the subscribe dialog.
                            showPurchaseDetail(contentId, contentType)
                        }
                    } else {
                        // Any error other than 402 only shows a failure dialog, and the current
                        // playback is left as it is.
                        dialogControl.setLoadingDialogFailed(errorInfo.message) { mConfirmDialog -> mConfirmDialog.dismiss() }
                    }

                }
            })
        )
    }

    /**
     * Same entitlement flow as onCanWatchMedia, but it has no 360 branch, saves with
     * savePlaybackPlayTime and always switches in place with contentType "theater".
     */
    internal fun onCanWatchTheaterPlayback(contentId: Long, newId: Long, isSubscriptionAllowance: Boolean?) {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(getUserId(), contentId, object : IRequestListener<SignedVideoContent> {
                override fun onComplete(result: SignedVideoContent) {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.savePlaybackPlayTime(getUserId(), eventTheaterId!!, mLatestPosition
                                ?: 0, object : IRequestListener<ResponseBody> {
                            override fun onComplete(result: ResponseBody) {
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                            }
                        })
                    )
                    mLatestPlayInfo = result.latestPlayInfo
                    mWatermarkConfigInfo = result.watermarkConfig
                    userAgentValue = result.requestId
                    mUrl = result.resourceUrl
                    eventTheaterId = newId
                    mIsChangeId = true
                    contentType = "theater"
                    playerController.stop {
                        initValue()
                        initService()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // 402: the content has not been paid for yet
                    if (errorInfo.code == 402) {
                        if (isSubscriptionAllowance == true) {
                            mIsFromPurchase = true
                            var fragment = SubscribeDialogFragment.newInstance(contentId, contentType)
                            val tag = SubscribeDialogFragment::class.java.name
                            val existingFragment = supportFragmentManager.findFragmentByTag(tag)
                            if (existingFragment != null) {
                                existingFragment.arguments = fragment.arguments
                                fragment = existingFragment as SubscribeDialogFragment
                            }
                            FragmentLauncher(fragment).show(supportFragmentManager)
                        } else {
                            showPurchaseDetail(contentId, contentType)
                        }
                    } else {
                        dialogControl.setLoadingDialogFailed(errorInfo.message) { mConfirmDialog -> mConfirmDialog.dismiss() }
                    }
                }
            })
        )
    }

    /**
     * The ticket purchase starts only after this check succeeds; on error an error dialog is shown
     * and no purchase is made.
     */
    private fun onCheckCanPurchaseTheaterTicket() {
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI.getCanPurchaseEventTheaterLive(getUserId(), eventTheaterId
                    ?: -1, object : IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) {
                    onPurchaseTheaterTicket()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dialogControl.setLoadingDialogFailedWithMessage(
                            getString(SecondaryResIds.errorDialogTitle), errorInfo.message, getString(SecondaryResIds.errorDialogButton)) { it.dismiss() }
                }
            })
        )
    }
}
