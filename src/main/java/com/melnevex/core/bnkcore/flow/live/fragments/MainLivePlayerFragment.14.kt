package com.melnevex.core.bnkcore.flow.live.fragments

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import app.res.AppStyles
import app.ui.binding.FeedItemBinding
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchFloatMessageController
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ConnectStatEvent
import com.melnevex.core.bnkcore.event.SendGiftLiveEvent
import com.melnevex.core.bnkcore.event.SwitchToUserChat
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.models.LivePlayerModel
import com.melnevex.core.bnkcore.models.LiveVipInfo
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.views.ChatView
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainLivePlayerFragment : BNKFragment(), SignalREventCallback, NetworkConnectionReceiver.OnConnectionListener, OnUpdateListener<List<BlockedUserInfo>>, KeyboardUtils.SoftKeyboardToggleListener, BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    private var mCurrentGift: Long = 0
    private var adsTimer: Timer? = null
    private var temp = 0
    private var floatMessageInfo: GiftFloatMessageLiveInfo? = null
    private var currentGift: Long? = null
    private lateinit var binding: FeedItemBinding
    private val messageFetching: FetchMessageController = FetchMessageController()
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null
    private var vipRankList: List<LiveVipInfo>? = null
    private var messageFromSignalRCount = 0
    private var isAdsShowComplete = false
    private var haveBalloonAds: Boolean? = false
    private val floatMessageFetching: FetchFloatMessageController = FetchFloatMessageController()
    private var chatAdapter: ChatAdapter? = null
    private var isLiveEnded = false
    private var isOpenFromUrl = false
    private var mChatView: ChatView? = null
    lateinit var showLikeController: ShowLikeController
    private lateinit var upVoteController: UpvoteViewController
    private var userId: Long? = null

    override fun onSignalRConnected() {
        binding.thumbnailOne?.visibility = View.VISIBLE
    }

    override fun onSignalRDisconnected() {
        binding.thumbnailOne?.visibility = View.GONE

    }

    override fun onStart() {
        super.onStart()
        UserManager.getInstance().setOnBlockUserUpdateListener(this)
        KeyboardUtils.addKeyboardToggleListener(requireActivity(), this)
        initService()
    }


    override fun onNetworkDisConnect() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatEvent(event: ConnectStatEvent) {
        // The live screen closes only on a disconnect that comes after the live has ended.
        if (event.isConnect() == true) {
            binding.thumbnailOne?.visibility = View.VISIBLE
        } else {
            binding.thumbnailOne?.visibility = View.GONE

            if (isLiveEnded) {
                closeLiveFragment()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the add in onStart, so the listener is held only while the fragment is
        // started.
        KeyboardUtils.removeKeyboardToggleListener(this)
        clearLottieView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchToUserChat(event: SwitchToUserChat) {
        // Switches only when the user chat list is hidden, so repeated events do nothing.
        if (mChatView?.getRecyclerViewLayout()?.visibility == View.GONE) {
            switchToUserChatView()
        }
    }

    override fun onToggleSoftKeyboard(isVisible: Boolean) {
        if (isVisible) {
            hideButtonInChatView()
        } else {
            showButtonInChatView()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLocalGift(event: SendGiftLiveEvent) {
        // Adds a locally sent gift to the last known total. While no total has arrived yet,
        // currentGift stays null and nothing is shown. getGift() must not be null, or this throws.
        currentGift = currentGift?.plus(event.getGift()!!)
        currentGift?.let {
            // toInt() keeps only the low 32 bits, so totals above 2,147,483,647 show wrapped.
            binding.countFour?.text = toNumberFormat(it.toInt())
            mCurrentGift = it
        }
    }

    override fun onUpdateStatistics(totalLike: Long?, currentView: Long?, totalGift: Long?, interval: Long? ,totalFavorite:Long?) {
        // Statistics can arrive after the view is gone, and binding must not be touched then.
        if (isDestroyedView()) {
            return
        }
        // The server total replaces any locally added gifts.
        currentGift = totalGift
        totalGift?.let {
            binding.countFour?.text = toNumberFormat(it.toInt())
            mCurrentGift = it
        }
        binding.countSix?.text = currentView?.toNumberFormat() ?: ""
        binding.countFive?.text = totalFavorite?.toNumberFormat() ?: ""
        // interval defaults to 1000 when the server sends none.
        upVoteController.showLove(totalLike ?: 0, upVoteController.currentLikeCount, false, 0, interval
                ?: 1000)
        // The stored like count only moves up; a lower server value is ignored.
        if ((totalLike ?: 0L) > upVoteController.currentLikeCount) upVoteController.currentLikeCount = totalLike
                ?: 0
    }

    override fun onUpdateTodayTopRanks(listImageUrl: MutableList<String>, listVipId: MutableList<Long>) {
        vipRankList = mutableListOf<LiveVipInfo>().apply {
            // listVipId is read at the same index as listImageUrl, so it must be at least as long.
            repeat(listImageUrl.size) {
                add(LiveVipInfo().apply {
                    setUserImageProfleUrl(listImageUrl[it])
                    setUserId(listVipId[it])
                })
            }
        }
        val userVipId = listVipId.find { each -> userId != null && each == userId }
        // 1-based rank of the current user, or -1 when not in the list
        val myRank = vipRankList!!.indexOfFirst { userId == it.getUserId() }.let { index ->
            if (index >= 0) {
                // isVip lives in the companion object, so it is shared by every instance. It is
                // only ever set to true here.
                isVip = true
                index + 1
            } else {
                -1
            }
        }
        chatController?.setIsVip(userVipId == userId)
        chatController?.setMyRank(myRank)

        // One or two entries hide the unused slots. Three or more show only the first three. An
        // empty list reaches listImageUrl[0] and throws.
        if (listImageUrl.size == 1) {
            getVipTopThreeLive().imgVipFirst?.setResizeVerySmallImageURI(listImageUrl[0])
            getVipTopThreeLive().layoutVipFirst?.visibility = View.VISIBLE
            getVipTopThreeLive().layoutVipSecond?.visibility = View.GONE
            getVipTopThreeLive().layoutVipThird?.visibility = View.GONE
        } else if (listImageUrl.size == 2) {
            getVipTopThreeLive().imgVipFirst?.setResizeVerySmallImageURI(listImageUrl[0])
            getVipTopThreeLive().imgVipSecond?.setResizeVerySmallImageURI(listImageUrl[1])
            getVipTopThreeLive().layoutVipFirst?.visibility = View.VISIBLE
            getVipTopThreeLive().layoutVipSecond?.visibility = View.VISIBLE
            getVipTopThreeLive().layoutVipThird?.visibility = View.GONE
        } else {
            getVipTopThreeLive().imgVipFirst?.setResizeVerySmallImageURI(listImageUrl[0])
            getVipTopThreeLive().imgVipSecond?.setResizeVerySmallImageURI(listImageUrl[1])
            getVipTopThreeLive().imgVipThird?.setResizeVerySmallImageURI(listImageUrl[2])
            getVipTopThreeLive().layoutVipFirst?.visibility = View.VISIBLE
            getVipTopThreeLive().layoutVipSecond?.visibility = View.VISIBLE
            getVipTopThreeLive().layoutVipThird?.visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Views and values are set up before the timers start, since the timers use them.
        initView()
        initValue()
        val directory = ContextWrapper(context).getDir("live-balloon-file-name", Context.MODE_PRIVATE)
        // Balloon ads count as available when the private balloon directory holds any file.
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


    fun setUpTimeForAdsBalloon() {
        // Cancels any earlier timer so only one schedule runs at a time.
        adsTimer?.cancel()
        adsTimer = Timer().apply {
            // Runs at once, then every 45 s (45 * 1000 ms), on the Timer thread rather than the
            // main thread.
            schedule(object : TimerTask() {
                override fun run() {
                    // The task can outlive the view, so it skips the send once the view is
                    // destroyed or detached.
                    if (!isDestroyedView() && context != null) {
                        onSendAdsBalloon()
                    }
                }
            }, 0, 45 * 1000)
        }
    }

    private inner class ZoomOutPageTransformer : ViewPager.PageTransformer {
        private val MIN_SCALE = 0.85f
        private val MIN_ALPHA = 0.5f

        override fun transformPage(view: android.view.View, position: Float) {
            val pageWidth: Int = view.getWidth()
            val pageHeight: Int = view.getHeight()
            // Cancels the pager's sideways slide, so pages turn in place instead of moving across.
            view.translationX = -position * view.getWidth()
            // Puts the camera far back so the Y rotation does not distort the page too much.
            view.setCameraDistance(12000.0f)
            // Only the page nearest the centre, with |position| < 0.5, is drawn.
            if (position < 0.5 && position > -0.5) {
                view.setVisibility(android.view.View.VISIBLE)
            } else {
                view.setVisibility(android.view.View.INVISIBLE)
            }
            if (position < -1) {
                view.alpha = 0F

            } else if (position <= 0) {
                view.alpha = 1F
                // position 0 gives 360° (flat), and position -0.5 gives 180 * 1.5 = 270°.
                val rotation = (180 * (1 - Math.abs(position) + 1.0f)).toFloat()
                view.rotationY = rotation

            } else if (position <= 1) {
                view.alpha = 1F
                // position 0.5 gives -270°, and position 1 gives -180°.
                val rotation = (-180 * (1 - Math.abs(position) + 1.0f)).toFloat()
                view.rotationY = rotation

            } else {
                view.alpha = 0F

            }
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Window attributes are set before super.setupDialog builds the dialog.
        dialog.window?.attributes?.windowAnimations = AppStyles.dialogAnimation
        dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.setupDialog(dialog, style)

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The style has to be set before super.show, because the dialog takes its theme when it is
        // created.
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    interface IOnBackPressed {
        fun onBackPressed(): Boolean
    }

    override fun onClicked(info: GiftFloatMessageLiveInfo, position: Int) {
        floatMessageInfo = info
        // The chosen balloon is kept for the next send, and its price is shown as the input hint.
        mChatView?.getLiveEditText()?.hint = "${info.coinPrice} Cookies per balloon"
    }

    interface PlayerCallback {
        fun onStreamUrlReady(streamUrl: String, userAgent: String)
        fun onMemberStreamEnd()
        fun startPlayer()
        fun pausePlayer()
        fun resumePlayer()
        fun stopPlayer()
    }

    override fun onUpdated(blockedUserInfos: List<BlockedUserInfo>) {
        messageFetching.setBlockedUserList(blockedUserInfos)
        floatMessageFetching.setBlockedUserList(blockedUserInfos)
        chatAdapter?.filterBlockUser(blockedUserInfos)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Same style setup as the FragmentManager overload, so both show paths look alike.
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }

    companion object {
        /**
         * These fields are shared by every instance, not held per fragment.
         */
        var rank: Long = -1L
        var isVip: Boolean = false
        var badgeId: Long = -1L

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
