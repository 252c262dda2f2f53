/*
 * Runs the overlay of one member's live stream. It loads the live's info and stream URL, connects
 * a SignalR hub for chat, gifts, balloons and statistics, and hands the stream URL to a
 * PlayerCallback resolved in onAttach. Incoming chat and balloon messages wait in two fetch
 * controllers that java.util.Timer ticks drain: one chat line every 500 ms, and at most one
 * balloon every 3 s, with an ad balloon on a fixed tick when ad files exist. Gifts go by
 * displayPriority into three lanes, plus a lane for the user's own gifts; each lane keeps a queue,
 * marks the gift on show in its view tag, and a Handler timeout hides it and pulls the next unused
 * entry. Call order matters: onCreate reads the arguments, onViewCreated builds views, the hub
 * service and the timers, onStart loads data, and onDestroyView cancels the timers.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import app.res.AnimIds
import app.res.AppStyles
import app.res.ColorRes
import app.res.LayoutIds
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.FeedItemBinding
import app.ui.binding.MediaPageBinding
import app.ui.binding.LiveRightMenuBinding
import app.ui.binding.ThumbnailGridBinding
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.ads.BalloonAdsMoving
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.FetchFloatMessageController
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CheckMessageEvent
import com.melnevex.core.bnkcore.event.CloseMainLivePlayerEvent
import com.melnevex.core.bnkcore.event.ConnectStatEvent
import com.melnevex.core.bnkcore.event.MemberChatEvent
import com.melnevex.core.bnkcore.event.OshiEvent
import com.melnevex.core.bnkcore.event.RefreshLiveListEvent
import com.melnevex.core.bnkcore.event.SendGiftLiveEvent
import com.melnevex.core.bnkcore.event.SendGiftSuccessEvent
import com.melnevex.core.bnkcore.event.SwitchToUserChat
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.event.UserGiftEvent
import com.melnevex.core.bnkcore.event.VideoSelectEvent
import com.melnevex.core.bnkcore.flow.discover.activities.WaitingForLiveActivity
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatBoxPagerAdapter
import com.melnevex.core.bnkcore.flow.live.controller.BalloonOtherObject
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.models.FloatMessageInfo
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.profile.activities.MyInventoryActivity
import com.melnevex.core.bnkcore.flow.profile.fragment.KamiCancelAlertFragmentDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipLiveFragment
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.IsFollowInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.LiveVipInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivateNotificationDialog
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomFragmentDialog
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.isShowCompletly
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.views.ChatEmptyView
import com.melnevex.core.bnkcore.views.ChatView
import databinding.FragmentMainLivePlayerBinding
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Besides being the live screen, the fragment is the listener for hub events, network changes,
 * blocked-user updates, soft-keyboard toggles and balloon picker taps, so each override below is
 * entered from one of those sources.
 */
class MainLivePlayerFragment : BNKFragment(), SignalREventCallback, NetworkConnectionReceiver.OnConnectionListener, OnUpdateListener<List<BlockedUserInfo>>, KeyboardUtils.SoftKeyboardToggleListener, BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    /**
     * Implemented by the parent fragment or else by the host context; onAttach takes whichever
     * matches, and all playback control goes through it.
     */
    interface PlayerCallback {
        fun onMemberStreamEnd()

        /**
         * Called from setStreamingConnection with the HLS URL and the live's requestId as
         * userAgent; null fields arrive as empty strings.
         */
        fun onStreamUrlReady(streamUrl: String, userAgent: String)

        fun pausePlayer()

        fun resumePlayer()

        fun startPlayer()

        fun stopPlayer()
    }

    /**
     * Timer from setUpTimeForAdsBalloon that launches an ad balloon every 45 s; each call replaces
     * it, and onDestroyView cancels it.
     */
    private var adsTimer: Timer? = null

    /**
     * Adapter of the horizontal balloon picker; when a balloon message is sent, its
     * currentPosition indexes useAbleBalloonList, so the two must hold the same list.
     */
    private var balloonAdapter: BalloonAdapter? = null

    /**
     * Root binding inflated in onCreateView; the gift lanes, counters, live clock and chat pager
     * all live in it, so nothing may touch it before onCreateView.
     */
    private lateinit var binding: FeedItemBinding

    private var chatAdapter: ChatAdapter? = null

    /**
     * Built in initView over both chat lists; it reports typed messages through messageListener
     * and receives the queued lines from the chat timer.
     */
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null

    /**
     * Balloon last tapped in the picker, set by onClicked.
     */
    private var floatMessageInfo: GiftFloatMessageLiveInfo? = null

    /**
     * Inflated in initValue without a parent; liveRightMenuLayout reads its controls, so that
     * getter needs initValue to have run.
     */
    private lateinit var fragmentMainPlayback: MediaPageBinding

    private var isAdsShowComplete: Boolean = false

    /**
     * True while balloon mode is on. Only setupSwitchBalloonOn and setupSwitchBalloonOff set it,
     * and they copy it into chatController; it picks the send icon and which chat-view buttons
     * show.
     */
    private var isBalloon: Boolean = false

    /**
     * Set by onGlobalLayoutChanged from the window's visible frame and passed on to the chat
     * controller's background setting.
     */
    private var isKeyboardShowing: Boolean = false

    /**
     * Set when the member ends the live; once it is true, a lost connection reported by
     * ConnectStatEvent closes the screen.
     */
    private var isLiveEnded: Boolean = false

    /**
     * True while the member chat list is shown instead of the user chat list; incoming user
     * messages keep the hidden list gone.
     */
    private var isMemberChatShow: Boolean = false

    private var isOpenFromNoti: Boolean = false

    private var isOpenFromUrl: Boolean = false

    /**
     * Follow state as the last follow check, follow or unfollow request left it; setupFollowMember
     * draws the icon from it.
     */
    private var isOshi: Boolean = false

    /**
     * Live details from loadLiveData; its memberId drives the follow calls, the member balloons
     * and the profile sheet.
     */
    private var liveModelInfo: LiveInfoData? = null

    /**
     * Read from the "info" argument in onCreate. It is lateinit, so the fragment needs the
     * arguments newInstance builds; its liveId keys every live request.
     */
    private lateinit var livePlayerModel: LivePlayerModel

    private var mBalloonRecyclerView: RecyclerView? = null

    private var mButtonInventory: LinearLayout? = null

    private var mChatEmptyView: ChatEmptyView? = null

    private var mChatMemberProfile: MemberProfile? = null

    private var mChatRecyclerView: RecyclerView? = null

    private var mChatView: ChatView? = null

    /**
     * Mirror of the gift total shown in countFour, updated wherever that text changes.
     */
    private var mCurrentGift: Long = 0

    private var mFloatTimer: Timer? = null

    private var mLaneFloatChatView: ViewGroup? = null

    /**
     * Earliest time at which the next like is sent to the hub; onLikeClick compares the current
     * time with it.
     */
    private var mLikeTime: Date? = null

    /**
     * Stream info from loadLiveUrlInfo. It is kept so that a later page selection can connect
     * without reloading, and updateFavorite flips its isFavorite flag.
     */
    private var mLiveUrlInfo: LiveUrlInfo? = null

    private var mMemberChatRecyclerView: RecyclerView? = null

    private var mMemberProfile: MemberProfile? = null

    private var mTimer: Timer? = null

    private var memberChatAdapter: ChatAdapter? = null

    /**
     * Running count of balloon messages. Each queued balloon, received or sent, takes the current
     * value as messageCount, then the count goes up by one.
     */
    private var messageFromSignalRCount: Int = 0

    /**
     * Remaining cooldown time from the last countdown tick, in milliseconds.
     */
    private var milliSecLeft: Long? = null

    /**
     * Whether this live should play. It comes from the arguments and from VideoSelectEvent, and is
     * checked before connecting when the stream URL arrives.
     */
    private var playWhenReady: Boolean = false

    /**
     * Resolved in onAttach; it stays null when neither the parent fragment nor the host implements
     * PlayerCallback, and every playback call is then skipped.
     */
    private var playerCallback: PlayerCallback? = null

    /**
     * Result of the init step of a balloon send; commitTransaction reads its transactionId and
     * totalRequirePaymentCoin, so the init step must finish first.
     */
    private var requestFloatMessageInfo: RequestGiftInfo? = null

    /**
     * Result of the commit step; its currentRankNo sets the rank and VIP flag of the balloon
     * queued locally.
     */
    private var sentFloatMessageInfo: FloatMessageInfo? = null

    private var sharePrefUtil: SharePrefUtil? = null

    lateinit var showLikeController: ShowLikeController

    private lateinit var signalRServicce: SignalRForDotNetCoreService

    /**
     * Counts float-timer ticks that were allowed to launch a balloon; it is compared with the
     * thresholds below and reset to 0 at the end of each cycle.
     */
    private var temp: Int = 0

    /**
     * Chat cooldown started by onCheckChat; cancelled in onDestroyView.
     */
    private var timer: CountDownTimer? = null

    private lateinit var upVoteController: UpvoteViewController

    private var userProfileInfo: UserProfileInfo? = null

    /**
     * Today's top VIPs in rank order, so index 0 is rank 1. Set from the live data or from the
     * hub's top-ranks update.
     */
    private var vipRankList: List<LiveVipInfo>? = null

    /**
     * True when the private ads balloon folder held any file when the view was created; it decides
     * whether the balloon cycle includes an ad.
     */
    private var haveBalloonAds: Boolean? = false

    /**
     * Entries of listAllBalloon whose image file exists on disk, rebuilt by filterBalloonUseAble.
     * When it is null or empty, the balloon switch loads and downloads before turning balloon mode
     * on.
     */
    private var useAbleBalloonList: List<GiftFloatMessageLiveInfo>? = emptyList()

    /**
     * Member balloons followed by the general ones. downloadDefaultBalloon fetches a file for
     * every entry, and the balloon-on hint reads entry 0.
     */
    private var listAllBalloon: List<GiftFloatMessageLiveInfo> = emptyList()

    /**
     * General balloon list, as loaded by getFloatMessageInfo.
     */
    private var listFloatMessageInfo: List<GiftFloatMessageLiveInfo>? = emptyList()

    /**
     * This member's balloon list, as loaded by getMemberBalloon.
     */
    private var listFloatMessageInfoById: List<GiftFloatMessageLiveInfo>? = emptyList()

    /**
     * Current user's id, read once when the fragment object is built; 0 when no profile is loaded.
     * Gifts, balloons and VIP matching use it.
     */
    private var userId: Long? = UserManager.Companion.getInstance().getProfile()?.id ?: 0L

    /**
     * The same id, but -1 when no profile is loaded; the follow and favorite requests use this
     * one.
     */
    private var mUserId: Long = UserManager.Companion.getInstance().getProfile()?.id ?: -1L

    /**
     * Queue of first-priority gifts, shared by both slots of the first lane. Each entry is keyed
     * by sender and gift, and its using flag marks it as already shown.
     */
    private val listReceiveGift: ArrayList<GiftReceiveInfo> = ArrayList()

    /**
     * Queue of second-priority gifts for the single slot of the second lane.
     */
    private val listReceiveGiftSecondLane: ArrayList<GiftReceiveInfo> = ArrayList()

    /**
     * Queue of third-priority gifts for the voteBar slot.
     */
    private val listReceiveGiftThirdLane: ArrayList<GiftReceiveInfo> = ArrayList()

    /**
     * Hide timer for slot 1 of the first lane; the float timer also posts its balloon steps
     * through it.
     */
    private val handler: Handler = Handler()

    /**
     * Hide timer for slot 2 of the first lane.
     */
    private val handler2: Handler = Handler()

    /**
     * Hide timer for the second lane.
     */
    private val handler3: Handler = Handler()

    /**
     * Hide timer for the third lane, which on expiry also re-arms the timers of the other lanes.
     */
    private val handler4: Handler = Handler()

    /**
     * Hides the member chat banner 10 s after the latest member message.
     */
    private val handlerMemberChat: Handler = Handler()

    /**
     * Queue of chat lines that setUpTimer drains one line per 500 ms tick; onUpdated gives it the
     * blocked-user list.
     */
    private val messageFetching: FetchMessageController = FetchMessageController()

    /**
     * Queue of balloon messages that onSendMessageBalloon drains on the float timer.
     */
    private val floatMessageFetching: FetchFloatMessageController = FetchFloatMessageController()

    /**
     * False during the chat cooldown; setupSendMessageButton changes nothing while it is false.
     */
    private var canSendMessage: Boolean = true

    /**
     * Result of the latest like check in onLikeClick.
     */
    private var canSendLike: Boolean = true

    /**
     * Chat cooldown in seconds: the live's chatDelaySeconds normally, 1 while the delay is
     * skipped.
     */
    private var mDelayChat: Long? = 0L

    /**
     * True while the live's chat delay applies; the Skip/Unskip control toggles it.
     */
    private var mIsDelayChat: Boolean? = true

    /**
     * Seconds between likes sent to the hub, taken from the live's heartDelaySeconds.
     */
    private var mDelayHeart: Long? = 0L

    /**
     * Posts the end-of-live dialog 10 s after the member ends the live.
     */
    private var dismissHandler: Handler = Handler()

    /**
     * Argument key for playWhenReady; the flag is written back under it so a recreated fragment
     * keeps it.
     */
    private val PLAY_WHEN_READY: String = "play_when_ready"

    /**
     * Balloons on screen. Each float tick drops the finished ones, and the second-to-last one
     * decides whether a new balloon may start.
     */
    private var balloons: MutableList<BalloonOtherObject> = ArrayList()

    /**
     * Ad balloons started by onSendAdsBalloon.
     */
    private var balloonsAds: MutableList<BalloonAdsMoving> = ArrayList()

    /**
     * Gift total used for local additions; onUpdateStatistics resets it to the server's total.
     */
    private var currentGift: Long? = 0L

    private var networkReceiver: NetworkConnectionReceiver = NetworkConnectionReceiver()

    /**
     * Member whose avatar sits on the swap-chat button; new member messages are compared with it
     * so the avatar changes only for a different member.
     */
    private var currentMemberId: Long? = 0L

    /**
     * Member messages received while the user chat list was shown. It appears as the badge on the
     * swap button and is reset when switching lists.
     */
    private var mChatNotiCount: Int? = 0

    /**
     * True during the short first ad cycle; it is cleared when the tick count first reaches
     * isFirstAdsFinished.
     */
    private var isFirstAds: Boolean = true

    /**
     * Posts the 1 s gap between hiding a lane and showing that lane's next gift.
     */
    private val mHandlerGift: Handler = Handler(Looper.getMainLooper())

    /**
     * Tick thresholds of the balloon cycle. With ad files, the first cycle gives ticks 1–8 message
     * balloons and tick 10 an ad, and tick 15 resets the count; later cycles use 98, 100 and 105
     * in the same way.
     */
    private val isFirstAdsFinished: Int = 15

    private val isTimeToPrepareFirstAds: Int = 8

    private val isTimeToBalloonFirstAds: Int = 10

    private val isAdsFinished: Int = 105

    private val isTimeToPrepareAds: Int = 98

    private val isTimeToBalloonAds: Int = 100

    // Refreshes the send button state whenever the message text changes
    private val searchWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setupSendMessageButton()
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * File names of the gift animations bundled with the app. A received gift's file name is
     * matched against them, and a name not listed falls back to gift-0.json.
     */
    private var listAnimate: MutableList<String> = mutableListOf("music-gift-1.json", "music-gift-2.json", "music-gift-3.json", "campaign-gift-2.json", "campaign-gift-3.json", "campaign-gift-4.json", "campaign-gift-5.json", "campaign-gift-6.json", "campaign-gift-7.json", "campaign-gift-8.json", "campaign-gift-9.json", "campaign-gift-10.json", "ttt-gift.json", "premium-gift-1.json", "premium-gift-2.json", "christmas-2019-gift.json", "valentine-2020-gift.json", "valentine-2021-gift.json", "valentine-2022-gift.json", "halloween-2021-gift.json", "halloween-2022-gift.json", "songkran-2020-gift.json", "songkran-2021-gift.json", "chinese-newyear-2022-gift.json", "milkday-2022-gift.json", "scout-2022-gift.json", "science-2022-gift.json", "backpack-gift-01.json", "newyear-2021-gift.json", "christmas-2021-gift.json", "newyear-2022-gift.json", "newyear-2023-gift.json", "newyear-2024-gift.json", "christmas-2022-gift.json", "rose-2025.json", "angpao-2025.json", "halloween-cat.json", "hugpuppy-2025.json", "songkran-2025.json", "babyturtle-2025.json", "sushi-bunsai.json", "santa-2025.json", "loy-kratong-fest-2025.json", "fried-chicken.json", "sciday-2025.json", "tokenx-bronze-gift.json", "tokenx-silver-gift.json", "tokenx-gold-gift.json", "tokenx-newcoming-gift.json", "gift-1.json", "gift-2.json", "gift-3.json", "gift-4.json", "gift-5.json", "gift-6.json", "gift-7.json", "gift-8.json", "gift-9.json", "gift-10.json", "gift-11.json", "gift-12.json", "gift-13.json", "s-gift-4.json", "s-gift-6.json", "s-gift-15.json", "s-gift-25.json", "s-gift-53.json", "s-gift-54.json", "s-gift-56.json", "s-gift-57.json", "s-gift-58.json", "s-gift-59.json", "s-gift-60.json", "s-gift-61.json", "s-gift-62.json", "s-gift-63.json", "s-gift-65.json", "s-gift-66.json", "s-gift-67.json", "s-gift-68.json", "s-gift-69.json", "s-gift-70.json", "s-gift-71.json", "s-gift-72.json", "s-gift-73.json", "s-gift-74.json", "s-gift-75.json", "s-gift-78.json", "s-gift-79.json", "s-gift-80.json", "s-gift-81.json", "s-gift-82.json", "s-gift-83.json", "s-gift-84.json", "s-gift-86.json", "s-gift-87.json", "s-gift-88.json", "s-gift-89.json", "s-gift-91.json", "s-gift-92.json", "s-gift-94.json", "s-gift-95.json", "s-gift-96.json", "s-gift-103.json", "s-gift-104.json", "s-gift-105.json", "s-gift-106.json", "s-gift-107.json", "s-gift-108.json", "s-gift-109.json", "s-gift-110.json", "s-gift-111.json", "s-gift-112.json", "s-gift-113.json", "s-gift-114.json", "s-gift-115.json", "s-gift-116.json", "s-gift-117.json", "s-gift-118.json", "s-gift-119.json", "s-gift-120.json", "s-gift-122.json", "s-gift-123.json", "s-gift-124.json", "s-gift-125.json", "s-gift-126.json", "s-gift-127.json", "s-gift-128.json", "s-gift-129.json", "s-gift-130.json", "s-gift-131.json", "s-gift-132.json", "s-gift-133.json", "s-gift-134.json", "s-gift-135.json", "s-gift-136.json", "s-gift-137.json", "s-gift-138.json", "s-gift-139.json", "s-gift-140.json", "s-gift-142.json", "s-gift-143.json", "s-gift-144.json", "s-gift-145.json", "s-gift-146.json", "s-gift-147.json", "s-gift-148.json", "s-gift-149.json", "s-gift-150.json", "s-gift-151.json", "s-gift-152.json", "s-gift-153.json", "s-gift-154.json", "s-gift-155.json", "s-gift-156.json", "s-gift-157.json")

    /**
     * Hides the user's own gift 3 s after its latest update.
     */
    private val myHandler: Handler = Handler()

    /**
     * Queue of the user's own sent gifts for the own-gift view, keyed by gift SKU.
     */
    private val listMyGift: ArrayList<GiftReceiveInfo> = ArrayList()

    /**
     * Shown by every chat control when the account's email is not verified (see
     * setStreamingConnection). The host activity must be a BaseActivity, and the dialog's callback
     * dismisses it.
     */
    private fun alertUnableToSendMessage() {
        val activity = activity as BaseActivity
        DialogControl(activity).showAlertDialog(
            "Unable to send message",
            "Your account is not verified. Please login at <a href='https://portal.example/index.php?page=signin'>https://portal.example</a> and confirm your email address in inbox. Then re-login on ExampleApp app again.",
            getString(SecondaryResIds.alertButton),
            null,
            3,
            { dialog: SweetAlertDialog -> dialog.dismissWithAnimation() }
        )
    }

    /**
     * Created on first use with the context's main looper, so the fragment must be attached by
     * then. A message carries the gift in obj and the slot in arg1: 1 and 2 pick a first-lane
     * slot, and any other value draws nothing and leaves the gift queued for hideFirstView or
     * hideSecondView to pick later.
     */
    private val animateGiftHandler by lazy {
        object : Handler(context?.mainLooper!!) {
            override fun handleMessage(msg: Message) {
                animateGift(msg.obj as GiftReceiveInfo, msg.arg1)
            }
        }
    }

    /**
     * Same lazy creation; every message draws in the second lane's single slot.
     */
    private val animateGiftSecondLaneHandler by lazy {
        object : Handler(context?.mainLooper!!) {
            override fun handleMessage(msg: Message) {
                animateGiftSecondLane(msg.obj as GiftReceiveInfo)
            }
        }
    }

    /**
     * Same lazy creation for the third lane's voteBar slot.
     */
    private val animateGiftThirdLaneHandler by lazy {
        object : Handler(context?.mainLooper!!) {
            override fun handleMessage(msg: Message) {
                animateGiftThirdLane(msg.obj as GiftReceiveInfo)
            }
        }
    }

    /**
     * Shows a gift in slot 1 (footerLayout) or slot 2 (actionLayout) of the first lane. A slot
     * that is already visible only refreshes its count and rank marks, so repeats of the same gift
     * update in place; either way the slot's 3 s hide timer restarts.
     */
    fun animateGift(current: GiftReceiveInfo, line: Int) {
        when (line) {
            1 -> {
                // Marks the entry as shown so that the hide step does not pick it again.
                current.using = true
                if (binding.footerLayout?.visibility != View.VISIBLE) {
                    showNotifyGiftSend(
                        binding.footerLayout,
                        binding.labelOne,
                        current.senderName,
                        binding.photoOne,
                        current.avatarUrl,
                        binding.spinnerOne,
                        current.giftSkuId ?: -1L,
                        current.senderId ?: -1L,
                        current.giftFileName
                    )
                }
                // Quantity is the running total merged in onReceiveGift; for example, 3 and then 2
                // more shows 5.
                binding.captionOne.text = current.quantity?.toNumberFormat()
                showNotifyGiftSendWithFadingIn(binding.captionOne)
                showNotifyGiftSendWithFadingIn(binding.valueOne)
                setBorderAndBadge(
                    current,
                    binding.likeAnimation,
                    binding.bannerOne,
                    binding.iconOne,
                    binding.dividerOne
                )
                delayFirstLane()
            }
            2 -> {
                current.using = true
                if (binding.actionLayout?.visibility != View.VISIBLE) {
                    showNotifyGiftSend(
                        binding.actionLayout,
                        binding.labelTwo,
                        current.senderName,
                        binding.photoTwo,
                        current.avatarUrl,
                        binding.spinnerTwo,
                        current.giftSkuId ?: -1L,
                        current.senderId ?: -1L,
                        current.giftFileName
                    )
                }
                binding.captionTwo.text = current.quantity?.toNumberFormat()
                showNotifyGiftSendWithFadingIn(binding.captionTwo)
                showNotifyGiftSendWithFadingIn(binding.valueTwo)
                setBorderAndBadge(
                    current,
                    binding.loveAnimation,
                    binding.bannerTwo,
                    binding.iconTwo,
                    binding.dividerTwo
                )
                delayFirstLaneLineTwo()
            }
        }
    }

    /**
     * Shows a second-priority gift in overlayLayout and restarts the lane's 3.8 s timer. This lane
     * has one slot, so a gift with another key waits in listReceiveGiftSecondLane, its using flag
     * still false, until hideSecondLaneView picks it.
     */
    fun animateGiftSecondLane(current: GiftReceiveInfo) {
        // The lane's tag holds the sender and gift of the gift on show; skip while another one is shown
        if (binding.overlayLayout?.tag != null &&
            binding.overlayLayout?.tag != "${current.senderId}${current.giftSkuId}"
        ) {
            return
        }
        current.using = true
        if (binding.overlayLayout?.visibility != View.VISIBLE) {
            showNotifyGiftSend(
                binding.overlayLayout,
                binding.labelThree,
                current.senderName,
                binding.photoThree,
                current.avatarUrl,
                binding.pulseTwo,
                current.giftSkuId ?: -1L,
                current.senderId ?: -1L,
                current.giftFileName
            )
        }
        binding.captionThree.text = current.quantity?.toNumberFormat()
        showNotifyGiftSendWithFadingIn(binding.captionThree)
        showNotifyGiftSendWithFadingIn(binding.valueThree)
        setBorderAndBadge(
            current,
            binding.wowAnimation,
            binding.bannerThree,
            binding.iconThree,
            binding.dividerThree
        )
        delaySecondLane()
    }

    /**
     * Shows a third-priority gift in voteBar and holds it 3.8 s. While voteBar is visible, the
     * first and second lanes' timers leave their gifts up; on expiry this lane removes its own
     * entry, hides itself and re-arms the timers of the lanes still visible.
     */
    fun animateGiftThirdLane(current: GiftReceiveInfo) {
        // The lane's tag holds the sender and gift of the gift on show; skip while another one is shown
        if (binding.voteBar.rootLayout.tag != null &&
            binding.voteBar.rootLayout.tag != "${current.senderId}${current.giftSkuId}"
        ) {
            return
        }
        current.using = true
        if (binding.voteBar.rootLayout.visibility != View.VISIBLE) {
            showNotifyGiftSend(
                binding.voteBar.rootLayout,
                binding.voteBar.titleText,
                current.senderName,
                binding.voteBar.avatarImage,
                current.avatarUrl,
                binding.voteBar.introAnimation,
                current.giftSkuId ?: -1L,
                current.senderId ?: -1L,
                current.giftFileName
            )
        }
        binding.voteBar.captionText.text = current.quantity?.toNumberFormat()
        showNotifyGiftSendWithFadingIn(binding.voteBar.captionText)
        showNotifyGiftSendWithFadingIn(binding.voteBar.subtitleText)
        setBorderAndBadge(
            current,
            binding.voteBar.loadingAnimation,
            binding.voteBar.introImage,
            binding.voteBar.introBadge,
            binding.voteBar.dividerView
        )
        // Each update of the same gift restarts the 3.8 s hold.
        handler4.removeCallbacksAndMessages(null)
        handler4.postDelayed({
            // Removes every queued entry that has the shown key before hiding, so the hide step
            // moves on to a different gift.
            listReceiveGiftThirdLane.removeAll {
                "${it.senderId}${it.giftSkuId}" == binding.voteBar.rootLayout.tag
            }
            hideThirdLaneView()

            if (binding.footerLayout?.visibility == View.VISIBLE) {
                delayFirstLane()
            }

            if (binding.actionLayout?.visibility == View.VISIBLE) {
                // Slot 2 is re-armed 500 ms after slot 1, so the two slots hide half a second
                // apart.
                Handler().postDelayed({
                    delayFirstLaneLineTwo()
                }, 500L)
            }

            if (binding.overlayLayout?.visibility == View.VISIBLE) {
                delaySecondLane()
            }
        }, 3800L)
    }

    /**
     * Shows the user's own gift in bodyLayout with a 3 s hold that each update of the same SKU
     * restarts. On expiry it hides bodyLayout and clears its tag without picking another queued
     * entry; hideMyGiftView is the path that does that.
     */
    fun animateMyGift(current: GiftReceiveInfo) {
        // The tag holds the gift on show; skip while another gift is shown
        if (binding.bodyLayout?.tag != null &&
            binding.bodyLayout?.tag != current.giftSkuId.toString()
        ) {
            return
        }
        current.using = true
        if (binding.bodyLayout?.visibility != View.VISIBLE) {
            showMyGift(
                current.giftSkuId ?: -1L,
                binding.pulseOne,
                binding.bodyLayout,
                current.giftFileName
            )
        }
        binding.captionFour?.text = current.quantity?.toNumberFormat()
        showNotifyGiftSendWithFadingIn(binding.captionFour)
        showNotifyGiftSendWithFadingIn(binding.valueFour)
        myHandler.removeCallbacksAndMessages(null)
        myHandler.postDelayed({
            binding.bodyLayout.visibility = View.GONE
            binding.bodyLayout.tag = null
        }, 3000L)
    }

    /**
     * Built on first use from this fragment and the main looper; onMyGiftSend sends it the
     * own-gift entries.
     */
    private val animateMyGiftHandler by lazy {
        createAnimateMyGiftHandler()
    }

    private fun createAnimateMyGiftHandler(): AnimateMyGiftHandler {
        return AnimateMyGiftHandler(this@MainLivePlayerFragment, context?.mainLooper!!)
    }

    /**
     * Drops the own-gift entries whose SKU matches the shown tag, then hides the view, and
     * hideMyGiftView shows the next unused entry.
     */
    private fun runAnimateMyGift() {
        listMyGift.removeAll { it.giftSkuId.toString() == binding.bodyLayout?.tag }
        hideMyGiftView()
    }

    /**
     * A null tag is what marks a lane as free; onReceiveGift and the animate methods test for it.
     */
    private fun clearViewTag(container: ConstraintLayout?) {
        container?.tag = null
    }

    // Rank is 1-based; -1 when the user is not in the VIP list
    private fun checkVipAndSetVip() {
        var found = false
        var index = -1
        // vipRankList must be set first, and onLiveDataLoaded sets it just before the call.
        // Example: the user at index 1 gets rank 2.
        for (i in 0 until vipRankList!!.size) {
            if (userId == vipRankList!![i].userId) {
                found = true
                index = i + 1
                break
            }
        }
        chatController?.setIsVip(found)
        chatController?.setMyRank(index.toLong())
    }

    /**
     * Called from onStop; the lanes' visibility and tags stay as they are.
     */
    private fun clearLottieView() {
        binding.spinnerOne?.cancelAnimation()
        binding.spinnerTwo?.cancelAnimation()
        binding.pulseOne?.cancelAnimation()
        binding.pulseTwo?.cancelAnimation()
        binding.spinnerThree?.cancelAnimation()
    }

    /**
     * Loads this live's schedule and, once it arrives, leaves for the waiting screen marked as
     * ended. A failed load does nothing, because its callback's onError is empty.
     */
    private fun closeLiveFragment() {
        loadWaitingForLive(livePlayerModel.liveId) { isLive, scheduleModelInfo ->
            showWaitingForLive(isLive, scheduleModelInfo)
        }
    }

    /**
     * Keeps the balloons whose file balloon_<id> exists in the private balloonFile folder.
     * Example: entries 3, 7 and 9 with files for 3 and 9 give [3, 9] and true; no files, no
     * context or a destroyed view give an empty list and false.
     */
    private fun filterBalloonUseAble(
        listAllBalloon: List<GiftFloatMessageLiveInfo>,
        callback: (List<GiftFloatMessageLiveInfo>?, Boolean) -> Unit
    ) {
        // Reset first, so a failed check leaves no entries from an earlier run.
        useAbleBalloonList = emptyList()
        val context = context
        if (context != null && !isDestroyedView) {
            for (item in listAllBalloon) {
                val dir = ContextWrapper(context).getDir("balloonFile", Context.MODE_PRIVATE)
                val file = File(dir, "balloon_" + item.id)
                if (file.exists()) {
                    useAbleBalloonList = (useAbleBalloonList ?: emptyList()) + item
                }
            }
        }
        if (useAbleBalloonList.isNullOrEmpty()) {
            callback.invoke(useAbleBalloonList, false)
            return
        }
        callback.invoke(useAbleBalloonList, true)
    }

    /**
     * Empties the private balloonFile folder and downloads a file for every entry of
     * listAllBalloon into it, so listAllBalloon must be set before the call. The listener gets the
     * download result, or false on error.
     */
    private fun downloadDefaultBalloon(listener: (Boolean) -> Unit) {
        val dir = requireActivity().getDir("balloonFile", Context.MODE_PRIVATE)

        // Start from an empty folder so stale balloon files are not kept
        if (!dir.exists()) dir.mkdirs()
        else if (dir.exists() && dir.isDirectory) {
            dir.deleteRecursively()
            dir.mkdirs()
        }

        disposables.add(
            ClientService.getInstance().realPublicApi.downloadBalloons(
                requireContext(),
                dir,
                listAllBalloon,
                object : IRequestListener<Boolean> {
                    override fun onComplete(result: Boolean) {
                        listener.invoke(result)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        listener.invoke(false)
                    }
                })
        )
    }

    /**
     * Backs out of the live, then opens WaitingForLiveActivity with the schedule, whether the live
     * came from a URL, the ended flag and the live state. It does nothing once the view or the
     * context is gone.
     */
    private fun showWaitingForLive(isLive: Boolean, scheduleModelInfo: ScheduleModelInfo) {
        if (isDestroyedView) return
        if (context == null) return

        baseActivity()?.onBackPressed()
        val bundle = Bundle().apply {
            putParcelable(WaitingForLiveActivity.KEY_SCHEDULE_INFO, scheduleModelInfo)
            putBoolean(WaitingForLiveActivity.KEY_IS_FROM_URL, isOpenFromUrl)
            putBoolean(WaitingForLiveActivity.KEY_IS_END_LIVE, true)
            putBoolean(WaitingForLiveActivity.KEY_IS_LIVE, isLive)
        }
        startActivity(Intent(context, WaitingForLiveActivity::class.java).apply {
            putExtras(bundle)
        })
    }

    /**
     * Second step of a paid balloon: commits the transaction from requestFloatMessage. On success
     * it adds pricePerUnit to the gift total (1,200 plus 30 shows 1,230), logs
     * sent_gift_message_live and, when the init step required no coin, tells the user that the
     * balloon came from the free quota.
     */
    private fun commitTransaction(
        transactionId: Long,
        isVip: Boolean,
        giftSkuId: Long,
        pricePerUnit: Long,
        callback: (Boolean, ErrorInfo?) -> Unit
    ) {
        ClientService.getInstance().streamingApi.floatAndGiftCommit(userId!!, transactionId, object : IRequestListener<FloatMessageInfo> {
            override fun onComplete(result: FloatMessageInfo) {
                sentFloatMessageInfo = result
                currentGift = currentGift?.plus(pricePerUnit)
                currentGift?.run {
                    binding.countFour?.text = toInt().toNumberFormat()
                    mCurrentGift = this
                }

                val isVipStr = if (isVip) "true" else "false"
                val bundle = Bundle().apply {
                    putString("sku", giftSkuId.toString())
                    putString("cookies_amount", "$pricePerUnit cookies")
                    putDouble("quantity", 1F.toDouble())
                    putDouble("member_id", mMemberProfile?.id?.toDouble() ?: 0.toDouble())
                    putString("member_name", mMemberProfile?.displayName ?: "")
                    putString("is_vip", isVipStr)
                }
                context?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("sent_gift_message_live", bundle)
                }

                // requestFloatMessageInfo comes from the init step; a required total of 0 or less
                // means nothing was charged.
                if (requestFloatMessageInfo?.totalRequirePaymentCoin!! <= 0) {
                    Toast.makeText(
                        this@MainLivePlayerFragment.context,
                        "You've sent a free balloon! \nSee your quota in the Inventory.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                callback.invoke(true, null)
            }

            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, errorInfo)
            }
        })
    }

    /**
     * Loads the general balloon list, and an empty result counts as failure with "Balloons not
     * found". In the brand app no request is made and the callback is never called, so any chain
     * that starts here stops.
     */
    private fun getFloatMessageInfo(callback: (Boolean, String?) -> Unit) {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            ClientService.getInstance().realPublicApi.getGiftFloatMessageLiveChat(object : IRequestListener<List<GiftFloatMessageLiveInfo>> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, errorInfo.message)
                }

                override fun onComplete(result: List<GiftFloatMessageLiveInfo>) {
                    listFloatMessageInfo = result
                    if (listFloatMessageInfo.isNullOrEmpty()) {
                        callback.invoke(false, "Balloons not found")
                        return
                    }
                    callback.invoke(true, "")
                }
            })
        }
    }

    /**
     * Hides slot 1 only while the third lane is not showing; otherwise slot 1 waits until the
     * third lane's timer re-arms it.
     */
    private fun runDelayedFirstLane() {
        if (binding.voteBar.rootLayout.visibility != View.VISIBLE) {
            // Removes every entry whose sender-and-gift key equals the slot's tag; sender 12 with
            // gift 345 gives "12345".
            listReceiveGift.removeAll { it.senderId.toString() + it.giftSkuId == binding.footerLayout?.tag }
            hideFirstView()
        }
    }

    /**
     * Each call cancels the pending hide, so the slot stays up 3 s after its latest update.
     */
    private fun delayFirstLane() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ runDelayedFirstLane() }, 3000)
    }

    /**
     * Same rule for slot 2 of the first lane.
     */
    private fun runDelayedLineTwo() {
        if (binding.voteBar.rootLayout.visibility != View.VISIBLE) {
            listReceiveGift.removeAll { it.senderId.toString() + it.giftSkuId == binding.actionLayout?.tag }
            hideSecondView()
        }
    }

    private fun delayFirstLaneLineTwo() {
        handler2.removeCallbacksAndMessages(null)
        handler2.postDelayed({ runDelayedLineTwo() }, 3000)
    }

    /**
     * Restarts the 10 s banner timeout on every member message.
     */
    private fun delayMemberChat() {
        handlerMemberChat.removeCallbacksAndMessages(null)
        handlerMemberChat.postDelayed({ hideMemberChatBadge() }, 10000)
    }

    private fun hideMemberChatBadge() {
        binding.badgeContainer?.visibility = View.INVISIBLE
    }

    /**
     * Like the first lane, this lane waits while the third lane is visible.
     */
    private fun runDelayedSecondLane() {
        if (binding.voteBar.rootLayout.visibility != View.VISIBLE) {
            listReceiveGiftSecondLane.removeAll { it.senderId.toString() + it.giftSkuId == binding.overlayLayout?.tag }
            hideSecondLaneView()
        }
    }

    /**
     * The second lane holds its gift 3.8 s, 800 ms longer than the first lane.
     */
    private fun delaySecondLane() {
        handler3.removeCallbacksAndMessages(null)
        handler3.postDelayed({ runDelayedSecondLane() }, 3800)
    }

    private fun dismissKeyboard(edtComment: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edtComment.windowToken, 0)
    }

    /**
     * Reads fragmentMainPlayback, so it is valid only after initValue.
     */
    private val liveRightMenuLayout: LiveRightMenuBinding
        get() = fragmentMainPlayback.controlsBinding

    /**
     * The three VIP avatar rows inside binding.
     */
    private val vipTopThreeLive: ThumbnailGridBinding
        get() = binding.footerBinding

    /**
     * Loads the balloons of this live's member, sending -1 before the live data has loaded. An
     * empty list still counts as success.
     */
    private fun getMemberBalloon(onComplete: (Boolean, String?) -> Unit) {
        val memberId = liveModelInfo?.memberId ?: -1L

        ClientService.getInstance().realPublicApi.getGiftFloatMessageLiveChatById(memberId, object : IRequestListener<List<GiftFloatMessageLiveInfo>> {
            override fun onComplete(result: List<GiftFloatMessageLiveInfo>) {
                listFloatMessageInfoById = result
                onComplete(true, "")
            }

            override fun onError(error: ErrorInfo) {
                onComplete(false, error.message)
            }
        })
    }

    /**
     * Reloads the user's gifts, sending -1 when userId is null; GetUserGiftsListener passes the
     * result on to onComplete.
     */
    private fun getUserGifts(onComplete: (List<UserGiftsInfo>) -> Unit) {
        disposables.add(
                ClientService.getInstance()
                        .realUserAPI
                        .getUserGift(
                                userId ?: -1,
                                GetUserGiftsListener(onComplete)
                        )
        )
    }

    /**
     * Keeps the reloaded gifts as the user's stored gift list.
     */
    private fun handleMusicGifts(listGift: List<UserGiftsInfo>) {
        UserManager.INSTANCE.saveGiftList(listGift)
    }

    /**
     * Called when the keyboard opens. With gifts disabled, only the gift button and balloon switch
     * hide. Otherwise the like, share and gift buttons and the lower cooldown text give way to the
     * upper text, and the balloon picker and inventory button show only in balloon mode.
     */
    private fun hideButtonInChatView() {
        if (mMemberProfile?.isGiftEnabled == false) {
            mChatView?.getGiftButton()?.gone()
            mChatView?.getSwitchBalloon()?.gone()

        } else {
            mChatView?.getLikeButton()?.visibility = View.GONE
            mChatView?.getShareButton()?.visibility = View.GONE
            mChatView?.getGiftButton()?.visibility = View.GONE
            mChatView?.getLiveChatText()?.visibility = View.GONE
            mChatView?.getLiveChatTextUp()?.visibility = View.VISIBLE


            if (isBalloon) {
                mChatView?.getBalloonRecyclerView()?.visibility = View.VISIBLE
                mChatView?.getButtonInventory()?.visibility = View.VISIBLE

            } else {
                mChatView?.getBalloonRecyclerView()?.visibility = View.GONE
                mChatView?.getButtonInventory()?.visibility = View.GONE

            }
        }

    }

    /**
     * Fades slot 1 out and stops its animation; it runs only while the view exists.
     */
    private fun hideFirstView(){
        if (!isDestroyedView) {
            hideNotifyGiftSendWithZoomOut(binding.footerLayout)
            hideNotifyGiftSendWithFadingOut(binding.captionOne)
            hideNotifyGiftSendWithFadingOut(binding.valueOne)
            binding.spinnerOne.cancelAnimation()

            // Once the lane has faded out, animate the next queued gift that is not in use yet
            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                for (temp in listReceiveGift) {
                    // Entries queued here are always built with using set to false, so the flag is
                    // never null.
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    // The tag is set before the message is sent, so a gift arriving in the
                    // meantime finds the slot taken.
                    binding.footerLayout?.tag = "" + current.senderId + current.giftSkuId
                    animateGiftHandler.sendMessage(Message().apply {
                        obj = current
                        arg1 = 1
                    })
                } else {
                    // With nothing left, the null tag frees the slot for the next gift.
                    clearViewTag(binding.footerLayout)
                }
            }, 1000)
        }
    }

    /**
     * Same steps as hideFirstView for slot 2; both slots pick from the same listReceiveGift queue.
     */
    private fun hideSecondView() {
        if (!isDestroyedView) {
            hideNotifyGiftSendWithZoomOut(binding.actionLayout)
            hideNotifyGiftSendWithFadingOut(binding.captionTwo)
            hideNotifyGiftSendWithFadingOut(binding.valueTwo)
            binding.spinnerTwo.cancelAnimation()

            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                for (temp in listReceiveGift) {
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    binding.actionLayout?.tag = "" + current.senderId + current.giftSkuId
                    animateGiftHandler.sendMessage(Message().apply {
                        obj = current
                        arg1 = 2
                    })
                } else {
                    clearViewTag(binding.actionLayout)
                }
            }, 1000)
        }
    }

    /**
     * Hides the own-gift view and shows the next own gift not yet shown at once, without the 1 s
     * gap the other lanes use.
     */
    fun hideMyGiftView() {
        if (!isDestroyedView) {


            hideNotifyGiftSendWithZoomOut(binding.bodyLayout)
            hideNotifyGiftSendWithFadingOut(binding.captionFour)
            hideNotifyGiftSendWithFadingOut(binding.valueFour)

            binding.pulseOne?.cancelAnimation()


            var currentGiftAnimate: GiftReceiveInfo? = null
            for (current in listMyGift) {
                if (!current.using!!) {
                    currentGiftAnimate = current
                    break
                }
            }

            if (currentGiftAnimate != null) {

                binding.bodyLayout?.tag = currentGiftAnimate.giftSkuId.toString()
                animateMyGift(currentGiftAnimate)
            } else {
                clearViewTag(binding.bodyLayout)
            }


        }
    }

    /**
     * Same pattern for the second lane, taking from listReceiveGiftSecondLane.
     */
    private fun hideSecondLaneView() {
        if (!isDestroyedView) {
            hideNotifyGiftSendWithZoomOut(binding.overlayLayout)
            hideNotifyGiftSendWithFadingOut(binding.captionThree)
            hideNotifyGiftSendWithFadingOut(binding.valueThree)
            binding.pulseTwo.cancelAnimation()

            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                for (temp in listReceiveGiftSecondLane) {
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    binding.overlayLayout?.tag = "" + current.senderId + current.giftSkuId
                    animateGiftSecondLaneHandler.sendMessage(Message().apply {
                        obj = current
                    })
                } else {
                    clearViewTag(binding.overlayLayout)
                }
            }, 1000)
        }
    }

    /**
     * Same pattern for the third lane, taking from listReceiveGiftThirdLane.
     */
    private fun hideThirdLaneView() {
        if (!isDestroyedView) {
            hideNotifyGiftSendWithZoomOut(binding.voteBar.rootLayout)
            hideNotifyGiftSendWithFadingOut(binding.voteBar.captionText)
            hideNotifyGiftSendWithFadingOut(binding.voteBar.subtitleText)
            binding.voteBar.introAnimation.cancelAnimation()

            mHandlerGift.postDelayed({
                var current: GiftReceiveInfo? = null
                for (temp in listReceiveGiftThirdLane) {
                    if (!temp.using!!) {
                        current = temp
                        break
                    }
                }

                if (current != null) {
                    binding.voteBar.rootLayout.tag = "" + current.senderId + current.giftSkuId
                    animateGiftThirdLaneHandler.sendMessage(Message().apply {
                        obj = current
                    })
                } else {
                    clearViewTag(binding.voteBar.rootLayout)
                }
            }, 1000)
        }
    }

    //region Hide gift animation method
    private fun hideNotifyGiftSendWithZoomOut(view: View) {
        // The view turns INVISIBLE right after its animation starts; Android still draws a child
        // whose animation is running, so the zoom-out plays before the view disappears.
        view.startAnimation(AnimationUtils.loadAnimation(context, AnimIds.zoomOut))
        view.visibility = View.INVISIBLE
    }

    /**
     * A 1 s fade, with the same INVISIBLE-then-draw behavior as the zoom-out.
     */
    private fun hideNotifyGiftSendWithFadingOut(view: View) {
        val fadingOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 1000
        }
        view.startAnimation(fadingOut)
        view.visibility = View.INVISIBLE
    }

    //endregion

    private fun onScheduleInfoLoaded(isSuccess: Boolean, info: ScheduleModelInfo?) {
        // Shows the caption row only after a successful load with a non-empty description, and a
        // tap opens the full caption; otherwise the row stays as it was.
        if (isSuccess) {
            if (!TextUtils.isEmpty(info?.description)) {
                binding.itemRow?.visible()
                binding.titleText?.text = info?.description
                binding.titleText?.setOnClickListener {
                    showLiveCaption(info)
                }
            }
        }
    }

    /**
     * Opens the caption in a CustomFragmentDialog titled Live Caption; a null description shows as
     * empty text.
     */
    private fun showLiveCaption(info: ScheduleModelInfo?) {
        var dialog = CustomFragmentDialog.newInstance(
            "Live Caption",
            info?.description ?: ""
        )
        // Reuse an already attached dialog instead of stacking a new one
        val existing = childFragmentManager.findFragmentByTag(CustomFragmentDialog::class.java.name)
        if (existing != null) {
            existing.arguments = dialog.arguments
            dialog = existing as CustomFragmentDialog
        }
        showDialog(FragmentLauncher(dialog).fragment)
    }

    /**
     * Reached only from the developer row's toggle set up in initView.
     */
    private fun onResumeClick(view: View) {
        playerCallback?.resumePlayer()
    }

    /**
     * The other half of that developer toggle.
     */
    private fun onPauseClick(view: View) {
        playerCallback?.pausePlayer()
    }

    /**
     * Opens the profile sheet of this live's member; memberId is null until the live data has
     * loaded.
     */
    private fun onMemberProfileClick(view: View) {
        val fragment = ProfileLiveFragment.newInstance(liveModelInfo?.memberId)
        fragment.show(parentFragmentManager, "")
    }

    // Toggles between the live chat delay and showing chat messages without delay
    private fun onSkipChatDelayClick(view: View) {
        if (mIsDelayChat == true) {
            mIsDelayChat = false
            binding.valueFive?.text = "Unskip"
            binding.valueFive?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.chatUnskipText))
            // While skipping, each message still locks the chat box for 1 s through onCheckChat.
            mDelayChat = 1L
        } else {
            mIsDelayChat = true
            binding.valueFive?.text = "Skip"
            binding.valueFive?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.chatSkipText))
            // Returns to the live's own delay, or 0 when the stream info has not loaded.
            mDelayChat = mLiveUrlInfo?.chatDelaySeconds ?: 0L
        }
    }

    /**
     * Opens today's top VIPs for the member, reusing an attached instance with the same tag;
     * nothing happens before the member profile is known.
     */
    private fun onTopVipClick(view: View) {
        val memberProfile = mMemberProfile
        if (memberProfile != null) {
            childFragmentManager?.let { fragmentManager ->
                var fragment = TopTodayVipLiveFragment.newInstance(memberProfile)
                val existing = childFragmentManager.findFragmentByTag(TopTodayVipLiveFragment::class.java.name)
                if (existing != null) {
                    existing.arguments = fragment.arguments
                    fragment = existing as TopTodayVipLiveFragment
                }
                FragmentLauncher(fragment).show(fragmentManager)
            }
        }
    }

    private fun onBackClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L)
        activity?.onBackPressed()
    }

    private fun onFollowClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
            onFollowOrUnFollowMember()
        }
    }

    private fun onInventoryClick(view: View) {
        BounceAnimationController().playAnimation(view, 1.2f, 0L, 250L) {
            startActivity(Intent(context, MyInventoryActivity::class.java))
        }
    }

    /**
     * Page 0 of the pager is the chat page.
     */
    private fun resetPagerToFirstPage() {
        binding.pager?.setCurrentItem(0, false)
    }

    /**
     * Shares the live's link under the app's share scheme with the live's hashtags, reusing an
     * attached share dialog.
     */
    private fun onShareClick(view: View) {
        BounceAnimationController().playAnimation(view, 0.7f, 0L, 250L) {
            var fragment = CustomDialogShareFragment.newInstance(
                "${BaseAPI.getShareSchemeUrl(requireContext())}/member-live/${livePlayerModel.liveId}",
                getString(SecondaryResIds.shareLiveMessage),
                livePlayerModel.hashtags
            )
            val existing = childFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)
            if (existing != null) {
                existing.arguments = fragment.arguments
                fragment = existing as CustomDialogShareFragment
            }
            FragmentLauncher(fragment).show(childFragmentManager)
        }
    }

    /**
     * Opens the donate sheet for this live and member; it needs an attached activity and a loaded
     * member profile.
     */
    private fun onDonateClick(view: View) {
        BounceAnimationController().playAnimation(view, 0.8f, 0L, 250L) {
            if (baseActivity() != null && mMemberProfile != null) {
                var fragment = ProfileDonateFragment.newInstance(
                    DonateType.MEMBER_LIVE.donateType,
                    livePlayerModel.liveId.toLong(),
                    mMemberProfile!!
                )
                val existing = childFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
                if (existing != null) {
                    existing.arguments = fragment.arguments
                    fragment = existing as ProfileDonateFragment
                }
                FragmentLauncher(fragment).show(childFragmentManager)
            }
        }
    }

    private fun onFavoriteClick(view: View) {
        BounceAnimationController().playAnimation(view, 0.7f, 0L, 250L) {
            updateFavorite()
        }
    }

    /**
     * Every tap shows a heart locally, but a like is sent and counted only once the heart delay
     * has passed. Example: with mDelayHeart 5, a like at 10:00:00 sets mLikeTime to 10:00:05, and
     * a tap at 10:00:03 finds 2 seconds left and sends nothing.
     */
    private fun onLikeClick(view: View) {
        KeyboardUtils.hideKeyboard(this.view?.rootView?.findFocus())
        upVoteController.showLove(
            upVoteController.currentLikeCount + 1L,
            upVoteController.currentLikeCount,
            true,
            0,
            0L
        )
        val calendar = Calendar.getInstance()
        val now = calendar.time
        // A like is only sent once the heart delay since the previous like has passed
        val remainingSeconds = ((mLikeTime?.time ?: 0L) - (now?.time ?: 0L)) / 1000
        // The division truncates, so a tap less than a second before mLikeTime already gives 0 and
        // sends the like.
        canSendLike = remainingSeconds <= 0L
        if (canSendLike) {
            sendLike()
            upVoteController.currentLikeCount = upVoteController.currentLikeCount + 1L
            calendar.add(Calendar.SECOND, mDelayHeart?.toInt() ?: 0)
            mLikeTime = calendar.time
        }
    }

    /**
     * Tapping the off switch tries to turn balloon mode on.
     */
    private fun setupSwitchBalloonOffListener() {
        mChatView?.getSwitchBalloonOff()?.setOnClickListener {
            onSwitchBalloonOffClick()
        }
    }

    /**
     * Turns balloon mode on at once when usable balloons exist. Otherwise it loads the general and
     * member lists, downloads their files and fills the picker. When the general load succeeds,
     * balloon mode switches on as soon as the download starts; when it fails, the member list
     * alone goes through onBalloonDownloaded.
     */
    private fun onSwitchBalloonOffClick() {
        val useAbleBalloonList = useAbleBalloonList
        if (useAbleBalloonList != null && !useAbleBalloonList.isEmpty()) {
            setupSwitchBalloonOn()
        } else {
            getFloatMessageInfo { isSuccess: Boolean, message: String? ->
                if (isSuccess) {
                    // Member balloons come first in the combined list.
                    getMemberBalloon { _: Boolean, _: String? ->
                        listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
                        downloadDefaultBalloon { isDownloaded: Boolean ->
                            if (isDownloaded) {
                                filterBalloonUseAble(listAllBalloon) { list: List<GiftFloatMessageLiveInfo>?, _: Boolean ->
                                    balloonAdapter?.setInfo(list ?: listOf())
                                    balloonAdapter?.setBalloonOnClickListener(this)
                                    balloonAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        // setupSwitchBalloonOn reads listAllBalloon[0] for its hint, so the
                        // combined list must not be empty here.
                        setupSwitchBalloonOn()
                    }
                } else {
                    getMemberBalloon { isLoaded: Boolean, result: String? ->
                        onBalloonDownloaded(message.orEmpty(), isLoaded, result.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Failure path of the balloon switch. downloadOk is the member list's load result: on success
     * the combined list is downloaded and filtered, and on failure message (the general list's
     * error) is shown and balloon mode stays off.
     */
    private fun onBalloonDownloaded(message: String, downloadOk: Boolean, text: String) {
        if (downloadOk) {
            listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
            downloadDefaultBalloon { onBalloonUseAbleCheck(it) }
        } else {
            showDialogError(message)
            setupSwitchBalloonOff()
        }
    }

    /**
     * Filters only after a successful download; a failed download leaves the picker and the switch
     * unchanged.
     */
    private fun onBalloonUseAbleCheck(isDownloadSuccess: Boolean) {
        if (isDownloadSuccess) {
            filterBalloonUseAble(listAllBalloon) { list, isSuccess ->
                updateBalloonList(list, isSuccess)
            }
        }
    }

    /**
     * Fills the picker with the usable balloons and turns balloon mode on; when none are usable it
     * turns balloon mode off and shows an error.
     */
    private fun updateBalloonList(list: List<GiftFloatMessageLiveInfo>?, downloadOk: Boolean) {
        balloonAdapter?.setInfo(list ?: emptyList())
        balloonAdapter?.setBalloonOnClickListener(this)
        balloonAdapter?.notifyDataSetChanged()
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

    /**
     * Swaps between the user and member chat lists, but only while the swap layout is clickable,
     * which initView sets from whether the user list was visible then.
     */
    private fun onSwapChatClick(view: View) {
        val animationController = BounceAnimationController()
        animationController.playAnimation(view, 1.2f, 0, 250)
        val isClickable = mChatView?.getSwapChatLayout()?.isClickable!!
        if (isClickable) {
            if (mChatView?.getRecyclerViewLayout()?.visibility == View.VISIBLE) {
                switchToMemberChatView()
            } else {
                switchToUserChatView()
            }
        }
    }

    /**
     * Treats the keyboard as shown when more than 15% of the root height lies below the visible
     * frame. Example: a 2,000 px root with the visible bottom at 1,600 px leaves 400 px, which is
     * above 300, so the keyboard counts as shown.
     */
    private fun onGlobalLayoutChanged() {
        val r = Rect()
        binding.thirdItem?.getWindowVisibleDisplayFrame(r)
        val height = binding.thirdItem?.getRootView()?.height
        val heightDiff = height?.minus(r.bottom)
        if (height != null && heightDiff != null) {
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
        chatController?.setBackgroundChatBrandApp(isKeyboardShowing)
    }

    // region Loader
    private fun isBlockedUser(senderId: Long): Boolean {
        return UserManager.getINSTANCE().blockedUserList?.find {
            senderId == it.blockedUserId
        } != null
    }

    // Load Live Data

    private class LoadLiveDataCallback(private val callback: (LiveInfoData) -> Unit) :
            IRequestListener<LiveInfoData> {
        /**
         * Forwards the loaded live to the callback. Errors are dropped, so a failed load updates
         * nothing.
         */
        override fun onComplete(data: LiveInfoData) {
            callback.invoke(data)
        }

        override fun onError(errorInfo: ErrorInfo) {
        }
    }

    /**
     * Requests this live's info for the current user, sending an empty id string when there is no
     * profile.
     */
    private fun loadLiveData(callback: (LiveInfoData) -> Unit): Disposable {
        val userId = UserManager.getInstance().profile?.id?.toString() ?: ""
        val streamingApi = ClientService.getInstance().streamingApi
        return streamingApi.getMemberLiveInfo(
            userId,
            livePlayerModel.liveId,
            LoadLiveDataCallback(callback)
        )
    }

    private fun loadLiveStreamingData() {
        disposables.add(loadLiveData { onLiveDataLoaded(it) })
    }

    /**
     * Applies the loaded live: the VIP rows and the user's own rank, then the gift, audience and
     * follow counters, then the member. A member missing from memberList gets like controllers
     * with no brand; a member found there goes through setLiveMemberInfo and, outside the brand
     * app, a follow check. Analytics tracking and the balloon download run last.
     */
    private fun onLiveDataLoaded(liveData: LiveInfoData) {
        liveModelInfo = liveData
        // Set before setVipBagde and checkVipAndSetVip, because both dereference it.
        vipRankList = liveData.ranks ?: emptyList()
        setVipBagde()
        checkVipAndSetVip()
        val stats = liveData.stats
        if (stats != null) {
            val totalGift = stats.totalGift
            binding.countFour?.text = totalGift.toInt().toNumberFormat()
            mCurrentGift = totalGift
        }
        val totalAudience = liveData.stats?.totalAudience?.toNumberFormat() ?: ""
        binding.countSix?.text = totalAudience
        val totalFollow = liveData.stats?.totalFavorite?.toNumberFormat() ?: ""
        binding.countFive?.text = totalFollow

        val memberList = UserManager.getINSTANCE().memberList
        if (memberList != null) {
            mMemberProfile = memberList.find { it.id == liveData.memberId }

            if (mMemberProfile == null) {
                showLikeController =
                        ShowLikeController(requireContext(), binding.upVoteDisplay, "")
                upVoteController =
                        UpvoteViewController(binding.upVoteView, showLikeController, "")
            } else {
                setLiveMemberInfo(mMemberProfile!!)
                if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                    disposables.add(onCheckFollowMember())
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
        /**
         * Forwards the stream info to the callback; errors are dropped.
         */
        override fun onComplete(data: LiveUrlInfo) {
            callback.invoke(data)
        }

        override fun onError(errorInfo: ErrorInfo) {
        }
    }

    private fun loadLiveStreamingUrl() {
        disposables.add(loadLiveUrlInfo { onLiveUrlInfoLoaded(it) })
    }

    /**
     * Stores the stream info and starts the live clock. Connecting waits for playWhenReady;
     * otherwise onPageSelect connects later from the stored info.
     */
    private fun onLiveUrlInfoLoaded(result: LiveUrlInfo) {
        mLiveUrlInfo = result
        setMemberLiveTime(result.liveStartedAt)
        if (playWhenReady) {
            setStreamingConnection(result)
        }
    }

    /**
     * Sends -1 as the user id when there is no profile.
     */
    private fun loadLiveUrlInfo(callback: (LiveUrlInfo) -> Unit): Disposable {
        val userId = UserManager.getInstance().profile?.id ?: -1L
        val streamingApi = ClientService.getInstance().streamingApi

        return streamingApi.getLiveUrlInfo(
            userId,
            livePlayerModel.liveId,
            LoadLiveUrlInfoCallback(callback)
        )
    }

    /**
     * Stores the profile and reports true; on error the callback is not called.
     */
    private fun loadUserProfile(userId: Long, callback: (Boolean) -> Unit) {
        disposables.add(ClientService.getInstance().realUserAPI.getUserProfile(userId, object : IRequestListener<UserProfileInfo> {
            override fun onComplete(result: UserProfileInfo) {
                userProfileInfo = result
                callback.invoke(true)
            }

            override fun onError(errorInfo: ErrorInfo) {

            }

        }))
    }

    // endregion Loader LiveUrl

    // region Loader WaitingForLive
    private class LoadWaitingForLiveCallback(private val callback: (Boolean, ScheduleModelInfo) -> Unit) :
            IRequestListener<ScheduleModelInfo> {
        /**
         * The callback only ever receives true, because errors are dropped without calling it.
         */
        override fun onComplete(data: ScheduleModelInfo) {
            callback.invoke(true, data)
        }

        override fun onError(errorInfo: ErrorInfo) {
        }
    }

    /**
     * Looks up a schedule by id; for this live, callers pass the live's liveId.
     */
    private fun loadWaitingForLive(scheduleId: String, callback: (Boolean, ScheduleModelInfo) -> Unit): Disposable {
        return ClientService.getInstance().realPublicApi.getWaitingForLiveSchedule(
            scheduleId,
            LoadWaitingForLiveCallback(callback)
        )
    }

    // endregion Loader WaitingForLive

    /**
     * Points the member-chat swap button at a member: the one with that id when isMember is true,
     * otherwise the member of the schedule with that id. A member missing from memberList leaves
     * the button without an image.
     */
    private fun getChatMember(id: String, isMember: Boolean) {
        if (!isMember) {
            // The second call passes the schedule's memberId with isMember true.
            disposables.add(loadWaitingForLive(id) { _, schedule -> getChatMember(schedule.memberId.toString(), true) })
            return
        }
        if (isDestroyedView || context == null) return
        // A non-numeric id gives null, which matches no member.
        currentMemberId = id.toLongOrNull()
        mChatMemberProfile = UserManager.INSTANCE.memberList?.firstOrNull { it.id == currentMemberId }
        mChatView?.getSwapChatMember()?.setImageURI(mChatMemberProfile?.profileImageUrl)
        mChatMemberProfile?.id?.let { memberId ->
            mChatView?.getSwapChatMember()?.let { setBorderColor(it, requireContext(), memberId) }
        }
    }

    /**
     * Replays the chat that the schedule's room already holds through onReceiveMessage, as if the
     * hub had sent it. A schedule that has not started (null) has no history.
     */
    private fun loadAllHistoryChat(scheduleId: String?) {
        if (scheduleId == null) return
        disposables.add(ClientService.getInstance().realPublicApi.getLiveChatHistory(scheduleId,
            object : IRequestListener<List<ChatModelInfo>> {
                override fun onComplete(result: List<ChatModelInfo>) {
                    if (isDestroyedView) return
                    result.forEach {
                        // Missing ids and ranks become 0. onReceiveMessage routes members straight
                        // to the chat controller and everyone else into the timed queue, so
                        // history lines appear at the chat timer's pace.
                        onReceiveMessage(it.id ?: 0L, it.userId ?: 0L, it.displayname, it.message, it.isMember, it.rank ?: 0L, it.badgeId)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            }))
    }

    // region Button Command

    private fun onCheckFollowMember(): Disposable {
        // Sets isOshi true when the request completes and false when it errors, then redraws the
        // follow icon.
        return ClientService.getInstance().realUserAPI.getIsFollow(mUserId, liveModelInfo?.memberId
            ?: -1L, object : IRequestListener<IsFollowInfo> {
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

    /**
     * A follower gets the cancel dialog; the unfollow itself happens when an OshiEvent with
     * isCancelOshi arrives in cancelOshiEvent.
     */
    private fun onFollowOrUnFollowMember() {
        if (isOshi) {
            showAlertCancelKamiOshiDialog(
                mMemberProfile?.displayName,
                mMemberProfile?.profileImageUrl
            )
        } else {
            onOshi()
        }
    }

    /**
     * On error isOshi goes back to false, matching the unchanged state.
     */
    private fun onOshi() {
        disposables.add(ClientService.getInstance().realUserAPI.putFollow(mUserId, liveModelInfo?.memberId
            ?: 0L, object : IRequestListener<Boolean> {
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

    /**
     * Posts the gifts as a UserGiftEvent, mapping each SKU to id and keeping its quantity.
     */
    private fun onReceiveGiftEvent(it: List<GiftReceiveInfo>) {
        EventBus.getDefault().post(UserGiftEvent(it.map { gift -> UserGiftsInfo().apply { id = gift.giftSkuId; quantity = gift.quantity } }))
    }

    /**
     * First step of a paid balloon: registers the message, SKU and price for this live. It stores
     * the result in requestFloatMessageInfo before reporting success, so commitTransaction can
     * read it; on error the callback gets false, zeros and the error.
     */
    private fun requestFloatMessage(
        message: String,
        giftSkuId: Long,
        pricePerUnit: Long,
        isVip: Boolean,
        callback: (Boolean, Boolean, Long, Long, ErrorInfo?) -> Unit
    ) {
        ClientService.instance.streamingApi.floatMessageInit(
            userId!!,
            livePlayerModel.liveId.toLong(),
            message,
            giftSkuId,
            pricePerUnit,
            object : IRequestListener<RequestGiftInfo> {
                override fun onComplete(result: RequestGiftInfo) {
                    requestFloatMessageInfo = result
                    callback.invoke(true, isVip, giftSkuId, pricePerUnit, null)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, false, 0L, 0L, errorInfo)
                }
            }
        )
    }

    /**
     * Draws rank marks on a gift slot. Ranks 1–3 get their header image, ranks 4–7 the divider
     * view, and other ranks the premium border when a badge is set; the badge animation shows
     * whenever badgeId is set and not -1. Example: rank 5 with badge 7 shows the divider and the
     * badge only, and rank 0 with no badge shows nothing.
     */
    private fun setBorderAndBadge(
        current: GiftReceiveInfo,
        liveBadgePremium: LottieAnimationView?,
        liveImgBorderPremium: SimpleDraweeView?,
        liveVipProfile: AppCompatImageView?,
        liveVipUnderThird: View
    ) {
        when {
            current.rankNo == 1L -> {
                liveVipUnderThird.visibility = View.GONE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.VISIBLE
                liveVipProfile?.setImageResource(ResourceIdTable.header_1)
            }
            current.rankNo == 2L -> {
                liveVipUnderThird.visibility = View.GONE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.VISIBLE
                liveVipProfile?.setImageResource(ResourceIdTable.header_2)
            }
            current.rankNo == 3L -> {
                liveVipUnderThird.visibility = View.GONE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.VISIBLE
                liveVipProfile?.setImageResource(ResourceIdTable.header_3)
            }
            // Reaching this branch needs a non-null rankNo; 0 and -1 mean no rank.
            current.rankNo!! < 8L && current.rankNo != -1L && current.rankNo != 0L -> {
                liveVipUnderThird.visibility = View.VISIBLE
                liveImgBorderPremium?.visibility = View.GONE
                liveVipProfile?.visibility = View.GONE
            }
            else -> {
                liveVipProfile?.visibility = View.GONE
                liveVipUnderThird.visibility = View.GONE
                if (current.badgeId != null && current.badgeId != -1L) {
                    liveImgBorderPremium?.visibility = View.VISIBLE
                } else {
                    liveImgBorderPremium?.visibility = View.GONE
                }
            }
        }

        if (current.badgeId != null && current.badgeId != -1L) {
            liveBadgePremium?.visibility = View.VISIBLE
        } else {
            liveBadgePremium?.visibility = View.GONE
        }
    }

    /**
     * Runs after the live data loads: it fetches both lists, downloads every file and fills the
     * picker with the usable ones. The lists are combined only when the member list loads, and in
     * the brand app nothing happens, since getFloatMessageInfo does not call back there.
     */
    private fun saveAllBalloonImage() {
        getFloatMessageInfo { _, message ->
            getMemberBalloon { isSuccess, s ->
                if (isSuccess) {
                    listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
                    downloadDefaultBalloon { isDownloaded ->
                        if (isDownloaded) {
                            filterBalloonUseAble(listAllBalloon) { list, _ ->
                                balloonAdapter?.setInfo(list ?: emptyList())
                                balloonAdapter?.setBalloonOnClickListener(this@MainLivePlayerFragment)
                                balloonAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes one balloon message from the queue and floats it over frameTwo. The message is taken
     * before the blocked check, so a blocked sender's balloon is consumed and dropped; an empty
     * queue gives sender 0 and no balloon.
     */
    private fun onSendMessageBalloon() {
        val message = floatMessageFetching.getMessage()
        val senderID = message?.userId ?: 0L
        if (!isBlockedUser(senderID)) {
            if (message != null && context != null) {
                val balloonLayout =
                    View.inflate(context, LayoutIds.item_balloon_message, null)
                val balloonObject = BalloonOtherObject(
                    balloonLayout,
                    binding.frameTwo,
                    message.id ?: 0L,

                    message.userId ?: 0L,
                    message.displayname ?: "",
                    message.displayImageUrl,

                    message.message,
                    message.messageCount ?: 0,

                    message.giftSkuId ?: 0L,
                    message.rank ?: -1L,

                    message.badgeId ?: -1L,
                )
                balloons.add(balloonObject)
                balloonObject.playAnimation()
            }
        }

    }

    /**
     * Floats an ad balloon only when the private ads folder holds files.
     */
    private fun onSendAdsBalloon() {
        if (!isDestroyedView && context != null) {
            val cw = ContextWrapper(context)
            val directory = cw.getDir("live-balloon-file-name", Context.MODE_PRIVATE).listFiles()!!
            if (directory.isNotEmpty()) {
                val balloonAdsLayout =
                    View.inflate(context, LayoutIds.item_ads_moving, null)
                val balloonAdsObject =
                    BalloonAdsMoving(
                        balloonAdsLayout,
                        binding.frameTwo
                    )
                balloonsAds.add(balloonAdsObject)
                balloonAdsObject.playAnimation()
            }
        }

    }

    /**work for balloon message and balloon ads*/
    private fun onSendFirstBalloonAds() {
        // Reaching isFirstAdsFinished (15) ends the first cycle: the count restarts at 0, and
        // later ticks go to onSendBalloonAds.
        if (temp == isFirstAdsFinished) {
            temp = 0
            isFirstAds = false
        }
        if (haveBalloonAds!!) {
            when {
                // Ticks 9 and 11–14 match neither branch and launch nothing.
                temp <= isTimeToPrepareFirstAds -> {
                    onSendMessageBalloon()
                }
                temp == isTimeToBalloonFirstAds -> {
                    onSendAdsBalloon()
                }
            }
        } else {
            // Without ad files, every allowed tick launches a message balloon.
            onSendMessageBalloon()
        }
    }

    /**
     * Regular cycle of 105 ticks: 1–98 launch message balloons, 99 nothing, 100 an ad, 101–104
     * nothing, and 105 restarts at 0 with a message balloon. At one tick per 3 s, that is at most
     * one ad every 315 s.
     */
    private fun onSendBalloonAds() {
        if (temp == isAdsFinished) temp = 0
        if (haveBalloonAds!!) {
            when {
                temp <= isTimeToPrepareAds -> {
                    onSendMessageBalloon()
                }
                temp == isTimeToBalloonAds -> {
                    onSendAdsBalloon()
                }
            }
        } else {
            onSendMessageBalloon()
        }
    }

    /**
     * Logs watch_member_live with the live id, a device name and ANDROID_ID. From Android 12 (API
     * S) the name is the user's display name with brand and model; earlier it is the Bluetooth
     * adapter's name, or empty when there is no adapter.
     */
    private fun onTrackFirebase() {
        val deviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "${UserManager.INSTANCE.getProfile()?.displayName}_${Build.BRAND.uppercase(Locale.getDefault())} ${Build.MODEL}"
        } else {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT")
                bluetoothAdapter.name
            } else {
                ""
            }
        }
        val deviceId = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        val bundleFirebase = Bundle().apply {
            putString("id", liveModelInfo?.id?.toString())
            putString("device_name", deviceName)
            putString("device_id", deviceId)
            putString("mode", "live")
        }
        context?.let {
            FirebaseAnalytics.getInstance(it)
                .logEvent("watch_member_live", bundleFirebase)
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; the exception is recorded
     * rather than rethrown.
     */
    private fun releaseNetworkConnectionReceiver() {
        try {
            context?.unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Shows the top-up dialog in the parent's fragment manager, reusing an attached one by copying
     * the new arguments onto it.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        var dialog = TopUpDialogFragment.Builder().apply {
            title = titleDialog
            message = messageDialog
            negative = negativeButton
            positive = positiveButton
        }.build()
        val localCast = parentFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)

        if (localCast != null) {
            localCast.arguments = dialog.arguments
            dialog = localCast as TopUpDialogFragment
        }
        FragmentLauncher(dialog).show(parentFragmentManager)
    }

    /**
     * On error isOshi stays true.
     */
    private fun onUnOshi() {
        disposables.add(
            ClientService.instance.realUserAPI.putUnfollow(
                mUserId, liveModelInfo?.memberId ?: 0L,
                object : IRequestListener<Boolean> {
                    override fun onComplete(isSuccess: Boolean) {
                        isOshi = false
                        setupFollowMember()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        isOshi = true
                        setupFollowMember()
                    }
                }
            )
        )
    }

    /**
     * signalRServicce is lateinit and set in initView, so this needs the view to have been built.
     */
    private fun sendLike() {
        signalRServicce.sendLike()
    }

    /**
     * Ends the chat cooldown: sending is allowed again, the countdown texts hide, and the send
     * button is redrawn for any text already typed.
     */
    private fun onTimerFinished() {
        canSendMessage = true
        chatController?.canSendMessage = true
        mChatView?.getLiveChatLeft()?.visibility = View.INVISIBLE
        mChatView?.getLiveChatLeftUp()?.visibility = View.INVISIBLE
        setupSendMessageButton()
    }

    fun onBannerListener(banner: String, link: String?) =
        Unit

    /**
     * Adds bottom padding of view_keyboard_live_height and keeps the other sides.
     */
    fun onKeyboardShown() {
        requireView().setPadding(
            requireView().paddingLeft,
            requireView().paddingTop,
            requireView().paddingRight,
            resources.getDimension(R.dimen.view_keyboard_live_height).toInt()
        )
    }

    /**
     * Removes that bottom padding again.
     */
    fun onKeyboardHidden() {
        requireView().setPadding(
            requireView().paddingLeft,
            requireView().paddingTop,
            requireView().paddingRight,
            0
        )
    }

    /**
     * Runs one balloon step outside the float timer; the tick count does not advance here.
     */
    fun onUpdateBalloon() {
        onSendFirstBalloonAds()
    }

    fun onUpdateBalloonAds() {
        onSendBalloonAds()
    }

    fun onNetworkConnectionChanged(isConnected: Boolean) {
    }

    /**
     * Applies the member. Gift controls hide when gifts are disabled, the like controllers are
     * rebuilt with the member's brand, and the avatars and name are set. The votes row gets the
     * brand-app gradient or, by brand string, one of two gradients; a member with no brand leaves
     * it unchanged.
     */
    private fun setLiveMemberInfo(member: MemberProfile) {
        // A null isGiftEnabled counts as enabled.
        when (member.isGiftEnabled) {
            false -> {
                binding.statusRow?.gone()
                mChatView?.getGiftButton()?.gone()
                mChatView?.getSwitchBalloon()?.gone()
            }
            else -> {
                binding.statusRow?.visible()
                mChatView?.getLikeButton()?.visible()
                mChatView?.getGiftButton()?.visible()
                mChatView?.getSwitchBalloon()?.visible()
            }
        }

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

    /**
     * Starts the live clock from the start time. diff is start minus now, split by division and
     * remainder: a diff of −3,725,000 ms gives −5, −2 and −1 before setFormatLiveTime. The
     * chronometer base is then set that far back from elapsedRealtime, so the clock shows the time
     * since the start.
     */
    private fun setMemberLiveTime(liveStartedTime: String?) {
        val eventDate = (liveStartedTime?.toServerDate()?.toDate())
        val cal = Calendar.getInstance().toServerDate()
        val currentDate = cal.toDate()

        val diff = eventDate!!.time - currentDate.time

        val milliseconds = diff / 1000 % 60
        val minutes = diff / (60 * 1000) % 60
        val hours = diff / (60 * 60 * 1000) % 24

        val h = DateTimeUtils.setFormatLiveTime(hours)
        val m = DateTimeUtils.setFormatLiveTime(minutes)
        val s = DateTimeUtils.setFormatLiveTime(milliseconds)

        // Example: h 1, m 2 and s 5 move the base back 3,725,000 ms, so the clock starts at
        // 1:02:05.
        binding.timer.base = if (h != 0L) {
            //for H:M:S format
            SystemClock.elapsedRealtime() - ((h * 60 * 60 * 1000) + (m * 60 * 1000) + (s * 1000))
        } else {
            //for M:S format
            SystemClock.elapsedRealtime() - ((m * 60 * 1000) + (s * 1000))
        }

        binding.timer.start()
    }

    /**
     * Applies the stream info: chat and like delays, the favorite icon, the hub connection when
     * not yet connected, the stream URL and the player start, and then the chat lock by email
     * verification. An unverified account gets the chat box, text field, send button and balloon
     * switches pointed at alertUnableToSendMessage.
     */
    private fun setStreamingConnection(result: LiveUrlInfo) {
        mDelayChat = if (mIsDelayChat == true) result.chatDelaySeconds else 1L
        mDelayHeart = result.heartDelaySeconds

        updateIsFavorite(result.isFavorite ?: false)

        result.signalrUrl?.let {
            if (!signalRServicce.isConnected()) {
                // Hub events come back through this fragment, which initView sets as
                // signalREventListener.
                signalRServicce.connectService(it, false)
            }
        }
        if (playerCallback != null) {
            playerCallback!!.onStreamUrlReady(result.hlsUrl ?: "", result.requestId ?: "")
        }

        playerCallback?.startPlayer()

        if (result.isVerifyEmail == true) {
            mChatView?.getChatBox()?.isClickable = true
            // A verified account gets an empty click handler on the chat box in place of the
            // alert.
            mChatView?.getChatBox()?.setOnClickListener { }
            mChatView?.getLiveEditText()?.isFocusable = true
            mChatView?.getLiveEditText()?.isCursorVisible = true
            mChatView?.getLiveEditText()?.isClickable = false
            mChatView?.getLiveEditText()?.isEnabled = true
            mChatView?.getSendButton()?.isEnabled = true
            mChatView?.getSwitchBalloonOn()?.isEnabled = true
            mChatView?.getSwitchBalloonOff()?.isEnabled = true

        } else {
            mChatView?.getChatBox()?.setOnClickListener {
                alertUnableToSendMessage()
            }
            mChatView?.getLiveEditText()?.isFocusable = false
            mChatView?.getLiveEditText()?.isCursorVisible = false
            mChatView?.getLiveEditText()?.isClickable = true
            mChatView?.getLiveEditText()?.setOnClickListener {
                alertUnableToSendMessage()
            }
            mChatView?.getSendButton()?.setOnClickListener {
                alertUnableToSendMessage()
            }
            mChatView?.getSwitchBalloonOn()?.setOnClickListener {
                alertUnableToSendMessage()
            }
            mChatView?.getSwitchBalloonOff()?.setOnClickListener {
                alertUnableToSendMessage()
            }
        }
    }

    /**
     * Listens for connectivity and airplane-mode broadcasts; onDetach releases the receiver.
     */
    private fun setUpNetworkConnectionReceiver() {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        intentFilter.addAction("android.intent.action.AIRPLANE_MODE")

        context?.registerReceiver(networkReceiver, intentFilter)
    }

    /**
     * Starting at once and then every 500 ms, moves one queued chat line into the chat controller.
     * The task runs on the Timer's own thread, and isDestroyedView stops the work once the view is
     * gone. Example: ten lines arriving together take about 5 s to appear.
     */
    private fun setUpTimer() {

        mTimer?.cancel()
        mTimer = Timer()

        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (!isDestroyedView) {
                    Log.d("TIMER", "fetching")

                    val chatMessage = messageFetching.getMessage()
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

    /**
     * Posts a balloon step to the handler's thread every 3 s. A step launches anything only when
     * fewer than two balloons are on screen or the second-to-last one is fully shown, and only
     * such steps advance temp, so a backlog stays spaced out.
     */
    private fun setUpTimerFloatMessage() {

        mFloatTimer?.cancel()
        mFloatTimer = Timer()

        mFloatTimer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    if (!isDestroyedView) {

                        if (context != null) {

                            // remove all in balloons while state isFinished == true
                            balloons.filter { it.isFinished }.let {
                                balloons.removeAll(it)
                            }

                            // Example: with three balloons on screen, the middle one must be fully
                            // shown before a fourth may start.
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

    /**
     * Fills the three VIP rows from vipRankList in rank order and hides rows that have no entry; a
     * list longer than three shows only its first three.
     */
    private fun setVipBagde() {
        if (vipRankList!!.size == 1) {
            //first
            vipTopThreeLive.imageOne?.setImageURI(vipRankList!![0].userImageProfleUrl ?: "")
            vipTopThreeLive.rowOne.visibility = View.VISIBLE
            vipTopThreeLive.rowTwo.visibility = View.GONE
            vipTopThreeLive.rowThree.visibility = View.GONE
        } else if (vipRankList!!.size == 2) {
            //first
            vipTopThreeLive.imageOne?.setImageURI(vipRankList!![0].userImageProfleUrl ?: "")
            //second
            vipTopThreeLive.imageTwo?.setImageURI(vipRankList!![1].userImageProfleUrl ?: "")
            vipTopThreeLive.rowOne.visibility = View.VISIBLE
            vipTopThreeLive.rowTwo.visibility = View.VISIBLE
            vipTopThreeLive.rowThree.visibility = View.GONE
        } else if (vipRankList!!.size >= 3) {
            //first
            vipTopThreeLive.imageOne?.setImageURI(vipRankList!![0].userImageProfleUrl ?: "")
            //second
            vipTopThreeLive.imageTwo?.setImageURI(vipRankList!![1].userImageProfleUrl ?: "")
            //third
            vipTopThreeLive.imageThree?.setImageURI(vipRankList!![2].userImageProfleUrl ?: "")
            vipTopThreeLive.rowOne.visibility = View.VISIBLE
            vipTopThreeLive.rowTwo.visibility = View.VISIBLE
            vipTopThreeLive.rowThree.visibility = View.VISIBLE
        } else {
            vipTopThreeLive.rowOne.visibility = View.GONE
            vipTopThreeLive.rowTwo.visibility = View.GONE
            vipTopThreeLive.rowThree.visibility = View.GONE
        }
    }

    /**
     * Hides the icon when gifts are disabled or in the brand app. For a follower it sets the
     * followed icon and hides it 1.5 s later; anyone else sees the follow icon.
     */
    private fun setupFollowMember() {
        if (mMemberProfile?.isGiftEnabled == false) {
            binding.iconImage?.gone()
        } else if (isOshi) {//เป็น Oshi
            binding.iconImage?.setImageResource(ResourceIdTable.oshiFollowIcon)

            Handler().postDelayed({
                binding.iconImage?.visibility = View.GONE
            }, 1500)
        } else if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.iconImage?.gone()
        } else {
            binding.iconImage?.visibility = View.VISIBLE
            binding.iconImage?.setImageResource(ResourceIdTable.followIcon)
        }

    }

    /**
     * Shows the send control only for non-blank text and only outside the chat cooldown; during
     * the cooldown it changes nothing. The brand app uses a text send button, and otherwise an
     * icon that switches to the balloon variant in balloon mode.
     */
    private fun setupSendMessageButton() {
        if (canSendMessage) {
            if (mChatView?.getLiveEditText()?.text.toString().isNotEmpty() && !mChatView?.getLiveEditText()?.text.toString().isBlank()) {
                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    mChatView?.getSendTextButton()?.visible()
                } else {
                    mChatView?.getSendButton()?.visibility = View.VISIBLE
                    if (isBalloon) {
                        mChatView?.getSendButton()?.setImageDrawable(getDrawable(ResourceIdTable.sendBalloonIcon))
                    } else {
                        mChatView?.getSendButton()?.setImageDrawable(getDrawable(ResourceIdTable.sendIcon))
                    }
                }
            } else {
                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    mChatView?.getSendTextButton()?.gone()
                } else {
                    mChatView?.getSendButton()?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Leaves balloon mode: tells the chat controller, swaps the switches, and restores the normal
     * chat box look, text colors and "Aa" hint.
     */
    private fun setupSwitchBalloonOff() {
        isBalloon = false
        chatController?.isBalloonMessage = isBalloon
        mChatView?.apply {
            getSwitchBalloonOn()?.visibility = View.GONE
            getSwitchBalloonOff()?.visibility = View.VISIBLE

            getChatBox()?.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatBoxBackground)
            getPlaceholderChatNormal()?.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatPlaceholder))
            getLiveEditText()?.setHintTextColor(ContextCompat.getColor(context, ColorRes.chatTextColor))
            getLiveEditText()?.hint = "Aa"
            getLiveEditText()?.setTextColor(ContextCompat.getColor(context, ColorRes.chatTextColor))

            mChatView?.getSendButton()?.setImageDrawable(getDrawable(ResourceIdTable.sendIcon))
        }
    }

    /**
     * Enters balloon mode. The hint shows the coin price of listAllBalloon[0], so that list needs
     * an entry; a price of 30 shows "30 Cookies per balloon".
     */
    private fun setupSwitchBalloonOn() {
        isBalloon = true
        chatController?.isBalloonMessage = isBalloon
        mChatView?.apply {
            getSwitchBalloonOn()?.visibility = View.VISIBLE
            getSwitchBalloonOff()?.visibility = View.GONE
            getChatBox()?.background = ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatBoxBalloonBackground)
            getPlaceholderChatNormal()?.setImageDrawable(ContextCompat.getDrawable(requireContext(), ResourceIdTable.chatBalloonPlaceholder))
            getLiveEditText()?.hint = "${listAllBalloon[0].coinPrice} Cookies per balloon"
            getLiveEditText()?.setHintTextColor(ContextCompat.getColor(context, ColorRes.balloonTextColor))
            getLiveEditText()?.setTextColor(ContextCompat.getColor(context, ColorRes.balloonTextColor))

            mChatView?.getSendButton()?.setImageDrawable(getDrawable(ResourceIdTable.sendBalloonIcon))
        }
    }

    // [Start] Kami Oshi Dialog
    private fun showAlertCancelKamiOshiDialog(memberName: String?, memberImage: String?) {
        val dialog = KamiCancelAlertFragmentDialog.newInstance(memberName, memberImage, true)

        val manager = requireFragmentManager()
        dialog.show(manager, "")
    }

    // [End] Kami Oshi Dialog

    /**
     * The reminder to turn on notifications, so that the member's next live is not missed. It is
     * shown only while system notifications are off for the app.
     */
    private fun createOrEditReminderView() {
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            ActivateNotificationDialog.newInstance().show(childFragmentManager, "reminder")
        }
    }

    /**
     * Shows the room over the stream: the pager that holds the chat page.
     */
    private fun showRoom() {
        if (isDestroyedView) return
        binding.pager?.visibility = View.VISIBLE
    }

    /**
     * Opens the chat box of the room, where the user types a message.
     */
    private fun openChatBox() {
        if (isDestroyedView) return
        mChatView?.getChatBox()?.visibility = View.VISIBLE
    }

    /**
     * Resets alpha to 1 because the previous run faded the view to 0, plays the favorite
     * animation, and after 1 s fades it out over 2 s.
     */
    private fun showAnimateSendFavorite() {
        binding.spinnerThree?.alpha = 1F
        binding.spinnerThree?.visibility = View.VISIBLE
        binding.spinnerThree?.playAnimation()
        Handler().postDelayed({
            binding.spinnerThree?.animate()?.alpha(0F)?.setDuration(2000)
        }, 1000)
    }

    /**
     * Reverse of hideButtonInChatView when the keyboard closes; the balloon picker and inventory
     * button hide whatever the mode.
     */
    private fun showButtonInChatView() {
        if (mMemberProfile?.isGiftEnabled == false) {
            mChatView?.getGiftButton()?.gone()
            mChatView?.getSwitchBalloon()?.gone()
        } else {
            mChatView?.getLikeButton()?.visibility = View.VISIBLE
            mChatView?.getShareButton()?.visibility = View.VISIBLE
            mChatView?.getGiftButton()?.visibility = View.VISIBLE

            mChatView?.getLiveChatText()?.visibility = View.VISIBLE
            mChatView?.getLiveChatTextUp()?.visibility = View.GONE
            mChatView?.getBalloonRecyclerView()?.visibility = View.GONE
            mChatView?.getButtonInventory()?.visibility = View.GONE
        }

    }

    /**
     * Casts the context to Activity, so it needs an attached activity context.
     */
    private fun showDialogError(errorMessage: String) {
        context?.let {
            DialogControl(it as Activity)
                .showAlertDialog("Oops!", errorMessage, it.getString(SecondaryResIds.alertConfirmText), null, 3, { dialog ->
                    dialog.dismissWithAnimation()
                })
        }
    }

    /**
     * Tags the own-gift view with the SKU, plays the gift's animation (music-gift-1.json when no
     * file name is given) and fades the view in over 250 ms.
     */
    private fun showMyGift(liveGiftId: Long, viewFavoriteLive: LottieAnimationView, viewTemp: View, giftPath: String?) {
        viewTemp.tag = liveGiftId.toString()
        viewFavoriteLive.setAnimation(if (giftPath.isNullOrEmpty()) "music-gift-1.json" else giftPath)
        viewFavoriteLive.playAnimation()

        val animIn = AlphaAnimation(0.0f, 1.0f)
        animIn.duration = 250
        viewTemp.startAnimation(animIn)
        viewTemp.visibility = View.VISIBLE
    }

    /**
     * Claims a lane for a gift: it tags the lane with the sender-and-gift key, sets avatar, name
     * and animation, and plays the entry animation, which differs for the second lane's
     * overlayLayout.
     */
    private fun showNotifyGiftSend(
        wrapper: View, textViewName: TextView?, name: String?, imgProfile: SimpleDraweeView?, avatarUrl: String?,
        lottieAnimationView: LottieAnimationView?, liveGiftId: Long, senderId: Long, giftPath: String?
    ) {
        if (isDestroyedView || context == null) return

        wrapper.tag = "" + senderId + liveGiftId
        imgProfile?.setResizeImageURI(avatarUrl)
        textViewName?.text = name
        lottieAnimationView?.setAnimation(giftPath)
        lottieAnimationView?.playAnimation()

        wrapper.visibility = View.VISIBLE

        if (wrapper == binding.overlayLayout) {
            wrapper.startAnimation(AnimationUtils.loadAnimation(context, AnimIds.overlayGiftNotify))
        } else {
            wrapper.startAnimation(AnimationUtils.loadAnimation(context, AnimIds.giftNotify))
        }
    }

    /**
     * The 250 ms fade-in applied to counts and labels on every update.
     */
    private fun showNotifyGiftSendWithFadingIn(wrapper: View) {
        val animIn = AlphaAnimation(0.0f, 1.0f)
        animIn.duration = 250
        wrapper.startAnimation(animIn)
        wrapper.visibility = View.VISIBLE
    }


    /**
     * An OshiEvent with isCancelOshi set unfollows the member; other OshiEvents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelOshiEvent(event: OshiEvent) {
        if (event.isCancelOshi) {
            onUnOshi()
        }
    }

    /**
     * Shows the member list and, when that list has unseen lines, its jump-to-latest button. It
     * also clears the unread count and turns the swap button into the user-list button.
     */
    private fun switchToMemberChatView() {
        isMemberChatShow = true
        mChatView?.getRecyclerViewLayout()?.visibility = View.GONE
        mChatView?.getMemberRecyclerViewLayout()?.visibility = View.VISIBLE
        mChatView?.getLastChatButton()?.visibility = View.GONE
        if (chatController?.scrollMoreMemberVisible == true) {
            mChatView?.getLastChatButtonMember()?.visibility = View.VISIBLE
        }

        mChatNotiCount = 0

        mChatView?.getSwapChatMember()?.visibility = View.GONE
        mChatView?.getSwapChatUser()?.visibility = View.VISIBLE
        mChatView?.getSwapChatNoti()?.visibility = View.GONE
    }

    /**
     * Reverse of switchToMemberChatView; the avatar on the swap button is read again from
     * memberList by currentMemberId.
     */
    private fun switchToUserChatView() {
        isMemberChatShow = false
        mChatView?.getRecyclerViewLayout()?.visibility = View.VISIBLE
        mChatView?.getMemberRecyclerViewLayout()?.visibility = View.GONE
        mChatView?.getLastChatButtonMember()?.visibility = View.GONE

        if (chatController?.scrollMoreUserVisible == true) {
            mChatView?.getLastChatButton()?.visibility = View.VISIBLE
        }

        mChatView?.getSwapChatMember()?.visibility = View.VISIBLE
        mChatView?.getSwapChatUser()?.visibility = View.GONE
        mChatView?.getSwapChatNoti()?.visibility = View.GONE

        //Update User Chat Profile
        val memberList = UserManager.INSTANCE.memberList
        if (memberList != null) {
            mChatMemberProfile = memberList.firstOrNull { it.id == currentMemberId }
            mChatView?.getSwapChatMember()?.setImageURI(mChatMemberProfile?.profileImageUrl)

            if (mChatMemberProfile != null && mChatMemberProfile?.id != null && context != null) {
                mChatView?.getSwapChatMember()?.let {
                    setBorderColor(it, requireContext(), mChatMemberProfile!!.id!!)
                }
            }
        }
    }

    /**
     * Called from onStart, so every return to the screen reloads. A schedule with an id sets the
     * chat member from it and replays its history; without an id, the current member is applied
     * again and no history loads. Live data and stream info load alongside.
     */
    override fun initService() {
        loadWaitingForLive(livePlayerModel.liveId) { isStarted, scheduleModel ->

            if (isStarted && scheduleModel.id != null) {
                getChatMember(scheduleModel.id.toString(), false)
                //load chat history
                loadAllHistoryChat(scheduleModel.id.toString())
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

    /**
     * Runs after initView; it inflates the playback menu binding and hides that menu's voucher
     * info.
     */
    override fun initValue() {


        fragmentMainPlayback = MediaPageBinding.inflate(layoutInflater)
        liveRightMenuLayout.linearVoucherInfo?.visibility = View.INVISIBLE

    }

    /**
     * Toggles the favorite by the stored isFavorite. It removes the favorite, or adds it and plays
     * the brand-app image fade or the heart animation; an error leaves both icon and flag
     * unchanged.
     */
    private fun updateFavorite() {
        if (mLiveUrlInfo?.isFavorite == true) {
            disposables.add(
                ClientService.getInstance().streamingApi.updateUserUnFavorite(mUserId.toString(), livePlayerModel.liveId,
                    object : IRequestListener<ResponseBody> {
                        override fun onError(errorInfo: ErrorInfo) {
                        }

                        override fun onComplete(result: ResponseBody) {
                            mChatView?.getLikeButton()?.setImageResource(ResourceIdTable.ic_like_inactive)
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
                            mChatView?.getLikeButton()?.setImageResource(ResourceIdTable.ic_like_active)
                            mLiveUrlInfo?.isFavorite = true
                            if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                                binding.avatarImage?.visible()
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

    private fun updateIsFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            mChatView?.getLikeButton()?.setImageResource(ResourceIdTable.ic_like_active)
        } else {
            mChatView?.getLikeButton()?.setImageResource(ResourceIdTable.ic_like_inactive)
        }
    }

    /**
     * Builds everything the other methods rely on: the hub service, click handlers, like
     * controllers, the chat view with both lists, the balloon picker, chat pager, chat adapters
     * and chat controller. onViewCreated calls it before initValue.
     */
    override fun initView() {

        // Must run before any hub call, since signalRServicce is lateinit.
        signalRServicce = SignalRForDotNetCoreService(requireContext())
        signalRServicce.signalREventListener = this

        // Each control calls its handler, as the layout's data binding joined them.
        binding.secondItem?.setOnClickListener {
            onFollowClick(it)
        }

        binding.fourthItem?.setOnClickListener {
            onBackClick(it)
        }
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.infoRow?.visibility = View.GONE
            binding.commentsRow?.visibility = View.GONE
            binding.shareRow?.visibility = View.GONE
        }else{
            binding.statusItem?.setOnClickListener {
                onTopVipClick(it)
            }
        }
        // The developer row shows only in the DEV service mode.
        if(ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.DEV ) {
            binding.footerRow?.visibility = View.VISIBLE
        }else{
            binding.footerRow?.visibility = View.GONE
        }
        binding.footerRow?.setOnClickListener {
            // The developer row pauses the stream, and its next tap resumes it.
            if (it.isSelected) onResumeClick(it) else onPauseClick(it)
            it.isSelected = !it.isSelected
        }

        // Tapping the share row hides it and shows the like display in its place.
        binding.shareRow?.setOnClickListener {
            binding.shareRow?.visibility = View.GONE
            binding.upVoteDisplay.visibility = View.VISIBLE
        }
        showLikeController = ShowLikeController(
            requireContext(),
            binding.upVoteDisplay,
            ""
        )

        upVoteController = UpvoteViewController(
            binding.upVoteView,
            showLikeController,
            ""
        )

        binding.frameFour?.setOnClickListener {
            onFavoriteClick(it)
        }

        binding.frameFive?.setOnClickListener {
             createOrEditReminderView()
        }

        mChatView = ChatView(requireContext())
        mChatEmptyView = ChatEmptyView(requireContext())
        mChatRecyclerView = mChatView?.getRecyclerView()
        mMemberChatRecyclerView = mChatView?.getMemberRecyclerView()
        // stackFromEnd keeps the latest lines at the bottom of both chat lists.
        mMemberChatRecyclerView?.apply {
            val layoutManager = LinearLayoutManager(this@MainLivePlayerFragment.context, LinearLayoutManager.VERTICAL, false)
            layoutManager.stackFromEnd = true
            this.layoutManager = layoutManager
        }
        mChatRecyclerView?.apply {
            val layoutManager = LinearLayoutManager(this@MainLivePlayerFragment.context, LinearLayoutManager.VERTICAL, false)
            layoutManager.stackFromEnd = true
            this.layoutManager = layoutManager
        }
        // Adds 0.2, converted by toPX, above and below each chat line.
        mChatRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if(!isDestroyedView) {
                    outRect.top = 0.2.toPX(requireContext()).toInt()
                    outRect.bottom = 0.2.toPX(requireContext()).toInt()
                }
            }
        })
        binding.frameThree?.setOnClickListener {
            onSkipChatDelayClick(it)
        }
        mMemberChatRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if(!isDestroyedView) {
                    outRect.top = 0.2.toPX(requireContext()).toInt()
                    outRect.bottom = 0.2.toPX(requireContext()).toInt()
                }
            }
        })

        mButtonInventory = mChatView?.getButtonInventory()
        mButtonInventory?.setOnClickListener {
            onInventoryClick(it)
        }

        mBalloonRecyclerView = mChatView?.getBalloonRecyclerView()
        // With change animations off, an updated picker item redraws in place.
        val itemAnimator = mBalloonRecyclerView?.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        mBalloonRecyclerView?.setHasFixedSize(true)
        mBalloonRecyclerView?.setItemViewCacheSize(20)
        mBalloonRecyclerView?.setDrawingCacheEnabled(true)
        mBalloonRecyclerView?.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        mBalloonRecyclerView?.apply {
            this.layoutManager = LinearLayoutManager(this@MainLivePlayerFragment.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // Keeps both pages of the pager alive.
        binding.pager?.offscreenPageLimit = 2
        binding.pager?.adapter = ChatBoxPagerAdapter(mChatView!!, mChatEmptyView!!)
        // Deferred until the pager has processed its new adapter. It jumps straight to the chat
        // page, page 0 (page 1 is the empty page that /chatoff turns to), without a smooth scroll.
        binding.pager?.post {
            binding.pager?.setCurrentItem(0, false)
        }
        binding.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        balloonAdapter = BalloonAdapter(requireContext())
        // On first creation both lists are still empty, so the picker stays empty until the
        // balloon load fills it.
        listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
        balloonAdapter?.setInfo(listAllBalloon)
        mBalloonRecyclerView?.adapter = balloonAdapter

        chatAdapter = ChatAdapter(requireContext())
        mChatRecyclerView?.adapter = chatAdapter

        memberChatAdapter = ChatAdapter(requireContext())
        mMemberChatRecyclerView?.adapter = memberChatAdapter

        mChatView?.getLiveEditText()?.addTextChangedListener(searchWatcher)

        mChatRecyclerView?.itemAnimator = DefaultItemAnimator()
        mMemberChatRecyclerView?.itemAnimator = DefaultItemAnimator()

        // The controller gets isBalloon's value at creation; later changes reach it through
        // isBalloonMessage.
        chatController = LiveChatController(
            requireContext(),
            mChatView!!.getLiveEditText()!!,
            mChatView!!.getChatBox()!!,
            mChatRecyclerView!!,
            chatAdapter!!,
            mMemberChatRecyclerView!!,
            memberChatAdapter!!,
            binding.pager,
            mChatView!!.getSendButton(),
            isBalloon,
            mChatView!!.getSendTextButton()
        )
        chatController!!.setButton(mChatView!!.getLastChatButton())
        chatController?.setButtonMember(mChatView!!.getLastChatButtonMember())
        chatController?.scrollToEnd = true
        chatController?.scrollToEndMember = true
        // Plain messages go straight to the hub, while balloon messages go through the paid
        // two-step send.
        chatController?.messageListener = object : LiveChatController.OnAddMessageListener {
            override fun onNewMessage(info: ChatModelInfo) {
                signalRServicce.sendMessage(info.message?:"")
            }

            override fun onNewBalloonMessage(info: ChatModelInfo, items: List<BalloonOtherObject>, messageCountBalloon: Int) {
                // The balloon sent is the entry of useAbleBalloonList at the picker's current
                // position, or position 0 when the adapter is null.
                if (useAbleBalloonList != null && useAbleBalloonList!!.isNotEmpty() && useAbleBalloonList != null) {
                    val giftFloatMessageLiveInfo: GiftFloatMessageLiveInfo? = useAbleBalloonList!![balloonAdapter?.currentPosition ?: 0]
                    if (giftFloatMessageLiveInfo != null) {
                        requestFloatMessage(
                            info.message?:"",
                            giftFloatMessageLiveInfo.id,
                            giftFloatMessageLiveInfo.coinPrice,
                            info.isVip!!
                        ) { success, vipFlag, giftSkuId, pricePerUnit, error ->
                            if (success) {
                                // The transactionId and price from the init step feed the commit.
                                commitTransaction(requestFloatMessageInfo?.transactionId ?: 0L, vipFlag, giftSkuId ?: 0L, pricePerUnit ?: 0L) { result, errorInfo ->
                                    if (result) {
                                        // The user's own balloon is queued locally twice, as a
                                        // chat line and as a floating balloon, because
                                        // onReceiveFloatMessage skips messages from this user.
                                        val chatInfo = ChatModelInfo()
                                        chatInfo.id = info.id
                                        chatInfo.userId = info.userId
                                        chatInfo.displayname = info.displayname
                                        chatInfo.message = info.message
                                        // A commit rank above 0 marks the message as VIP; without
                                        // a rank, the typed message's rank is kept.
                                        if(sentFloatMessageInfo?.currentRankNo != null){
                                            chatInfo.isVip = sentFloatMessageInfo?.currentRankNo!! > 0
                                            chatInfo.rank = sentFloatMessageInfo?.currentRankNo
                                        }else{
                                            chatInfo.isVip = false
                                            chatInfo.rank = info.rank
                                        }

                                        chatInfo.badgeId = info.badgeId
                                        chatInfo.isBalloon = true
                                        chatController?.setIsVip(vipFlag)
                                        chatController?.setMyRank(info.rank ?: -1L)
                                        chatController?.setBadgeId(info.badgeId ?: -1L)
                                        messageFetching.addMessage(chatInfo)
                                        val chatInfo1 = ChatModelInfo()
                                        chatInfo1.id = info.id
                                        chatInfo1.userId = info.userId
                                        chatInfo1.displayname = info.displayname
                                        chatInfo1.message = info.message
                                        chatInfo1.displayImageUrl = UserManager.getINSTANCE().getProfile()?.profileImageUrl
                                        chatInfo1.giftSkuId = giftFloatMessageLiveInfo.id
                                        chatInfo1.messageCount = messageFromSignalRCount
                                        if(sentFloatMessageInfo?.currentRankNo != null){
                                            chatInfo1.isVip = sentFloatMessageInfo?.currentRankNo!! > 0
                                            chatInfo1.rank = sentFloatMessageInfo?.currentRankNo
                                        }else{
                                            chatInfo1.isVip = false
                                            chatInfo1.rank = info.rank
                                        }
                                        chatInfo1.badgeId = info.badgeId
                                        chatInfo1.isBalloon = true
                                        chatController?.setIsVip(vipFlag)
                                        chatController?.setMyRank(info.rank ?: -1L)
                                        chatController?.setBadgeId(info.badgeId ?: -1L)
                                        floatMessageFetching.addMessage(chatInfo1)
                                        // Advanced just as for a received balloon, so the
                                        // numbering stays in one sequence.
                                        messageFromSignalRCount = messageFromSignalRCount + 1
                                    } else {
                                        // Only 4xx errors show anything: 402 opens the top-up
                                        // dialog and the others an error dialog. A null code and
                                        // other statuses show nothing.
                                        if (IntRange(400, 499).contains(errorInfo?.code)) {
                                            if (errorInfo?.code==402)
                                                openConfirmDialog("Top Up Cookies","You don't have enough cookies.\nPlease top up.","Cancel","Top Up")
                                            else
                                                showDialogError(errorInfo!!.message)
                                        }
                                    }
                                }
                            } else if (error != null) {
                                showDialogError(error.message)
                            }
                        }
                    }
                }
            }
        }
        mChatView?.getShareButton()?.setOnClickListener {
            onShareClick(it)
        }
        mChatView?.getGiftButton()?.setOnClickListener {
            onDonateClick(it)
        }
        mChatView?.getLikeButton()?.setOnClickListener {
            onLikeClick(it)
        }
        binding.firstItem?.setOnClickListener {
            onMemberProfileClick(it)
        }

         // 3 s after the view is built, shows the pager and then opens the chat box on the next
         // pass of the message loop.
         Handler().postDelayed({
            showRoom()
            val openChatBoxHandler = Handler()
            openChatBoxHandler.postDelayed({ openChatBox() }, 0)
        }, 3000)
        mChatView?.getSwitchBalloonOn()?.setOnClickListener {
            onBalloonOffClick(it)
        }
        setupSwitchBalloonOffListener()

        // The swap layout is clickable only if the user list is visible at this moment.
        mChatView?.getSwapChatLayout()?.apply {
            isClickable = mChatView?.getRecyclerViewLayout()?.visibility == View.VISIBLE
        }
        mChatView?.getSwapChatLayout()?.setOnClickListener {
            onSwapChatClick(it)
        }

        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.firstItem?.viewTreeObserver?.addOnGlobalLayoutListener {
            }
        }
    }

    /**
     * An UpdateOshiMember event runs the same follow toggle as the follow button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberProfileEvent(event : UpdateOshiMember){
        onFollowOrUnFollowMember()
    }

    /**
     * Registers the network listeners before the view exists and picks the playback callback,
     * preferring the parent fragment over the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setUpNetworkConnectionReceiver()
        NetworkConnectionReceiver.register(this)
        if (parentFragment != null && parentFragment is PlayerCallback) playerCallback =
            parentFragment as PlayerCallback
        else if (context is PlayerCallback) playerCallback = context
    }

    // Locks chat input and counts down the delay before another message may be sent
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckChat(event: CheckMessageEvent) {
        // A null delay counts as 0, which locks the chat and then unlocks it straight away.
        if ((mDelayChat ?: 0L) >= 0L) {
            canSendMessage = false
            chatController?.canSendMessage = false
            mChatView?.getLiveChatLeft()?.visibility = View.VISIBLE
            mChatView?.getLiveChatLeftUp()?.visibility = View.VISIBLE
            mChatView?.getSendButton()?.visibility = View.GONE
            // Example: mDelayChat 5 runs a 5,000 ms countdown with 1 s ticks. The text shows whole
            // seconds by integer division, so 4,600 ms left reads "4 seconds left".
            timer = object : CountDownTimer(mDelayChat?.times(1000) ?: 0L, 1000L) {
                override fun onFinish() {
                    onTimerFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    milliSecLeft = millisUntilFinished
                    mChatView?.getLiveChatText()?.text = "${milliSecLeft?.div(1000)} seconds left"
                    mChatView?.getLiveChatTextUp()?.text = "${milliSecLeft?.div(1000)} seconds left"
                }
            }.start()
        }
    }

    /**
     * Undoes onAttach's registrations and shuts the hub service down; initView must have run,
     * because signalRServicce is lateinit.
     */
    override fun onDetach() {
        super.onDetach()
        releaseNetworkConnectionReceiver()
        NetworkConnectionReceiver.unRegister(this)
        signalRServicce.disConnectService { }
        signalRServicce.onDestroy()
    }

    /**
     * Reads the live model and the URL flag written by newInstance, plus play_when_ready, which
     * onPageSelect writes back. It registers for EventBus here, and onDestroy unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            livePlayerModel = requireArguments().getParcelable<Parcelable>(
                "info",
            ) as LivePlayerModel
            playWhenReady = requireArguments().getBoolean(PLAY_WHEN_READY)
            isOpenFromUrl = requireArguments().getBoolean("isOpenFromUrl")
        }
        val mLikeTimeCal = Calendar.getInstance()
        // mDelayHeart is still 0 here, so mLikeTime is now and the first like may be sent at once.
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

    /**
     * Closing the dialog disconnects the hub, destroys the service and also backs out of the host
     * activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        signalRServicce.disConnectService { }
        signalRServicce.onDestroy()
        activity?.onBackPressed()
    }

    /**
     * Deletes the stored ads balloon temp value and tells the live list to refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharePrefUtil?.delete(BalloonAdsMoving.TEMP_BALLOON_ADS)
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(RefreshLiveListEvent())
    }

    /**
     * Drops the pending messages of the four gift-animation handlers and cancels the chat
     * countdown and the three Timer objects. Touching the lazy handlers here creates any that were
     * never used, which needs the context.
     */
    override fun onDestroyView() {
        animateGiftHandler.removeCallbacksAndMessages(null)
        animateMyGiftHandler.removeCallbacksAndMessages(null)
        animateGiftSecondLaneHandler.removeCallbacksAndMessages(null)
        animateGiftThirdLaneHandler.removeCallbacksAndMessages(null)
        mChatView?.getLiveEditText()?.removeTextChangedListener(searchWatcher)
        upVoteController.onDestroyView()
        timer?.cancel()
        mTimer?.cancel()
        mFloatTimer?.cancel()
        adsTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Shows a member's message in the banner for 10 s. With the user list on screen, it also
     * counts the message as unread on the swap button and, when the member differs from
     * currentMemberId, shows that member's avatar there. Example: three member messages while
     * reading user chat show "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberChatEvent(event: MemberChatEvent) {
        if (isDestroyedView || context == null) {
            return
        }

        binding.statusAvatar.visibility = View.VISIBLE
        UserManager.INSTANCE.memberList?.run {
            mChatMemberProfile = this.firstOrNull {
                it.id == event.chatModel?.userId
            }
            // Expects the sender in memberList, because mChatMemberProfile is dereferenced here.
            binding.statusAvatar.setImageURI(mChatMemberProfile!!.profileImageUrl)

            if (context != null && mChatMemberProfile?.brand != null) {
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
            getSwapChatLayout()?.visibility = View.VISIBLE
            if (getRecyclerViewLayout()?.visibility == View.VISIBLE) {
                mChatNotiCount = mChatNotiCount?.inc()
                getSwapChatMember()?.visibility = View.VISIBLE
                getSwapChatUser()?.visibility = View.GONE
                getSwapChatNoti()?.visibility = View.VISIBLE
                getSwapChatNotiText()?.text = mChatNotiCount.toString()
                UserManager.INSTANCE.memberList?.run {
                    mChatMemberProfile = this.firstOrNull {
                        it.id == event.chatModel?.userId
                    }

                    if (mChatMemberProfile != null && mChatMemberProfile?.id != currentMemberId) {
                        getSwapChatMember()?.setImageURI(mChatMemberProfile?.profileImageUrl)

                        if (mChatMemberProfile != null
                            && mChatMemberProfile?.id != null
                            && getContext() != null
                        ) {
                            getSwapChatMember()?.setBorderColor(
                                requireContext(),
                                mChatMemberProfile!!.id!!
                            )
                        }
                    }
                }
                currentMemberId = mChatMemberProfile!!.id
                return
            }
        }

        mChatNotiCount = 0
        mChatView?.run {
            getSwapChatMember()?.visibility = View.GONE
            getSwapChatUser()?.visibility = View.VISIBLE
            getSwapChatNoti()?.visibility = View.GONE
        }

        currentMemberId = mChatMemberProfile!!.id
    }

    /**
     * Stops the stream through the callback at once, then after 10 s shows the end dialog, whose
     * close runs onDismiss. The dialog is skipped when the context is gone by then.
     */
    override fun onMemberEndLive() {
        EventBus.getDefault().post(CloseMainLivePlayerEvent())
        isLiveEnded = true
        playerCallback?.onMemberStreamEnd()

        dismissHandler.postDelayed({
            if (context == null) return@postDelayed
            val endLiveDialog = EndLiveStreamingDialogFragment()
            endLiveDialog.setOnEndLiveListener(object : EndLiveStreamingDialogFragment.OnEndLiveListener {
                override fun onCloseDialog() {
                    onDismiss(dialog as DialogInterface)
                }
            })
            endLiveDialog.show(childFragmentManager, "endDialog")
            isLiveEnded = true
        }, 10000)
    }

    /**
     * Queues the user's own sent gift when the balance covered its price and the SKU is not 0. An
     * SKU already queued adds to its quantity; a new SKU removes the entry on show and is
     * appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyGiftSend(event: SendGiftSuccessEvent) {
        val balance = event.balance
        if (balance!! >= event.coinPrice && event.giftSkusId.toInt() != 0) {
            val fileUrls = event.giftFileName?.split("/")
            // Example: a path ending in /gift-3.json gives gift-3.json, which is bundled; a name
            // not listed becomes gift-0.json.
            val fileName = if (fileUrls != null) fileUrls[fileUrls.size - 1] else null
            var fileNameJson = listAnimate.firstOrNull { value -> fileName?.trim() == value }
            if (fileNameJson == null) {
                fileNameJson = "gift-0.json"
            }
            if (!isDestroyedView) {
                var data = listMyGift!!.firstOrNull{it.giftSkuId == event.giftSkusId }
                if (data != null) {
                    val quantity = data.quantity
                    data.quantity = quantity?.plus(event.quality)
                }else{
                    listMyGift.removeAll { info ->
                        onMyGiftSendCheck(info)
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
                val messageAnimate = Message()
                messageAnimate.obj = data
                animateMyGiftHandler.sendMessage(messageAnimate)
            }

        }

    }

    /**
     * After the network returns, reconnects the hub when it is not connected.
     */
    override fun onNetworkConnected() {

        if( !signalRServicce.isConnected()) signalRServicce.reconnect()

    }

    /**
     * Keeps only the selected live playing. When this live becomes selected, playWhenReady turns
     * on and the stream connects if its info is loaded; when another live is selected, the hub
     * disconnects and the player stops. The flag is also written back to the arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageSelect(event: VideoSelectEvent) {
        val videoId = event.videoId.toString()
        if (videoId == livePlayerModel.liveId && !playWhenReady) {
            playWhenReady = true
            arguments?.putBoolean(PLAY_WHEN_READY, true)

            // Connect the stream if its URL is already known
            mLiveUrlInfo?.let { urlInfo ->
                setStreamingConnection(urlInfo)
                playerCallback?.startPlayer()
            }


        } else if (videoId != livePlayerModel.liveId && playWhenReady) {
            playWhenReady = false
            arguments?.putBoolean(PLAY_WHEN_READY, false)
            if (signalRServicce.isConnected()) {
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
        // The overlay content hides in picture-in-picture and returns afterwards.
        binding.contentLayout?.apply {
            setVisible(!isInPictureInPictureMode)
        }
    }

    /**
     * A balloon from the hub. It updates the gift total when one is given and then, unless the
     * sender is the current user, queues the message both as a chat line and as a floating balloon
     * numbered by messageFromSignalRCount.
     */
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

        if (this.userId == null || senderId != this.userId) {

            // Keeps the user list hidden while the member list is shown.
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
                    // A rank above 0 marks the sender as VIP. A null rank counts as 0.
                    this.isVip = (rank ?: 0L) > 0L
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
                    this.messageCount = messageFromSignalRCount
                    this.isVip = if ((rank ?: 0L) > 0) true else false
                    this.rank = rank
                    this.isBalloon = true
                    this.badgeId = badgeId
                }
            )

            messageFromSignalRCount++
        }
    }

    /**
     * Routes a hub gift into a lane by displayPriority 1, 2 or 3; any other value is dropped. A
     * repeat from the same sender and SKU adds to the queued quantity, so the slot shows the
     * running total. A blocked sender still updates the gift total but is not shown.
     */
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

        if (giftStat != null) {
            val count = giftStat.toInt()
            binding.countFour?.text = (count).toNumberFormat()
            mCurrentGift = giftStat
        }

        if (isBlockedUser(senderId)) {
            return
        }


        val giftNames = giftFileName.split("/")
        // Example: a name ending in /s-gift-4.json gives s-gift-4.json, which is bundled; a name
        // not listed becomes gift-0.json.
        val fileName = giftNames[giftNames.size - 1].trim()
        val fileNameJson = listAnimate.firstOrNull { value -> fileName == value } ?: "gift-0.json"
        if (fileNameJson.isNotEmpty()) {
            val giftName = fileNameJson


            // Music gifts also reload the user's gifts into the stored list.
            if (giftName.contains("music")) {
                getUserGifts{ listGift ->
                    handleMusicGifts(listGift)
                }
            }

            // condition for display first lane
            if (displayPriority == 1L) {
                var gift = listReceiveGift.firstOrNull { info ->
                    info.senderId == senderId && info.giftSkuId == giftSkuId
                }
                if (gift != null) {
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

    /**
     * Member messages go straight to the chat controller with rank -1, and the others wait in
     * messageFetching for the 500 ms timer. A non-member message needs a rank, since it is
     * dereferenced here.
     */
    override fun onReceiveMessage(
        messageId: Long,
        senderId: Long,
        _displayName: String?,
        _message: String?,
        isMember: kotlin.Boolean?,
        rank: kotlin.Long?,
        badgeId: kotlin.Long?,
    ) {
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

    /**
     * thumbnailOne shows while the hub is connected.
     */
    override fun onSignalRConnected() {
        binding.thumbnailOne?.visibility = View.VISIBLE
    }

    override fun onSignalRDisconnected() {
        binding.thumbnailOne?.visibility = View.GONE

    }

    /**
     * Starts listening for blocked-user updates and keyboard toggles, then reloads the live
     * through initService.
     */
    override fun onStart() {
        super.onStart()
        UserManager.getInstance().setOnBlockUserUpdateListener(this)
        KeyboardUtils.addKeyboardToggleListener(requireActivity(), this)
        initService()
    }

    override fun onNetworkDisConnect() {

    }

    /**
     * Mirrors the hub's connection state on thumbnailOne; a disconnect after the live ended closes
     * the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatEvent(event: ConnectStatEvent) {
        if (event.isConnect == true) {
            binding.thumbnailOne?.visibility = View.VISIBLE
        } else {
            binding.thumbnailOne?.visibility = View.GONE

            if (isLiveEnded) {
                closeLiveFragment()
            }
        }
    }

    /**
     * Stops keyboard listening and the running gift animations.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtils.removeKeyboardToggleListener(this)
        clearLottieView()
    }

    /**
     * Switches back only when the user list is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchToUserChat(event: SwitchToUserChat) {
        if (mChatView?.getRecyclerViewLayout()?.visibility == View.GONE) {
            switchToUserChatView()
        }
    }

    /**
     * Keyboard visibility swaps the chat view's buttons.
     */
    override fun onToggleSoftKeyboard(isVisible: Boolean) {
        if (isVisible) {
            hideButtonInChatView()
        } else {
            showButtonInChatView()
        }
    }

    /**
     * Adds a locally sent gift's value to the total; event.gift must be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLocalGift(event: SendGiftLiveEvent) {
        currentGift = currentGift?.plus(event.gift!!)
        currentGift?.let {
            binding.countFour?.text = it.toInt().toNumberFormat()
            mCurrentGift = it
        }
    }

    /**
     * Applies hub statistics. The like count only grows: a local 120 with a server 110 stays 120,
     * while a server 130 sets 130. interval defaults to 1,000.
     */
    override fun onUpdateStatistics(totalLike: Long?, currentView: Long?, totalGift: Long?, interval: Long? ,totalFavorite:Long?) {
        if (isDestroyedView) {
            return
        }
        currentGift = totalGift
        totalGift?.let {
            binding.countFour?.text = it.toInt().toNumberFormat()
            mCurrentGift = it
        }
        binding.countSix?.text = currentView?.toNumberFormat() ?: ""
        binding.countFive?.text = totalFavorite?.toNumberFormat() ?: ""
        upVoteController.showLove(totalLike ?: 0, upVoteController.currentLikeCount, false, 0, interval
                ?: 1000)
        if ((totalLike ?: 0L) > upVoteController.currentLikeCount) upVoteController.currentLikeCount = totalLike
                ?: 0
    }

    /**
     * Rebuilds vipRankList from two parallel lists, which need at least as many ids as URLs, then
     * updates the user's VIP rank and redraws the top-three rows.
     */
    override fun onUpdateTodayTopRanks(listImageUrl: List<String>, listVipId: List<Long>) {
        vipRankList = mutableListOf<LiveVipInfo>().apply {
            repeat(listImageUrl.size) {
                add(LiveVipInfo().apply {
                    userImageProfleUrl = listImageUrl[it]
                    userId = listVipId[it]
                })
            }
        }
        val userVipId = listVipId.find { each -> userId != null && each == userId }
        // 1-based rank of the current user, or -1 when not in the list
        val myRank = vipRankList!!.indexOfFirst { userId == it.userId }.let { index ->
            if (index >= 0) {
                // isVip here is the companion's field, shared by every instance of this fragment.
                isVip = true
                index + 1
            } else {
                -1
            }
        }
        // When the user is not in the list, userVipId is null and differs from userId, so VIP is
        // off.
        chatController?.setIsVip(userVipId == userId)
        chatController?.setMyRank(myRank.toLong())

        // One or two entries hide the unused slots. Three or more show only the first three. An
        // empty list hides all slots.
        if (listImageUrl.size == 1) {
            vipTopThreeLive.imageOne?.setResizeVerySmallImageURI(listImageUrl[0])
            vipTopThreeLive.rowOne?.visibility = View.VISIBLE
            vipTopThreeLive.rowTwo?.visibility = View.GONE
            vipTopThreeLive.rowThree?.visibility = View.GONE
        } else if (listImageUrl.size == 2) {
            vipTopThreeLive.imageOne?.setResizeVerySmallImageURI(listImageUrl[0])
            vipTopThreeLive.imageTwo?.setResizeVerySmallImageURI(listImageUrl[1])
            vipTopThreeLive.rowOne?.visibility = View.VISIBLE
            vipTopThreeLive.rowTwo?.visibility = View.VISIBLE
            vipTopThreeLive.rowThree?.visibility = View.GONE
        } else if (listImageUrl.size >= 3) {
            vipTopThreeLive.imageOne?.setResizeVerySmallImageURI(listImageUrl[0])
            vipTopThreeLive.imageTwo?.setResizeVerySmallImageURI(listImageUrl[1])
            vipTopThreeLive.imageThree?.setResizeVerySmallImageURI(listImageUrl[2])
            vipTopThreeLive.rowOne?.visibility = View.VISIBLE
            vipTopThreeLive.rowTwo?.visibility = View.VISIBLE
            vipTopThreeLive.rowThree?.visibility = View.VISIBLE
        } else {
            vipTopThreeLive.rowOne?.visibility = View.GONE
            vipTopThreeLive.rowTwo?.visibility = View.GONE
            vipTopThreeLive.rowThree?.visibility = View.GONE
        }
    }

    /**
     * initView creates what initValue and the timers use, so it runs first. haveBalloonAds is read
     * only here, so ad files added later count only once the view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        val directory = ContextWrapper(context).getDir("live-balloon-file-name", Context.MODE_PRIVATE)
        haveBalloonAds = directory.listFiles().any()
        setUpTimer()
        setUpTimerFloatMessage()
    }

    fun setAdsShowComplete(isAdsShowComplete: Boolean) {
        this.isAdsShowComplete = isAdsShowComplete
    }

    fun setMessageFromSignalRCount(messageFromSignalRCount: Int) {
        this.messageFromSignalRCount = messageFromSignalRCount
    }

    fun setTemp(temp: Int) {
        this.temp = temp
    }

    /**
     * Replaces any ad timer with one that launches an ad balloon at once and then every 45 s, on
     * the Timer's own thread.
     */
    fun setUpTimeForAdsBalloon() {
        adsTimer?.cancel()
        adsTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (!isDestroyedView && context != null) {
                        onSendAdsBalloon()
                    }
                }
            }, 0, 45 * 1000)
        }
    }

    /**
     * Flips pages in place: translationX cancels the pager's slide, each page rotates around Y,
     * and only a page within half a width of center stays visible.
     */
    private inner class ZoomOutPageTransformer : ViewPager.PageTransformer {
        private val MIN_SCALE = 0.85f
        private val MIN_ALPHA = 0.5f

        override fun transformPage(view: android.view.View, position: Float) {
            view.translationX = -position * view.getWidth()
            view.setCameraDistance(12000.0f)
            if (position < 0.5 && position > -0.5) {
                view.setVisibility(android.view.View.VISIBLE)
            } else {
                view.setVisibility(android.view.View.INVISIBLE)
            }
            if (position < -1) {
                view.alpha = 0F

            } else if (position <= 0) {
                view.alpha = 1F
                // Example: position −0.5 gives 180 × 1.5 = 270°, and position 0 gives 360°.
                val rotation = (180 * (1 - Math.abs(position) + 1.0f)).toFloat()
                view.rotationY = rotation

            } else if (position <= 1) {
                view.alpha = 1F
                // Example: position 0.5 gives −270°.
                val rotation = (-180 * (1 - Math.abs(position) + 1.0f)).toFloat()
                view.rotationY = rotation

            } else {
                view.alpha = 0F

            }
        }
    }

    /**
     * When shown as a dialog, the window goes fullscreen with the app's dialog animation.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.attributes?.windowAnimations = AppStyles.dialogAnimation
        dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.setupDialog(dialog, style)

    }

    /**
     * Both show overloads set the frameless dialog theme before showing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    interface IOnBackPressed {
        fun onBackPressed(): Boolean
    }

    /**
     * A picker tap remembers the balloon and shows its price in the hint; a price of 30 gives "30
     * Cookies per balloon".
     */
    override fun onClicked(info: GiftFloatMessageLiveInfo, position: Int) {
        floatMessageInfo = info
        mChatView?.getLiveEditText()?.hint = "${info.coinPrice} Cookies per balloon"
    }

    /**
     * Passes the new blocked list to both queues and filters the chat lines already shown.
     */
    override fun onUpdated(blockedUserInfos: List<BlockedUserInfo>) {
        messageFetching.blockedUserList = blockedUserInfos
        floatMessageFetching.blockedUserList = blockedUserInfos
        chatAdapter?.filterBlockUser(blockedUserInfos)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }

    companion object {
        const val CONTROLLER: String = "controller"

        /**
         * Banner and gift hold times in ms; the code uses literals of the same values (10,000,
         * 3,000 and 3,800).
         */
        const val DISPLAY_MEMBER_CHAT_TIME: Long = 10000L

        const val DISPLAY_TIME: Long = 3000L

        const val DISPLAY_TIME_SPECIAL: Long = 3800L

        /**
         * The displayPriority values handled in onReceiveGift.
         */
        const val FIRST_LANE: Long = 1L

        /**
         * Argument keys that onCreate reads back.
         */
        const val INFO: String = "info"

        const val OPEN_FROM_URL: String = "isOpenFromUrl"

        const val SECOND_LANE: Long = 2L

        const val THIRD_LANE: Long = 3L

        /**
         * Companion fields, so every instance shares them.
         */
        private var isVip: Boolean = false

        private var rank: Long = -1L

        private var badgeId: Long = -1L

        /**
         * Builds the fragment with the arguments onCreate needs. play_when_ready is not set, so it
         * reads false until a VideoSelectEvent selects this live.
         */
        fun newInstance(playerModel: LivePlayerModel, isOpenFromUrl: Boolean): MainLivePlayerFragment {
            val fragment = MainLivePlayerFragment()
            val bundle = Bundle()
            bundle.putParcelable("info", playerModel)
            bundle.putBoolean("isOpenFromUrl", isOpenFromUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
