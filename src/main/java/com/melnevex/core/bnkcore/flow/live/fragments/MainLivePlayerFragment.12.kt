package com.melnevex.core.bnkcore.flow.live.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.res.AnimIds
import app.res.ResourceIdTable
import app.ui.binding.FeedItemBinding
import com.melnevex.core.bnkcore.ads.BalloonAdsMoving
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CheckMessageEvent
import com.melnevex.core.bnkcore.event.CloseMainLivePlayerEvent
import com.melnevex.core.bnkcore.event.MemberChatEvent
import com.melnevex.core.bnkcore.event.RefreshLiveListEvent
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.views.ChatView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import java.util.Timer

class MainLivePlayerFragment : BNKFragment(),
    SignalREventCallback, NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener, KeyboardUtils.SoftKeyboardToggleListener,
    BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo?> {
    private lateinit var binding: FeedItemBinding
    private lateinit var livePlayerModel: LivePlayerModel
    private var playWhenReady = false
    private var isOpenFromUrl = false
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null
    private var playerCallback: PlayerCallback? = null
    private var mChatMemberProfile: MemberProfile? = null
    private var mLikeTime: Date? = null
    private var mTimer: Timer? = null
    private var mFloatTimer: Timer? = null
    private var mDelayChat: Long? = null
    private var mDelayHeart: Long? = null
    private var sharePrefUtil: SharePrefUtil? = null
    private lateinit var signalRServicce: SignalRForDotNetCoreService
    private lateinit var upVoteController: UpvoteViewController
    var isAdsShowComplete = false
        private set
    private var adsTimer: Timer? = null
    /**
     * Bound to the main looper so the delayed end-live dialog is created on the UI thread.
     */
    private var dismissHandler = Handler(Looper.getMainLooper())
    private var mChatView: ChatView? = null
    private var timer: CountDownTimer? = null
    private var milliSecLeft: Long? = null
    private var canSendMessage = false
    private var currentMemberId: Long? = null
    private var mChatNotiCount: Int? = null
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
    private var isLiveEnded = false
    /**
     * Argument key for whether playback starts as soon as the player is ready.
     */
    private val PLAY_WHEN_READY = "playWhenReady"

    interface PlayerCallback {
        fun onStreamUrlReady(streamUrl: String, userAgent: String)
        fun pausePlayer()
        fun resumePlayer()
        fun startPlayer()
        fun stopPlayer()
        fun onMemberStreamEnd()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberProfileEvent(event : UpdateOshiMember){
        onFollowOrUnFollowMember()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setUpNetworkConnectionReceiver()
        NetworkConnectionReceiver.register(this)
        // A parent fragment that implements PlayerCallback wins over the host context; if neither
        // does, playerCallback stays null and player calls are skipped.
        if (parentFragment != null && parentFragment is PlayerCallback) playerCallback =
            parentFragment as PlayerCallback
        else if (context is PlayerCallback) playerCallback = context
    }

    // Locks chat input and counts down the delay before another message may be sent
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckChat(event: CheckMessageEvent) {
        // A null delay counts as zero, so chat is locked even with no delay and the countdown then
        // finishes at once.
        if ((mDelayChat ?: 0L) >= 0L) {
            canSendMessage = false
            chatController?.setCanSendMessage(false)
            mChatView?.liveChatLeft?.visibility = View.VISIBLE
            mChatView?.liveChatLeftUp?.visibility = View.VISIBLE
            mChatView?.sendButton?.visibility = View.GONE
            // mDelayChat is in seconds, so 5 becomes a 5000 ms countdown with one tick per second.
            timer = object : CountDownTimer(mDelayChat?.times(1000) ?: 0L, 1000L) {
                override fun onFinish() {
                    onTimerFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    milliSecLeft = millisUntilFinished
                    // Integer division rounds down, so 4999 ms left shows "4 seconds left".
                    mChatView?.liveChatText?.text = "${milliSecLeft?.div(1000)} seconds left"
                    mChatView?.liveChatTextUp?.text = "${milliSecLeft?.div(1000)} seconds left"
                }
            }.start()
        }
    }

    override fun onDetach() {
        super.onDetach()
        releaseNetworkConnectionReceiver()
        NetworkConnectionReceiver.unRegister(this)
        // SignalR is shut down here and also in onDismiss, so either path releases the connection.
        signalRServicce.disConnectService { }
        signalRServicce.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The "info" argument must hold a LivePlayerModel or this cast throws; with no
            // arguments, livePlayerModel stays unset.
            livePlayerModel = requireArguments().getParcelable<Parcelable>(
                "info",
            ) as LivePlayerModel
            playWhenReady = requireArguments().getBoolean(PLAY_WHEN_READY)
            isOpenFromUrl = requireArguments().getBoolean("isOpenFromUrl")
        }
        val mLikeTimeCal = Calendar.getInstance()
        // The like time is now plus mDelayHeart seconds, or the current time when mDelayHeart is
        // null.
        mLikeTimeCal.add(Calendar.SECOND, mDelayHeart?.toInt() ?: 0)
        mLikeTime = mLikeTimeCal.time
        sharePrefUtil = SharePrefUtil(context)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FeedItemBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        signalRServicce.disConnectService { }
        signalRServicce.onDestroy()
        activity?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        sharePrefUtil?.delete(BalloonAdsMoving.TEMP_BALLOON_ADS)
        EventBus.getDefault().unregister(this)
        // The live list is told to refresh once this player is destroyed.
        EventBus.getDefault().post(RefreshLiveListEvent())
    }

    override fun onDestroyView() {
        // Queued gift animations are dropped before the view goes, so no callback runs against
        // released views.
        animateGiftHandler.removeCallbacksAndMessages(null)
        animateMyGiftHandler.removeCallbacksAndMessages(null)
        animateGiftSecondLaneHandler.removeCallbacksAndMessages(null)
        animateGiftThirdLaneHandler.removeCallbacksAndMessages(null)
        mChatView?.liveEditText?.removeTextChangedListener(searchWatcher)
        upVoteController.onDestroyView()
        // All timers stop with the view, so ticks no longer write to chat views that are gone.
        timer?.cancel()
        mTimer?.cancel()
        mFloatTimer?.cancel()
        adsTimer?.cancel()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberChatEvent(event: MemberChatEvent) {
        // Events can arrive after the view is gone, and binding must not be touched then.
        if (isDestroyedView || context == null) {
            return
        }

        binding.statusAvatar.visibility = View.VISIBLE
        UserManager.INSTANCE.memberList?.run {
            mChatMemberProfile = this.firstOrNull {
                it.id == event.chatModel?.userId
            }
            // The chat sender's userId must match an entry in memberList, or this non-null
            // assertion throws.
            binding.statusAvatar.setImageURI(mChatMemberProfile!!.profileImageUrl)

            if (context != null && mChatMemberProfile?.brand != null) {
                // Only "CGM48" gets its own background; every other brand uses the default.
                when (mChatMemberProfile!!.brand) {
                    "CGM48" -> binding.extraRow?.setBackgroundResource(ResourceIdTable.memberChatBackgroundCgm48)
                    else -> binding.extraRow?.setBackgroundResource(ResourceIdTable.memberChatBackgroundDefault)
                }

                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    binding.countTwo?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.black
                        )
                    )
                    binding.countOne?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.black
                        )
                    )
                }
            }
        }

        binding.run {
            countOne?.text = event.chatModel?.message
            countTwo?.text = event.chatModel?.displayname
            imageFrame?.visibility = View.VISIBLE
            imageFrame?.startAnimation(AnimationUtils.loadAnimation(context, AnimIds.memberChatShow))
        }

        delayMemberChat()

        mChatView?.run {
            swapChatLayout?.visibility = View.VISIBLE
            // While the chat list is on screen, member messages raise the unread badge instead of
            // resetting it.
            if (recyclerViewLayout?.visibility == View.VISIBLE) {
                mChatNotiCount = mChatNotiCount?.inc()
                swapChatMember?.visibility = View.VISIBLE
                swapChatUser?.visibility = View.GONE
                swapChatNoti?.visibility = View.VISIBLE
                swapChatNotiText?.text = mChatNotiCount.toString()
                UserManager.INSTANCE.memberList?.run {
                    mChatMemberProfile = this.firstOrNull {
                        it.id == event.chatModel?.userId
                    }

                    // The avatar and border are only set again when the sender differs from the
                    // previous one.
                    if (mChatMemberProfile != null && mChatMemberProfile?.id != currentMemberId) {
                        swapChatMember?.setImageURI(mChatMemberProfile?.profileImageUrl)

                        if (mChatMemberProfile != null
                            && mChatMemberProfile?.id != null
                            && getContext() != null
                        ) {
                            swapChatMember?.setBorderColor(
                                requireContext(),
                                mChatMemberProfile!!.id!!
                            )
                        }
                    }
                }
                currentMemberId = mChatMemberProfile!!.id
                // Returning here keeps the badge count from being reset below.
                return
            }
        }

        // The chat list is not showing, so the unread count starts over and the user avatar is
        // shown again.
        mChatNotiCount = 0
        mChatView?.run {
            swapChatMember?.visibility = View.GONE
            swapChatUser?.visibility = View.VISIBLE
            swapChatNoti?.visibility = View.GONE
        }

        currentMemberId = mChatMemberProfile!!.id
    }

    override fun onMemberEndLive() {
        EventBus.getDefault().post(CloseMainLivePlayerEvent())
        isLiveEnded = true
        playerCallback?.onMemberStreamEnd()

        // The end-of-live dialog opens 10 seconds after the stream ends; by then the fragment may
        // be detached, hence the context check.
        dismissHandler.postDelayed({
            if (context == null) return@postDelayed
            val endLiveDialog = EndLiveStreamingDialogFragment()
            endLiveDialog.setOnEndLiveListener(object : EndLiveStreamingDialogFragment.OnEndLiveListener {
                override fun onCloseDialog() {
                    // Closing the dialog goes through onDismiss, which disconnects SignalR and
                    // navigates back.
                    onDismiss(dialog as DialogInterface)
                }
            })
            endLiveDialog.show(childFragmentManager, "endDialog")
            isLiveEnded = true
        }, 10000)
    }

}
