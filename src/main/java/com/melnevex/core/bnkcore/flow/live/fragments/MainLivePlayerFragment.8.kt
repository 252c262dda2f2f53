package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.IntentFilter
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import app.res.ResourceIdTable
import app.ui.binding.FeedItemBinding
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.BalloonOtherObject
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.isShowCompletly
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.views.ChatView
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class MainLivePlayerFragment : BNKFragment(), SignalREventCallback,
    NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener,
    KeyboardUtils.SoftKeyboardToggleListener,
    BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    /**
     * Held in the companion, so every instance of this fragment shares these values.
     */
    companion object {
        private var rank: Long = -1L
        private var badgeId: Long = -1L
    }

    /**
     * Player control is delegated through this callback; the fragment never drives playback
     * itself.
     */
    interface PlayerCallback {
        fun startPlayer()
        fun resumePlayer()
        fun pausePlayer()
        fun stopPlayer()

        fun onStreamUrlReady(streamUrl: String, userAgent: String)
        fun onMemberStreamEnd()
    }

    private lateinit var binding: FeedItemBinding

    private var mTimer: Timer? = null
    private var mFloatTimer: Timer? = null
    private val handler: Handler = Handler()

    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null
    private lateinit var upVoteController: UpvoteViewController

    private lateinit var signalRServicce: SignalRForDotNetCoreService

    private var userId: Long? = null
    private var playerCallback: PlayerCallback? = null

    private var mChatView: ChatView? = null

    private var mIsDelayChat: Boolean? = null
    private var mDelayChat: Long? = null
    private var mDelayHeart: Long? = null

    private lateinit var messageFetching: FetchMessageController

    private lateinit var balloons: MutableList<BalloonOtherObject>

    private lateinit var networkReceiver: NetworkConnectionReceiver

    //first ads
    private var isFirstAds: Boolean = false

    private fun setLiveMemberInfo(member: MemberProfile) {
        // Any value other than false shows the gift controls.
        when (member.isGiftEnabled) {
            false -> {
                binding.statusRow?.gone()
                mChatView?.giftButton?.gone()
                mChatView?.switchBalloon?.gone()
            }
            else -> {
                binding.statusRow?.visible()
                mChatView?.likeButton?.visible()
                mChatView?.giftButton?.visible()
                mChatView?.switchBalloon?.visible()
            }
        }

        // Must be built before UpvoteViewController, which takes it; a null brand is passed as an
        // empty string.
        showLikeController = ShowLikeController(
            requireContext(),
            binding.upVoteDisplay,
            member.brand ?: ""
        )

        upVoteController =
            UpvoteViewController(
                binding.upVoteView,
                showLikeController,
                member.brand ?: "")

        binding.thumbnailOne?.setResizeImageURI(member.profileImageUrl)
        binding.thumbnailTwo?.setResizeImageURI(member.profileImageUrl)

        binding.countThree?.text = member.displayName

        if (context != null) {
            // The brand-app background takes precedence; a null brand leaves the background
            // unchanged.
            if (AppInfoUtils.instance.IS_BRAND_APP) {
                binding.votesRow?.setBackgroundResource(ResourceIdTable.bg_gradient_brandapp)
            } else {
                member.brand?.let { brand ->
                    when (brand) {
                        "CGM48" -> {
                            binding.votesRow?.setBackgroundResource(ResourceIdTable.bg_gradient_alt_brand)
                        }
                        else -> {
                            binding.votesRow?.setBackgroundResource(ResourceIdTable.bg_gradient_default)
                        }
                    }
                }
            }
        }
    }

    private fun setMemberLiveTime(liveStartedTime: String?) {
        val eventDate = (liveStartedTime?.toServerDate()?.toDate())
        val cal = Calendar.getInstance().toServerDate()
        val currentDate = cal.toDate()

        // liveStartedTime must parse to a date; a null or unparseable value throws here.
        val diff = eventDate!!.time - currentDate.time

        // The difference is split into clock parts; 3,723,000 ms gives hours 1, minutes 2 and the
        // value named milliseconds 3, which is the seconds part.
        val milliseconds = diff / 1000 % 60
        val minutes = diff / (60 * 1000) % 60
        val hours = diff / (60 * 60 * 1000) % 24

        val h = DateTimeUtils.setFormatLiveTime(hours)
        val m = DateTimeUtils.setFormatLiveTime(minutes)
        val s = DateTimeUtils.setFormatLiveTime(milliseconds)

        // Backdating the base by the split time makes the timer show that span as already elapsed
        // once started.
        binding.timer.base = if (h != 0L) {
            //for H:M:S format
            SystemClock.elapsedRealtime() - ((h * 60 * 60 * 1000) + (m * 60 * 1000) + (s * 1000))
        } else {
            //for M:S format
            SystemClock.elapsedRealtime() - ((m * 60 * 1000) + (s * 1000))
        }

        binding.timer.start()
    }

    private fun setStreamingConnection(result: LiveUrlInfo) {
        // The server chat delay applies only when mIsDelayChat is true; false or null falls back
        // to 1.
        mDelayChat = if (mIsDelayChat == true) result.chatDelaySeconds else 1L
        mDelayHeart = result.heartDelaySeconds

        updateIsFavorite(result.isFavorite ?: false)

        result.signalrUrl?.let {
            // Connects only when not already connected, so a second stream result does not open
            // another connection.
            if (!signalRServicce.isConnected) {
                signalRServicce.connectService(it, false)
            }
        }
        // The URL is handed over before startPlayer, which follows; a null hlsUrl or requestId is
        // sent as an empty string.
        if (playerCallback != null) {
            playerCallback!!.onStreamUrlReady(result.hlsUrl ?: "", result.requestId ?: "")
        }

        playerCallback?.startPlayer()

        if (result.isVerifyEmail == true) {
            mChatView?.chatBox?.isClickable = true
            // An empty listener replaces any earlier alert listener on the chat box.
            mChatView?.chatBox?.setOnClickListener { }
            mChatView?.liveEditText?.isFocusable = true
            mChatView?.liveEditText?.isCursorVisible = true
            mChatView?.liveEditText?.isClickable = false
            mChatView?.liveEditText?.isEnabled = true
            mChatView?.sendButton?.isEnabled = true
            mChatView?.switchBalloonOn?.isEnabled = true
            mChatView?.switchBalloonOff?.isEnabled = true

        } else {
            mChatView?.chatBox?.setOnClickListener {
                alertUnableToSendMessage()
            }
            // Made non-focusable but clickable so a tap reaches the alert listener instead of
            // opening the keyboard.
            mChatView?.liveEditText?.isFocusable = false
            mChatView?.liveEditText?.isCursorVisible = false
            mChatView?.liveEditText?.isClickable = true
            mChatView?.liveEditText?.setOnClickListener {
                alertUnableToSendMessage()
            }
            mChatView?.sendButton?.setOnClickListener {
                alertUnableToSendMessage()
            }
            mChatView?.switchBalloonOn?.setOnClickListener {
                alertUnableToSendMessage()
            }
            mChatView?.switchBalloonOff?.setOnClickListener {
                alertUnableToSendMessage()
            }
        }
    }

    private fun setUpNetworkConnectionReceiver() {
        // Listens for connectivity and airplane-mode changes; nothing is registered while the
        // fragment has no context.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction("android.intent.action.AIRPLANE_MODE")

        context?.registerReceiver(networkReceiver, intentFilter)
    }

    private fun setUpTimer() {

        // Cancelling the old timer first keeps repeated setup from leaving two timers polling.
        mTimer?.cancel()
        mTimer = Timer()

        // First run is immediate, then every 500 ms on the Timer's own thread.
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (!isDestroyedView()) {
                    Log.d("TIMER", "fetching")

                    val chatMessage = messageFetching.getMessage()
                    // At most one message is taken per tick; null means nothing is waiting.
                    if (chatMessage != null) {
                        chatController?.addMessage(
                            chatMessage.displayname,
                            chatMessage.message,
                            false,
                            chatMessage.userId ?: 0L,
                            chatMessage.id ?: 0,
                            chatMessage.isMember ?: false,
                            chatMessage.rank ?: -1,
                            chatMessage.badgeId ?: -1
                        )
                    }
                }
            }
        }, 0, 500L)
    }

    private fun setUpTimerFloatMessage() {

        mFloatTimer?.cancel()
        mFloatTimer = Timer()

        // Runs every 3 s; work is posted to the handler so the balloon list and views are touched
        // on its looper thread, not the timer thread.
        mFloatTimer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    if (!isDestroyedView()) {

                        if (context != null) {

                            // remove all in balloons while state isFinished == true
                            balloons.filter { it.isFinished }.let {
                                balloons.removeAll(it)
                            }

                            // A new balloon starts only when fewer than two are active or the
                            // second-to-last is fully shown; with three active, index 1 is
                            // checked.
                            if (balloons.size < 2 || balloons[balloons.size - 2].movingView.isShowCompletly()) {
                                Log.d("TIMER_FLOATING", "fetchingFloat")
                                temp++

                                if (isFirstAds) {
                                    onSendFirstBalloonAds()
                                } else {
                                    onSendBalloonAds()
                                }
                            }
                        }
                    }
                }
            }
        }, 0, 3000L)
    }

}
