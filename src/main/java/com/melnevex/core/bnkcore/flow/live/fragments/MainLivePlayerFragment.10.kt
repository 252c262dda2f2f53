package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Handler
import android.view.View
import app.res.ResourceIdTable
import app.ui.binding.FeedItemBinding
import app.ui.binding.MediaPageBinding
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OshiEvent
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.views.ChatView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainLivePlayerFragment : BNKFragment(), SignalREventCallback , NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener, KeyboardUtils.SoftKeyboardToggleListener, BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    override fun onItemClick(info: GiftFloatMessageLiveInfo?) {
        // Ids that are null or 0 are ignored, so a tap on such a balloon leaves the current live
        // unchanged.
        if (info?.id != null && info.id != 0) {
            // Clears the previous schedule before switching to the tapped live.
            scheduleId = ""
            // Must be set before initService(), which loads chat, stream data and URL for
            // livePlayerModel.liveId.
            livePlayerModel.liveId = info.id.toString()
            initService()
            binding.containerLive?.visible()
            binding.textFinish?.gone()
            releaseAllCards()
            livePlayerModel.onPlay = true
            livePlayerModel.isReport = false
            (bnkViewHolder as BnkBottomNavigationHolder).mViewModel.createFirebaseAnalyticsLive(livePlayerModel.liveId)
            binding.laneViewGeneral?.clear()
        }
    }

    var temp = 1

    lateinit var showLikeController: ShowLikeController
    private lateinit var fragmentMainPlayback: MediaPageBinding
    private lateinit var livePlayerModel: LivePlayerModel

    private lateinit var handler: Handler
    private var mChatNotiCount: Int? = null
    private var isMemberChatShow: Boolean = false
    private var mChatMemberProfile: MemberProfile? = null
    private var currentMemberId: Long? = null
    private lateinit var binding: FeedItemBinding

    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null

    private var mUserId: Long = -1L
    private var mChatView: ChatView? = null
    private var mLiveUrlInfo: LiveUrlInfo? = null

    var messageFromSignalRCount = 0
        private set

    /**
     * Delivered on the main thread because onUnOshi() may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelOshiEvent(event: OshiEvent) {
        if (event.isCancelOshi) {
            onUnOshi()
        }
    }


    private fun switchToMemberChatView() {
        isMemberChatShow = true
        mChatView?.recyclerViewLayout?.visibility = View.GONE
        mChatView?.memberRecyclerViewLayout?.visibility = View.VISIBLE
        mChatView?.lastChatButton?.visibility = View.GONE
        // The jump-to-latest button is shown only when the controller reports unread messages
        // further down.
        if (chatController?.scrollMoreMemberVisible == true) {
            mChatView?.lastChatButtonMember?.visibility = View.VISIBLE
        }

        // Opening the member view resets the unread count and hides the notification badge below.
        mChatNotiCount = 0

        mChatView?.swapChatMember?.visibility = View.GONE
        mChatView?.swapChatUser?.visibility = View.VISIBLE
        mChatView?.swapChatNoti?.visibility = View.GONE
    }

    private fun switchToUserChatView() {
        isMemberChatShow = false
        mChatView?.recyclerViewLayout?.visibility = View.VISIBLE
        mChatView?.memberRecyclerViewLayout?.visibility = View.GONE
        mChatView?.lastChatButtonMember?.visibility = View.GONE

        if (chatController?.scrollMoreUserVisible == true) {
            mChatView?.lastChatButton?.visibility = View.VISIBLE
        }

        mChatView?.swapChatMember?.visibility = View.VISIBLE
        mChatView?.swapChatUser?.visibility = View.GONE
        mChatView?.swapChatNoti?.visibility = View.GONE

        //Update User Chat Profile
        val memberList = UserManager.INSTANCE.memberList
        if (memberList != null) {
            // If no member matches currentMemberId, the profile becomes null and the swap button
            // image is set from a null URL.
            mChatMemberProfile = memberList.firstOrNull { it.id == currentMemberId }
            mChatView?.swapChatMember?.setImageURI(mChatMemberProfile?.profileImageUrl)

            // The context check keeps requireContext() from throwing once the fragment is
            // detached.
            if (mChatMemberProfile != null && mChatMemberProfile?.id != null && context != null) {
                mChatView?.swapChatMember?.let {
                    setBorderColor(it, requireContext(), mChatMemberProfile!!.id!!)
                }
            }
        }
    }

    override fun initService() {
        // With a started schedule, chat members and history are keyed by schedule_id. Otherwise
        // members are loaded by currentMemberId (only when known) and history is loaded with null.
        loadWaitingForLive(livePlayerModel.liveId) { isStarted, scheduleModel ->

            if (isStarted && scheduleModel.schedule_id != null) {
                getChatMember(scheduleModel.schedule_id.toString(), false)
                //load chat history
                loadAllHistoryChat(scheduleModel.schedule_id.toString())
            } else {
                if (currentMemberId != null) {
                    getChatMember(currentMemberId.toString(), true)
                }
                loadAllHistoryChat(null)
            }
        }
        loadLiveStreamingData()
        loadLiveStreamingUrl()
    }

    override fun initValue() {


        fragmentMainPlayback = MediaPageBinding.inflate(layoutInflater)
        // INVISIBLE rather than GONE keeps the menu's layout space.
        getLiveRightMenuLayout().rightMenu?.visibility = View.INVISIBLE

    }

    private fun updateFavorite() {
        // Toggles against the cached flag. The icon and flag change only in onComplete, so a
        // failed request leaves both as they were.
        if (mLiveUrlInfo?.isFavorite == true) {
            disposables.add(
                ClientService.getInstance().streamingApi.updateUserUnFavorite(mUserId.toString(), livePlayerModel.liveId,
                    object : IRequestListener<ResponseBody> {
                        override fun onError(errorInfo: ErrorInfo) {
                        }

                        override fun onComplete(result: ResponseBody) {
                            mChatView?.likeButton?.setImageResource(ResourceIdTable.ic_like_inactive)
                            mLiveUrlInfo?.isFavorite = false
                        }
                    })
            )
        } else {
            disposables.add(
                ClientService.getInstance().streamingApi.updateUserFavorite(mUserId.toString(), livePlayerModel.liveId,
                    object : IRequestListener<ResponseBody> {
                        override fun onError(errorInfo: ErrorInfo) {

                        }

                        override fun onComplete(result: ResponseBody) {
                            mChatView?.likeButton?.setImageResource(ResourceIdTable.ic_like_active)
                            mLiveUrlInfo?.isFavorite = true
                            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                                binding.avatarImage?.visible()
                                // Fade in over 500 ms. The fade-out starts 1800 ms after posting
                                // and lasts 1200 ms, so the avatar is transparent about 3000 ms
                                // after success. It stays VISIBLE at alpha 0.
                                binding.avatarImage?.animate()!!.alpha(1f).setDuration(500)

                                // Fade the image out again after a delay
                                Handler().postDelayed({
                                    binding.avatarImage?.animate()!!.alpha(0f).setDuration(1200)
                                }, 1800)

                            } else {
                                binding.avatarImage?.gone()
                                showAnimateSendFavorite()
                            }
                        }
                    })
            )
        }
    }

    /**
     * Changes only the icon, not mLiveUrlInfo.isFavorite, so updateFavorite() still toggles from
     * the cached flag.
     */
    private fun updateIsFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            mChatView?.likeButton?.setImageResource(ResourceIdTable.ic_like_active)
        } else {
            mChatView?.likeButton?.setImageResource(ResourceIdTable.ic_like_inactive)
        }
    }


}
