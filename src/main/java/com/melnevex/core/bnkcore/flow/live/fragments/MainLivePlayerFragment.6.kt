package com.melnevex.core.bnkcore.flow.live.fragments

import android.graphics.Rect
import android.view.View
import app.ui.binding.FeedItemBinding
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.UserGiftEvent
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.IsFollowInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.LiveVipInfo
import com.melnevex.core.bnkcore.models.LiveWaitingInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.ChatView
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class MainLivePlayerFragment : BNKFragment(), SignalREventCallback,
        OnUpdateListener, KeyboardUtils.SoftKeyboardToggleListener, NetworkConnectionReceiver.OnConnectionListener,
        BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    private lateinit var binding: FeedItemBinding
    private lateinit var livePlayerModel: LivePlayerModel
    private var userProfileInfo: UserProfileInfo? = null
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null
    private var playWhenReady = false
    private var liveModelInfo: LiveInfoData? = null
    private lateinit var upVoteController: UpvoteViewController
    lateinit var showLikeController: ShowLikeController
    private var isKeyboardShowing = false
    private var mChatView: ChatView? = null
    private var mMemberProfile: MemberProfile? = null
    private var isOshi = false
    private var mUserId = 0L
    private var mLiveUrlInfo: LiveUrlInfo? = null
    private var vipRankList: List<LiveVipInfo>? = null
    private var mCurrentGift = 0L
    private var balloonAdapter: BalloonAdapter? = null
    private var listFloatMessageInfoById: List<GiftFloatMessageLiveInfo>? = emptyList()
    private var listFloatMessageInfo: List<GiftFloatMessageLiveInfo>? = emptyList()
    private var listAllBalloon: List<GiftFloatMessageLiveInfo> = emptyList()

    private fun onBalloonDownloaded(message: String, downloadOk: Boolean, text: String) {
        if (downloadOk) {
            // Both lists must be non-null here or `!!` throws. The id-specific balloons come first
            // in the combined list.
            listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
            downloadDefaultBalloon { onBalloonUseAbleCheck(it) }
        } else {
            showDialogError(message)
            setupSwitchBalloonOff()
        }
    }

    private fun onBalloonUseAbleCheck(isDownloadSuccess: Boolean) {
        if (isDownloadSuccess) {
            // This only runs when the default balloon download succeeded. On failure nothing
            // happens: the switch is not turned off and no error is shown.
            filterBalloonUseAble(listAllBalloon) { list, isSuccess ->
                updateBalloonList(list, isSuccess)
            }
        }
    }

    private fun updateBalloonList(list: List<GiftFloatMessageLiveInfo>?, downloadOk: Boolean) {
        balloonAdapter?.setInfo(list ?: emptyList())
        balloonAdapter?.setBalloonOnClickListener(this)
        balloonAdapter?.notifyDataSetChanged()
        // A null or empty list turns the balloon switch off and shows an error. Any other list
        // turns the switch on.
        if (list.isNullOrEmpty()) {
            setupSwitchBalloonOff()
            showDialogError("Balloons not found")
        } else {
            setupSwitchBalloonOn()
        }
    }

    private fun onBalloonOffClick(view: View) {
        setupSwitchBalloonOff()
    }

    private fun onSwapChatClick(view: View) {
        val animationController = BounceAnimationController()
        animationController.playAnimation(view, 1.2f, 0, 250)
        // mChatView and swapChatLayout must be set before this click, or `!!` throws.
        val isClickable = mChatView?.swapChatLayout?.isClickable!!
        if (isClickable) {
            // A visible recyclerViewLayout means the user chat is currently shown, so the swap
            // goes to member chat.
            if (mChatView?.recyclerViewLayout?.visibility == View.VISIBLE) {
                switchToMemberChatView()
            } else {
                switchToUserChatView()
            }
        }
    }

    private fun onGlobalLayoutChanged() {
        val r = Rect()
        binding.thirdItem?.getWindowVisibleDisplayFrame(r)
        val height = binding.thirdItem?.getRootView()?.height
        val heightDiff = height?.minus(r.bottom)
        if (height != null && heightDiff != null) {
            // The keyboard counts as shown when more than 15% of the root height lies below the
            // visible frame. With a 2000 px root and r.bottom at 1200, the 800 px difference is
            // over 300, so it is shown. A 100 px system bar stays under the limit.
            if (heightDiff > height * 0.15) {
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                }
            } else {
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                }
            }
        }
        // This runs on every layout pass, even when isKeyboardShowing did not change.
        chatController?.setBackgroundChatBrandApp(isKeyboardShowing)
    }

    // region Loader
    private fun isBlockedUser(senderId: Long): Boolean {
        // A null blocked list means no sender is blocked.
        return UserManager.getINSTANCE().blockedUserList?.find {
            senderId == it.blockedUserId
        } != null
    }

    // Load Live Data

    private class LoadLiveDataCallback(private val callback: (LiveInfoData) -> Unit) :
            IRequestListener<LiveInfoData> {
        override fun onComplete(data: LiveInfoData) {
            callback.invoke(data)
        }

        /**
         * Errors are dropped, so the callback never runs and no screen state is updated.
         */
        override fun onError(errorInfo: ErrorInfo) {
        }
    }

    private fun loadLiveData(callback: (LiveInfoData) -> Unit): Disposable {
        // With no profile, this API gets an empty id string, while loadLiveUrlInfo sends -1.
        val userId = UserManager.getInstance().profile?.id?.toString() ?: ""
        val streamingApi = ClientService.getInstance().streamingApi
        return streamingApi.getMemberLiveInfo(
            userId,
            livePlayerModel.liveId,
            LoadLiveDataCallback(callback)
        )
    }

    private fun loadLiveStreamingData() {
        getDisposables().add(loadLiveData { onLiveDataLoaded(it) })
    }

    private fun onLiveDataLoaded(liveData: LiveInfoData) {
        liveModelInfo = liveData
        // A missing ranks list becomes empty, so later VIP checks see a non-null list.
        vipRankList = liveData.ranks ?: emptyList()
        setVipBagde()
        checkVipAndSetVip()
        val stats = liveData.stats
        if (stats != null) {
            val totalGift = stats.totalGift
            // The display uses an Int copy, while mCurrentGift keeps the full Long.
            binding.countFour?.text = totalGift.toInt().toNumberFormat()
            mCurrentGift = totalGift
        }
        // Missing stats leave these counters blank.
        val totalAudience = liveData.stats?.totalAudience?.toNumberFormat() ?: ""
        binding.countSix?.text = totalAudience
        val totalFollow = liveData.stats?.totalFavorite?.toNumberFormat() ?: ""
        binding.countFive?.text = totalFollow

        val memberList = UserManager.getINSTANCE().memberList
        // With no member list, neither branch runs, so the lateinit controllers stay unset.
        if (memberList != null) {
            mMemberProfile = memberList.find { it.id == liveData.memberId }

            // When the live member is not in the list, the controllers are built with an empty
            // string.
            if (mMemberProfile == null) {
                showLikeController =
                        ShowLikeController(requireContext(), binding.upvoteView, "")
                upVoteController =
                        UpvoteViewController(binding.myUpvoteView, showLikeController, "")
            } else {
                setLiveMemberInfo(mMemberProfile!!)
                // The follow state is only checked outside the brand app.
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    getDisposables().add(onCheckFollowMember())
                }
            }
        }

        onTrackFirebase()
        saveAllBalloonImage()
    }
    // endregion Loader

    // region Loader LiveUrl
    private class LoadLiveUrlInfoCallback(private val callback: (LiveUrlInfo) -> Unit) :
            IRequestListener<LiveUrlInfo> {
        override fun onComplete(data: LiveUrlInfo) {
            callback.invoke(data)
        }

        override fun onError(errorInfo: ErrorInfo) {
        }
    }

    private fun loadLiveStreamingUrl() {
        getDisposables().add(loadLiveUrlInfo { onLiveUrlInfoLoaded(it) })
    }

    private fun onLiveUrlInfoLoaded(result: LiveUrlInfo) {
        mLiveUrlInfo = result
        setMemberLiveTime(result.liveStartedAt)
        // The URL info is always stored. The stream only connects when playWhenReady is set.
        if (playWhenReady) {
            setStreamingConnection(result)
        }
    }

    private fun loadLiveUrlInfo(callback: (LiveUrlInfo) -> Unit): Disposable {
        val userId = UserManager.getInstance().profile?.id ?: -1L
        val streamingApi = ClientService.getInstance().streamingApi

        return streamingApi.getLiveUrlInfo(
            userId,
            livePlayerModel.liveId,
            LoadLiveUrlInfoCallback(callback)
        )
    }

    private fun loadUserProfile(userId: Long, callback: (Boolean) -> Unit) {
        getDisposables().add(ClientService.getInstance().realUserAPI.getUserProfile(userId, object : IRequestListener<UserProfileInfo> {
            override fun onComplete(result: UserProfileInfo) {
                userProfileInfo = result
                // The callback only ever gets true. On error it is never called.
                callback.invoke(true)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }

        }))
    }

    // endregion Loader LiveUrl

    // region Loader WaitingForLive
    private class LoadWaitingForLiveCallback(private val callback: (LiveWaitingInfo, Boolean) -> Unit) :
            IRequestListener<LiveWaitingInfo> {
        override fun onComplete(data: LiveWaitingInfo) {
            callback.invoke(data, true)
        }

        override fun onError(errorInfo: ErrorInfo) {
        }
    }

    private fun loadWaitingForLive(scheduleId: String, callback: (LiveWaitingInfo, Boolean) -> Unit): Disposable {
        return ClientService.getInstance().realPublicApi.getWaitingForLiveSchedule(
            scheduleId,
            LoadWaitingForLiveCallback(callback)
        )
    }
    // endregion Loader WaitingForLive

    // region Button Command

    private fun onCheckFollowMember(): Disposable {
        return ClientService.getInstance().realUserAPI.getIsFollow(mUserId, liveModelInfo?.memberId
            ?: -1L, object : IRequestListener<IsFollowInfo> {
            // isOshi is set by whether the request completes, not by the contents of IsFollowInfo.
            override fun onComplete(isFollow: IsFollowInfo) {
                isOshi = true
                setupFollowMember()
            }

            override fun onError(errorInfo: ErrorInfo) {
                isOshi = false
                setupFollowMember()
            }

        })
    }

    private fun onFollowOrUnFollowMember() {
        // When already following, a confirmation dialog is shown instead of sending a request.
        if (isOshi) {
            showAlertCancelKamiOshiDialog(
                mMemberProfile?.displayName,
                mMemberProfile?.profileImageUrl
            )
        } else {
            onOshi()
        }
    }

    private fun onOshi() {
        // A missing memberId is sent as 0 here but as -1 in onCheckFollowMember.
        getDisposables().add(ClientService.getInstance().realUserAPI.putFollow(mUserId, liveModelInfo?.memberId
            ?: 0L, object : IRequestListener<Boolean> {
            // Any completion marks the member as followed. The returned Boolean is not read.
            override fun onComplete(isSuccess: Boolean) {
                isOshi = true
                setupFollowMember()
            }

            override fun onError(errorInfo: ErrorInfo) {
                isOshi = false
                setupFollowMember()
            }
        }))
    }
    // endregion Button Command

    // region LiveLifeCycle

    // The result is not needed here.
    private fun onDetachResult(b: Boolean) {
    }

    // The result is not needed here.
    private fun onDismissResult(b: Boolean) {
    }

    // endregion LiveLifeCycle

    private fun onMyGiftSendCheck(it: GiftReceiveInfo) =
        it.giftSkuId.toString() == binding.bodyLayout?.tag

    private fun onMemberEndLiveCallback() {
        closeLiveFragment()
    }

    private fun onReceiveGiftEvent(it: List<GiftReceiveInfo>) {
        // Forwarding through the default EventBus lets any registered subscriber react to received
        // gifts.
        EventBus.getDefault().post(UserGiftEvent(it))
    }
}
