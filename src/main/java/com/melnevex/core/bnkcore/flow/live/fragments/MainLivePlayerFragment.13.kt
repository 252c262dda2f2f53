package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.Message
import android.view.View
import app.ui.binding.FeedItemBinding
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchFloatMessageController
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.event.SendGiftSuccessEvent
import com.melnevex.core.bnkcore.event.VideoSelectEvent
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.views.ChatView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainLivePlayerFragment : BNKFragment(),
    SignalREventCallback,
    NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener, KeyboardUtils.SoftKeyboardToggleListener,
    BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    /**
     * Lets the host control playback. The stream URL and user agent are passed in through
     * onStreamUrlReady.
     */
    interface PlayerCallback {
        fun onStreamUrlReady(streamUrl: String, userAgent: String)
        fun onMemberStreamEnd()
        fun startPlayer()
        fun stopPlayer()
        fun pausePlayer()
        fun resumePlayer()
    }

    private lateinit var binding: FeedItemBinding
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null
    private var mChatView: ChatView? = null
    private var mCurrentGift: Long = 0
    private var playerCallback: PlayerCallback? = null
    /**
     * Pending gifts per display lane: displayPriority 1, 2 and 3 map to these three lists. Other
     * priorities are ignored.
     */
    private val listReceiveGift = mutableListOf<GiftReceiveInfo>()
    private val listReceiveGiftSecondLane = mutableListOf<GiftReceiveInfo>()
    private val listReceiveGiftThirdLane = mutableListOf<GiftReceiveInfo>()
    private lateinit var livePlayerModel: LivePlayerModel
    private lateinit var signalRServicce: SignalRForDotNetCoreService
    private val messageFetching = FetchMessageController()
    private val floatMessageFetching = FetchFloatMessageController()
    /**
     * Sequence number given to each float message from someone else, starting at 0.
     */
    private var messageFromSignalRCount: Int = 0
    private var userId: Long? = null
    private var playWhenReady = false
    private val PLAY_WHEN_READY = "play_when_ready"
    private var mLiveUrlInfo: LiveUrlInfo? = null
    private var listAnimate = listOf<String>()
    /**
     * The current user's own sent gifts, animated on their own handler apart from the three lanes.
     */
    private val listMyGift = mutableListOf<GiftReceiveInfo>()
    private var isMemberChatShow: Boolean = false


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyGiftSend(event: SendGiftSuccessEvent) {
        val balance = event.balance
        // Animates only when the balance covers the price and the sku id is non-zero. The
        // double-bang requires the event to carry a balance.
        if (balance!! >= event.coinPrice && event.giftSkusId.toInt() != 0) {
            val fileUrls = event.giftFileName?.split("/")
            // The last path segment is the file name. A null giftFileName gives a null name, which
            // matches nothing and falls back to the default animation.
            val fileName = if (fileUrls != null) fileUrls[fileUrls.size - 1] else null
            var fileNameJson = listAnimate.firstOrNull { value -> fileName?.trim() == value }
            if (fileNameJson == null) {
                fileNameJson = "gift-0.json"
            }
            if (!isDestroyedView) {
                // Repeated sends of one sku add to the existing entry's quantity instead of
                // queuing a second animation.
                var data = listMyGift!!.firstOrNull{it.giftSkuId == event.giftSkusId }
                if (data != null) {
                    val quantity = data.quantity
                    data.quantity = quantity?.plus(event.quality)
                }else{
                    listMyGift.removeAll { info ->
                        isSameGift(this@MainLivePlayerFragment, info)
                    }
                    listMyGift.add(
                        GiftReceiveInfo(
                            null, null, null, null,
                            event.giftSkusId, event.quality, false, fileNameJson,
                            event.badgeId, event.rankNo
                        )
                    )
                    data = listMyGift.last()
                }
                // A new Message is built for each send, because a Message that is still queued
                // cannot be sent again.
                val messageAnimate = Message()
                messageAnimate.obj = data
                animateMyGiftHandler.sendMessage(messageAnimate)
            }

        }

    }

    override fun onNetworkConnected() {

        // Reconnects only when disconnected, so a network change does not open a second
        // connection.
        if( !signalRServicce.isConnected) signalRServicce.reconnect()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelect(event: VideoSelectEvent) {
        val videoId = event.videoId.toString()
        // Selecting this live starts playback once. Selecting any other page while this one is
        // playing stops it and drops the SignalR connection.
        if (videoId == livePlayerModel.liveId && !playWhenReady) {
            playWhenReady = true
            // Written to the arguments as well, so the flag survives recreation of the fragment.
            arguments?.putBoolean(PLAY_WHEN_READY, true)

            // Connect the stream if its URL is already known
            mLiveUrlInfo?.let { urlInfo ->
                setStreamingConnection(urlInfo)
                playerCallback?.startPlayer()
            }


        } else if (playWhenReady) {
            playWhenReady = false
            arguments?.putBoolean(PLAY_WHEN_READY, false)
            // The player is stopped only when SignalR was connected; otherwise only the flag is
            // cleared.
            if (signalRServicce.isConnected) {
                signalRServicce.disConnectService()
                playerCallback?.stopPlayer()
            }
        }
    }

    // ✅ PiP Mode callback
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The overlay is hidden in picture-in-picture so that only the video shows.
        binding.contentLayout?.apply {
            setVisible(!isInPictureInPictureMode)
        }
    }


    override fun onReceiveFloatMessage(
        messageId: Long,
        senderId: Long,
        senderName: kotlin.String?,
        displayImageUrl: kotlin.String?,
        message: kotlin.String?,
        giftSkuId: Long,
        isMember: kotlin.Boolean?,
        rank: kotlin.Long?,
        giftStats: kotlin.Long?,
        badgeId: kotlin.Long?,
    ) {
        if (giftStats != null) {
            val count = giftStats.toInt()
            binding.countFour?.text = (count).toNumberFormat()
            mCurrentGift = giftStats
        }

        // While userId is unknown every message is shown; once it is known, the user's own float
        // messages are skipped.
        if (this.userId == null || senderId != this.userId) {

            // A float message is also a normal chat line, so the main list is shown unless the
            // member-only chat is active.
            if (isMemberChatShow) {
                mChatView?.getRecyclerViewLayout()?.visibility = View.GONE
            } else {
                mChatView?.getRecyclerViewLayout()?.visibility = View.VISIBLE
            }
            messageFetching.addMessage(
                ChatModelInfo().apply {
                    this.id = messageId
                    this.userId = senderId
                    this.displayname = senderName
                    this.message = message
                    this.isMember = isMember
                    // A rank above 0 marks the sender as VIP. The double-bang requires rank to be
                    // non-null.
                    this.isVip = rank!! > 0L
                    this.rank = rank
                    this.isBalloon = true
                    this.badgeId = badgeId
                }
            )

            // float message
            floatMessageFetching.addMessage(
                ChatModelInfo().apply {
                    this.id = messageId
                    this.userId = senderId
                    this.displayname = senderName
                    this.message = message
                    this.displayImageUrl = displayImageUrl
                    this.giftSkuId = giftSkuId
                    // The count is read before the increment below, so the first float message
                    // gets 0, the next 1, and so on.
                    this.messageCount = messageFromSignalRCount
                    this.isVip = if (rank > 0) true else false
                    this.rank = rank
                    this.isBalloon = true
                    this.badgeId = badgeId
                }
            )

            messageFromSignalRCount++
        }
    }

    override fun onReceiveGift(
        messageId: Long,
        senderId: Long,
        senderName: String?,
        avatarUrl: String?,
        giftSkuId: Long,
        quantity: Long,
        giftFileName: String,
        displayPriority: Long,
        giftStat: Long?,
        badgeId: Long?,
        rankNo: Long?,
    ) {
        // ✅ Stale Event 방어: onDestroyView 이후면 ignore
        if (isDestroyedView) return

        // The gift counter is updated before the block check, so gifts from blocked senders still
        // count toward the total.
        if (giftStat != null) {
            val count = giftStat.toInt()
            binding.countFour?.text = (count).toNumberFormat()
            mCurrentGift = giftStat
        }

        if (isBlockedUser(senderId)) {
            return
        }


        // Only the last path segment is matched, so "a/b/heart.json" becomes "heart.json".
        val giftNames = giftFileName.split("/")
        val fileName = giftNames[giftNames.size - 1].trim()
        // Names not found in listAnimate fall back to the default animation "gift-0.json".
        val fileNameJson = listAnimate.firstOrNull { value -> fileName == value } ?: "gift-0.json"
        if (fileNameJson.isNotEmpty()) {
            val giftName = fileNameJson


            // Receiving a music gift reloads the user's gifts.
            if (giftName.contains("music")) {
                getUserGifts{ listGift ->
                    handleMusicGifts(listGift)
                }
            }

            // condition for display first lane
            if (displayPriority == 1L) {
                // Repeats from the same sender and sku merge into one entry. Sending 3 and then 2
                // of a gift leaves one entry with quantity 5, and the handler gets that same
                // object.
                var gift = listReceiveGift.firstOrNull { info ->
                    info.senderId == senderId && info.giftSkuId == giftSkuId
                }
                if (gift != null) {
                    // A null quantity stays null here; the incoming amount is then dropped.
                    gift.quantity = gift.quantity?.plus(quantity)
                } else {
                    listReceiveGift.add(
                        GiftReceiveInfo(
                            messageId, senderId, senderName, avatarUrl,
                            giftSkuId, quantity, false,
                            giftName,
                            badgeId,
                            rankNo
                        )
                    )
                    gift = listReceiveGift.last()
                }

                val message = Message()
                message.obj = gift
                // 1: no running animation or the same gift is running in the first slot,
                // 2: the first slot is busy with another gift and the second slot is free or shows this gift,
                // 0: both slots are busy with other gifts
                message.arg1 =
                    if (binding.footerLayout?.tag == null || binding.footerLayout?.tag == "" + gift.senderId + gift.giftSkuId) 1
                    else if (binding.actionLayout?.tag == null || binding.actionLayout?.tag == "" + gift.senderId + gift.giftSkuId) 2
                    else 0


                this.animateGiftHandler.sendMessage(message)
            } else if (displayPriority == 2L) { // condition for display second lane
                var gift = listReceiveGiftSecondLane.firstOrNull { info ->
                    info.senderId == senderId && info.giftSkuId == giftSkuId
                }
                if (gift != null) {
                    gift.quantity = gift.quantity?.plus(quantity)
                } else {
                    listReceiveGiftSecondLane.add(
                        GiftReceiveInfo(
                            messageId, senderId, senderName, avatarUrl,
                            giftSkuId, quantity, false,
                            giftName, badgeId, rankNo
                        )
                    )

                    gift = listReceiveGiftSecondLane.last()
                }

                val message = Message()
                message.obj = gift
                // The second and third lanes pass no slot in arg1; only the first lane chooses
                // between two slots.
                this.animateGiftSecondLaneHandler.sendMessage(message)
            } else if (displayPriority == 3L) { // condition for display third lane
                var gift = listReceiveGiftThirdLane.firstOrNull { info ->
                    info.senderId == senderId && info.giftSkuId == giftSkuId
                }
                if (gift != null) {
                    gift.quantity = gift.quantity?.plus(quantity)
                } else {
                    listReceiveGiftThirdLane.add(
                        GiftReceiveInfo(
                            messageId, senderId, senderName, avatarUrl,
                            giftSkuId, quantity, false,
                            giftName, badgeId, rankNo
                        )
                    )

                    gift = listReceiveGiftThirdLane.last()
                }

                val message = Message()
                message.obj = gift
                this.animateGiftThirdLaneHandler.sendMessage(message)
            }
        }
    }


    override fun onReceiveMessage(
        messageId: Long,
        senderId: Long,
        _displayName: String?,
        _message: String?,
        isMember: kotlin.Boolean?,
        rank: kotlin.Long?,
        badgeId: kotlin.Long?,
    ) {
        // Member messages go to the chat controller with rank -1. A missing badge is passed as -1.
        if (isMember == true) {
            chatController?.addMessage(
                _displayName,
                _message,
                false,
                senderId,
                messageId,
                isMember,
                -1,
                badgeId ?: -1
            )
            if (isMemberChatShow) {
                mChatView?.getMemberRecyclerViewLayout()?.visibility = View.VISIBLE
            } else {
                mChatView?.getRecyclerViewLayout()?.visibility = View.VISIBLE
            }
        } else {
            // Non-member chat is hidden while the member-only view is active, but it is still
            // collected below.
            if (isMemberChatShow) {
                mChatView?.getRecyclerViewLayout()?.visibility = View.GONE
            } else {
                mChatView?.getRecyclerViewLayout()?.visibility = View.VISIBLE
            }

            messageFetching.addMessage(ChatModelInfo().apply {
                this.id = messageId
                this.userId = senderId
                this.displayname = _displayName
                this.message = _message
                this.isMember = isMember
                isVip = rank!! > 0L
                this.rank = rank
                this.badgeId = badgeId
                this.isBalloon = false
            })
        }
    }
}
