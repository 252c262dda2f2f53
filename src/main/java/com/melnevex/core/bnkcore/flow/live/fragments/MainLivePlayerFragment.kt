package com.melnevex.core.bnkcore.flow.live.fragments

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.FeedItemBinding
import app.ui.binding.MediaPageBinding
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.ads.BalloonAdsMoving
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.FetchFloatMessageController
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.BalloonOtherObject
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.models.FloatMessageInfo
import com.melnevex.core.bnkcore.flow.live.models.GiftReceiveInfo
import com.melnevex.core.bnkcore.flow.live.models.LiveInfoData
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.LiveVipInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.LiveUrlInfo
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import cn.pedant.SweetAlert.SweetAlertDialog as Iam48SweetAlertDialog
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import com.melnevex.core.bnkcore.views.ChatEmptyView
import com.melnevex.core.bnkcore.views.ChatView
import java.util.Date
import java.util.Timer

class MainLivePlayerFragment : BNKFragment(), SignalREventCallback, NetworkConnectionReceiver.OnConnectionListener, OnUpdateListener, KeyboardUtils.SoftKeyboardToggleListener, BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    /**
     * The fragment does not hold the player. It drives playback only through the host that
     * implements these calls, and does nothing while playerCallback is null.
     */
    interface PlayerCallback {
        fun onMemberStreamEnd()

        fun onStreamUrlReady(streamUrl: String, userAgent: String)

        fun pausePlayer()

        fun resumePlayer()

        fun startPlayer()

        fun stopPlayer()
    }

    companion object {
        const val CONTROLLER: String = "controller"

        const val DISPLAY_MEMBER_CHAT_TIME: Long = 10000L

        const val DISPLAY_TIME: Long = 3000L

        /**
         * DISPLAY_TIME_SPECIAL is 800 longer than DISPLAY_TIME, and the member chat time is 10000,
         * over three times DISPLAY_TIME.
         */
        const val DISPLAY_TIME_SPECIAL: Long = 3800L

        /**
         * Lane ids 1 to 3 line up with listReceiveGift, listReceiveGiftSecondLane and
         * listReceiveGiftThirdLane.
         */
        const val FIRST_LANE: Long = 1L

        const val INFO: String = "info"

        /**
         * The key string differs from the constant's name and matches the isOpenFromUrl field.
         */
        const val OPEN_FROM_URL: String = "isOpenFromUrl"

        const val SECOND_LANE: Long = 2L

        const val THIRD_LANE: Long = 3L

        /**
         * Companion vars are static, so isVip, rank and badgeId are shared by every instance of
         * this fragment and survive its recreation; -1 means no value yet.
         */
        private var isVip: Boolean = false

        private var rank: Long = -1L

        private var badgeId: Long = -1L
    }

    private var adsTimer: Timer? = null

    private var balloonAdapter: BalloonAdapter? = null

    private lateinit var binding: FeedItemBinding

    private var chatAdapter: ChatAdapter? = null

    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null

    private var floatMessageInfo: GiftFloatMessageLiveInfo? = null

    private lateinit var fragmentMainPlayback: MediaPageBinding

    private var isAdsShowComplete: Boolean = false

    private var isBalloon: Boolean = false

    private var isKeyboardShowing: Boolean = false

    private var isLiveEnded: Boolean = false

    private var isMemberChatShow: Boolean = false

    private var isOpenFromNoti: Boolean = false

    private var isOpenFromUrl: Boolean = false

    private var isOshi: Boolean = false

    private var liveModelInfo: LiveInfoData? = null

    private lateinit var livePlayerModel: LivePlayerModel

    private var mBalloonRecyclerView: RecyclerView? = null

    private var mButtonInventory: LinearLayout? = null

    private var mChatEmptyView: ChatEmptyView? = null

    private var mChatMemberProfile: MemberProfile? = null

    private var mChatRecyclerView: RecyclerView? = null

    private var mChatView: ChatView? = null

    private var mCurrentGift: Long = 0

    private var mFloatTimer: Timer? = null

    private var mLaneFloatChatView: ViewGroup? = null

    private var mLikeTime: Date? = null

    private var mLiveUrlInfo: LiveUrlInfo? = null

    private var mMemberChatRecyclerView: RecyclerView? = null

    private var mMemberProfile: MemberProfile? = null

    private var mTimer: Timer? = null

    private var memberChatAdapter: ChatAdapter? = null

    private var messageFromSignalRCount: Int = 0

    private var milliSecLeft: Long? = null

    private var playWhenReady: Boolean = false

    private var playerCallback: PlayerCallback? = null

    private var requestFloatMessageInfo: RequestGiftInfo? = null

    private var sentFloatMessageInfo: FloatMessageInfo? = null

    private var sharePrefUtil: SharePrefUtil? = null

    /**
     * Public lateinit, so code outside this class can replace the controller.
     */
    lateinit var showLikeController: ShowLikeController

    /**
     * lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
     * The same holds for binding, fragmentMainPlayback, livePlayerModel and upVoteController.
     */
    private lateinit var signalRServicce: SignalRForDotNetCoreService

    private var temp: Int = 0

    private var timer: CountDownTimer? = null

    private lateinit var upVoteController: UpvoteViewController

    private var userProfileInfo: UserProfileInfo? = null

    private var vipRankList: List<LiveVipInfo>? = null

    /**
     * These start as empty lists, not null, so empty and null are separate states for every
     * reader.
     */
    private var haveBalloonAds: Boolean? = false

    private var useAbleBalloonList: List<GiftFloatMessageLiveInfo>? = emptyList()

    private var listAllBalloon: List<GiftFloatMessageLiveInfo> = emptyList()

    private var listFloatMessageInfo: List<GiftFloatMessageLiveInfo>? = emptyList()

    private var listFloatMessageInfoById: List<GiftFloatMessageLiveInfo>? = emptyList()

    /**
     * Both ids are read once, when the fragment is constructed, and do not follow a later login or
     * logout. With no profile, userId is 0 but mUserId is -1.
     */
    private var userId: Long? = UserManager.Companion.getInstance().getProfile()?.getId() ?: 0L

    private var mUserId: Long = UserManager.Companion.getInstance().getProfile()?.getId() ?: -1L

    /**
     * The list references are fixed but the contents are mutable, so each lane queue is filled and
     * drained in place.
     */
    private val listReceiveGift: ArrayList<GiftReceiveInfo> = ArrayList()

    private val listReceiveGiftSecondLane: ArrayList<GiftReceiveInfo> = ArrayList()

    private val listReceiveGiftThirdLane: ArrayList<GiftReceiveInfo> = ArrayList()

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment and
     * throws if that thread has none. mHandlerGift instead names the main looper explicitly.
     */
    private val handler: Handler = Handler()

    private val handler2: Handler = Handler()

    private val handler3: Handler = Handler()

    private val handler4: Handler = Handler()

    private val handlerMemberChat: Handler = Handler()

    private val messageFetching: FetchMessageController = FetchMessageController()

    private val floatMessageFetching: FetchFloatMessageController = FetchFloatMessageController()

    private var canSendMessage: Boolean = true

    private var canSendLike: Boolean = true

    /**
     * The nullable delay fields start at 0, or true for mIsDelayChat, so a null here is a separate
     * state from the default.
     */
    private var mDelayChat: Long? = 0L

    private var mIsDelayChat: Boolean? = true

    private var mDelayHeart: Long? = 0L

    private var dismissHandler: Handler = Handler()

    /**
     * An instance-level key, not a companion const. It pairs with the playWhenReady field.
     */
    private val PLAY_WHEN_READY: String = "play_when_ready"

    private var balloons: MutableList<BalloonOtherObject> = ArrayList()

    private var balloonsAds: MutableList<BalloonAdsMoving> = ArrayList()

    private var currentGift: Long? = 0L

    private var networkReceiver: NetworkConnectionReceiver = NetworkConnectionReceiver()

    private var currentMemberId: Long? = 0L

    private var mChatNotiCount: Int? = 0

    private var isFirstAds: Boolean = true

    /**
     * Pinned to the main looper, so its posts run on the UI thread whichever thread posts them.
     */
    private val mHandlerGift: Handler = Handler(Looper.getMainLooper())

    /**
     * Each set of three rises from prepare to balloon to finished: 8, 10, 15 for the first ads and
     * 98, 100, 105 for later ones.
     */
    private val isFirstAdsFinished: Int = 15

    private val isTimeToPrepareFirstAds: Int = 8

    private val isTimeToBalloonFirstAds: Int = 10

    private val isAdsFinished: Int = 105

    private val isTimeToPrepareAds: Int = 98

    private val isTimeToBalloonAds: Int = 100

    // Refreshes the send button state whenever the message text changes
    private val searchWatcher: TextWatcher = object : TextWatcher {
        // This runs on every change, including programmatic setText, so the send button never lags
        // behind the text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setupSendMessageButton()
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Each handler is built on first access only. Default lazy is synchronized, so two threads
     * still get the same instance.
     */
    private val animateGiftHandlerDelegate = lazy { animateGiftHandlerDelegate_lambda_0(this) }

    private val animateGiftSecondLaneHandlerDelegate = lazy { animateGiftSecondLaneHandlerDelegate_lambda_1(this) }

    private val animateGiftThirdLaneHandlerDelegate = lazy { animateGiftThirdLaneHandlerDelegate_lambda_2(this) }

    private val animateMyGiftHandlerDelegate = lazy { animateMyGiftHandlerDelegate_lambda_3(this) }

    private var listAnimate: MutableList<String> = mutableListOf("music-gift-1.json", "music-gift-2.json", "music-gift-3.json", "campaign-gift-2.json", "campaign-gift-3.json", "campaign-gift-4.json", "campaign-gift-5.json", "campaign-gift-6.json", "campaign-gift-7.json", "campaign-gift-8.json", "campaign-gift-9.json", "campaign-gift-10.json", "ttt-gift.json", "premium-gift-1.json", "premium-gift-2.json", "christmas-2019-gift.json", "valentine-2020-gift.json", "valentine-2021-gift.json", "valentine-2022-gift.json", "halloween-2021-gift.json", "halloween-2022-gift.json", "songkran-2020-gift.json", "songkran-2021-gift.json", "chinese-newyear-2022-gift.json", "milkday-2022-gift.json", "scout-2022-gift.json", "science-2022-gift.json", "backpack-gift-01.json", "newyear-2021-gift.json", "christmas-2021-gift.json", "newyear-2022-gift.json", "newyear-2023-gift.json", "newyear-2024-gift.json", "christmas-2022-gift.json", "rose-2025.json", "angpao-2025.json", "halloween-cat.json", "hugpuppy-2025.json", "songkran-2025.json", "babyturtle-2025.json", "sushi-bunsai.json", "santa-2025.json", "loy-kratong-fest-2025.json", "fried-chicken.json", "sciday-2025.json", "tokenx-bronze-gift.json", "tokenx-silver-gift.json", "tokenx-gold-gift.json", "tokenx-newcoming-gift.json", "gift-1.json", "gift-2.json", "gift-3.json", "gift-4.json", "gift-5.json", "gift-6.json", "gift-7.json", "gift-8.json", "gift-9.json", "gift-10.json", "gift-11.json", "gift-12.json", "gift-13.json", "s-gift-4.json", "s-gift-6.json", "s-gift-15.json", "s-gift-25.json", "s-gift-53.json", "s-gift-54.json", "s-gift-56.json", "s-gift-57.json", "s-gift-58.json", "s-gift-59.json", "s-gift-60.json", "s-gift-61.json", "s-gift-62.json", "s-gift-63.json", "s-gift-65.json", "s-gift-66.json", "s-gift-67.json", "s-gift-68.json", "s-gift-69.json", "s-gift-70.json", "s-gift-71.json", "s-gift-72.json", "s-gift-73.json", "s-gift-74.json", "s-gift-75.json", "s-gift-78.json", "s-gift-79.json", "s-gift-80.json", "s-gift-81.json", "s-gift-82.json", "s-gift-83.json", "s-gift-84.json", "s-gift-86.json", "s-gift-87.json", "s-gift-88.json", "s-gift-89.json", "s-gift-91.json", "s-gift-92.json", "s-gift-94.json", "s-gift-95.json", "s-gift-96.json", "s-gift-103.json", "s-gift-104.json", "s-gift-105.json", "s-gift-106.json", "s-gift-107.json", "s-gift-108.json", "s-gift-109.json", "s-gift-110.json", "s-gift-111.json", "s-gift-112.json", "s-gift-113.json", "s-gift-114.json", "s-gift-115.json", "s-gift-116.json", "s-gift-117.json", "s-gift-118.json", "s-gift-119.json", "s-gift-120.json", "s-gift-122.json", "s-gift-123.json", "s-gift-124.json", "s-gift-125.json", "s-gift-126.json", "s-gift-127.json", "s-gift-128.json", "s-gift-129.json", "s-gift-130.json", "s-gift-131.json", "s-gift-132.json", "s-gift-133.json", "s-gift-134.json", "s-gift-135.json", "s-gift-136.json", "s-gift-137.json", "s-gift-138.json", "s-gift-139.json", "s-gift-140.json", "s-gift-142.json", "s-gift-143.json", "s-gift-144.json", "s-gift-145.json", "s-gift-146.json", "s-gift-147.json", "s-gift-148.json", "s-gift-149.json", "s-gift-150.json", "s-gift-151.json", "s-gift-152.json", "s-gift-153.json", "s-gift-154.json", "s-gift-155.json", "s-gift-156.json", "s-gift-157.json")

    private val myHandler: Handler = Handler()

    private val listMyGift: ArrayList<GiftReceiveInfo> = ArrayList()

    /**
     * The cast throws if the fragment is detached (activity is null) or hosted by an activity that
     * is not a BaseActivity, so call this only while attached.
     */
    private fun alertUnableToSendMessage() {
        val activity = activity as BaseActivity
        DialogControl(activity).showAlertDialog(
            "Unable to send message",
            "Your account is not verified. Please login at <a href='https://portal.example/index.php?page=signin'>https://portal.example</a> and confirm your email address in inbox. Then re-login on ExampleApp app again.",
            getString(SecondaryResIds.alertButton),
            null,
            3,
            { dialog: Iam48SweetAlertDialog -> dialog.dismissWithAnimation() }
        )
    }
}
