package com.melnevex.core.bnkcore.flow.live.fragments

import android.graphics.Rect
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import app.ui.binding.FeedItemBinding
import com.melnevex.core.bnkcore.broadcast.NetworkConnectionReceiver
import com.melnevex.core.bnkcore.controllers.FetchFloatMessageController
import com.melnevex.core.bnkcore.controllers.FetchMessageController
import com.melnevex.core.bnkcore.controllers.ShowLikeController
import com.melnevex.core.bnkcore.controllers.UpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.adapters.BalloonAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatAdapter
import com.melnevex.core.bnkcore.flow.live.adapters.ChatBoxPagerAdapter
import com.melnevex.core.bnkcore.flow.live.controller.BalloonOtherObject
import com.melnevex.core.bnkcore.flow.live.controller.LiveChatController
import com.melnevex.core.bnkcore.flow.live.models.FloatMessageInfo
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.flow.signalr.SignalREventCallback
import com.melnevex.core.bnkcore.flow.signalr.SignalRForDotNetCoreService
import com.melnevex.core.bnkcore.interfaces.OnUpdateListener
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.views.ChatEmptyView
import com.melnevex.core.bnkcore.views.ChatView
import xo.b_2

/**
 * Fragment for the live player screen. It wires the chat lists, the balloon picker, the like and
 * upvote views and the SignalR service, and it receives that service's events, connection changes
 * and keyboard toggles.
 */
class MainLivePlayerFragment : BNKFragment(),
    SignalREventCallback,
    NetworkConnectionReceiver.OnConnectionListener,
    OnUpdateListener,
    KeyboardUtils.SoftKeyboardToggleListener, BalloonAdapter.OnItemClickListener<GiftFloatMessageLiveInfo> {

    /**
     * Shared by every instance of this fragment, so these values outlive a single screen. -1
     * matches the -1L fallback passed to setMyRank and setBadgeId.
     */
    companion object {
        private var isVip: Boolean = false
        private var rank: Long = -1L
        private var badgeId: Long = -1L
    }

    // region view
    private var mChatView: ChatView? = null
    private var mChatEmptyView: ChatEmptyView? = null
    private var mButtonInventory: LinearLayout? = null
    private var mBalloonRecyclerView: RecyclerView? = null
    private var mChatRecyclerView: RecyclerView? = null
    private var mMemberChatRecyclerView: RecyclerView? = null
    private var chatAdapter: ChatAdapter? = null
    private var memberChatAdapter: ChatAdapter? = null
    private var balloonAdapter: BalloonAdapter? = null
    private var chatController: LiveChatController<ChatAdapter.ChatViewHolder>? = null
    private val messageFetching: FetchMessageController
    private val floatMessageFetching: FetchFloatMessageController
    private var isBalloon: Boolean = false
    // endregion

    private var listFloatMessageInfo: List<GiftFloatMessageLiveInfo>? = emptyList()
    private var listFloatMessageInfoById: List<GiftFloatMessageLiveInfo>? = emptyList()
    private var listAllBalloon: List<GiftFloatMessageLiveInfo> = emptyList()
    private var useAbleBalloonList: List<GiftFloatMessageLiveInfo>? = emptyList()
    private lateinit var binding: FeedItemBinding
    private var requestFloatMessageInfo: RequestGiftInfo? = null
    private var sentFloatMessageInfo: FloatMessageInfo?  = null

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
    private lateinit var signalRServicce: SignalRForDotNetCoreService
    private lateinit var upVoteController: UpvoteViewController

    override fun initView() {

        // Must be assigned before the message listener below can fire, because onNewMessage reads
        // this lateinit property.
        signalRServicce = SignalRForDotNetCoreService(requireContext())
        signalRServicce.setSignalREventListener(this)

        binding.primaryButton?.setOnClickListener {
        }

        binding.secondaryButton?.setOnClickListener {
        }
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.brandHiddenLayout?.visibility = View.GONE
            binding.brandHiddenView?.visibility = View.GONE
            binding.nonBrandButton?.visibility = View.GONE
        }else{
            binding.nonBrandActionButton?.setOnClickListener {
            }
        }
        if(ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.DEV ) {
            binding.devModeButton?.visibility = View.VISIBLE
        }else{
            binding.devModeButton?.visibility = View.GONE
        }
        binding.devModeButton?.setOnClickListener {
        }

        binding.nonBrandButton?.setOnClickListener {
            binding.nonBrandButton?.visibility = View.GONE
            binding.upvoteView.visibility = View.VISIBLE
        }
        // Built before upVoteController, which takes this instance as an argument.
        showLikeController = ShowLikeController(
            requireContext(),
            binding.upvoteView,
            ""
        )

        upVoteController = UpvoteViewController(
            binding.myUpvoteView,
            showLikeController,
            ""
        )

        binding.extraActionButton?.setOnClickListener {
        }

        binding.moreActionButton?.setOnClickListener {
             createOrEditReminderView()
        }

        mChatView = ChatView(requireContext())
        mChatEmptyView = ChatEmptyView(requireContext())
        mChatRecyclerView = mChatView?.recyclerView
        mMemberChatRecyclerView = mChatView?.memberRecyclerView
        mMemberChatRecyclerView?.apply {
            val layoutManager = LinearLayoutManager(this@MainLivePlayerFragment.context, LinearLayoutManager.VERTICAL, false)
            // stackFromEnd keeps a short list pinned to the bottom, so the newest message sits
            // next to the input.
            layoutManager.stackFromEnd = true
            this.layoutManager = layoutManager
        }
        mChatRecyclerView?.apply {
            val layoutManager = LinearLayoutManager(this@MainLivePlayerFragment.context, LinearLayoutManager.VERTICAL, false)
            layoutManager.stackFromEnd = true
            this.layoutManager = layoutManager
        }
        mChatRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The view can be gone during a late layout pass, and requireContext() throws once
                // the fragment is detached.
                if(!isDestroyedView()) {
                    // toInt() truncates the converted value toward zero.
                    outRect.top = 0.2.toPX(requireContext()).toInt()
                    outRect.bottom = 0.2.toPX(requireContext()).toInt()
                }
            }
        })
        binding.touchLayerView?.setOnClickListener {
        }
        mMemberChatRecyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if(!isDestroyedView()) {
                    outRect.top = 0.2.toPX(requireContext()).toInt()
                    outRect.bottom = 0.2.toPX(requireContext()).toInt()
                }
            }
        })

        mButtonInventory = mChatView?.buttonInventory
        mButtonInventory?.setOnClickListener {

        }

        mBalloonRecyclerView = mChatView?.balloonRecyclerView
        val itemAnimator = mBalloonRecyclerView?.itemAnimator
        // With change animations off, notifyItemChanged rebinds the balloon item in place instead
        // of cross-fading it.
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

        // A limit of 2 keeps both chat pages attached while the user swipes between them.
        binding.chatBoxPager?.offscreenPageLimit = 2
        binding.chatBoxPager?.adapter = ChatBoxPagerAdapter(mChatView!!, mChatEmptyView!!)
        // Deferred until the pager has processed its new adapter. It jumps straight to page 1
        // without a smooth scroll.
        binding.chatBoxPager?.post {
            binding.chatBoxPager?.setCurrentItem(1, false)
        }
        binding.chatBoxPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        balloonAdapter = BalloonAdapter(requireContext())
        // Entries from the by-id list come first. Both lists start empty. The !! throws if either
        // one has been set to null.
        listAllBalloon = listFloatMessageInfoById!! + listFloatMessageInfo!!
        balloonAdapter?.setInfo(listAllBalloon)
        mBalloonRecyclerView?.adapter = balloonAdapter

        chatAdapter = ChatAdapter(requireContext())
        mChatRecyclerView?.adapter = chatAdapter

        memberChatAdapter = ChatAdapter(requireContext())
        mMemberChatRecyclerView?.adapter = memberChatAdapter

        mChatView?.getLiveEditText()?.addTextChangedListener(searchWatcher)

        mChatRecyclerView?.itemAnimator = b_2()
        mMemberChatRecyclerView?.itemAnimator = b_2()

        // Every view passed here must already exist, or the !! throws. isBalloon is copied as a
        // Boolean, so later changes to the field don't reach the controller.
        chatController = LiveChatController(
            requireContext(),
            mChatView!!.getLiveEditText()!!,
            mChatView!!.getChatBox()!!,
            mChatRecyclerView!!,
            chatAdapter!!,
            mMemberChatRecyclerView!!,
            memberChatAdapter!!,
            binding.chatBoxPager,
            mChatView!!.getSendButton(),
            isBalloon,
            mChatView!!.getSendTextButton()
        )
        chatController!!.setButton(mChatView!!.getLastChatButton())
        chatController?.setButtonMember(mChatView!!.getLastChatButtonMember())
        chatController?.setScrollToEnd(true)
        chatController?.setScrollToEndMember(true)
        chatController?.setMessageListener(object : LiveChatController.OnAddMessageListener {
            override fun onNewMessage(info: ChatModelInfo) {
                // A null message is sent as an empty string.
                signalRServicce.sendMessage(info.getMessage()?:"")
            }

            override fun onNewBalloonMessage(info: ChatModelInfo, items: List<BalloonOtherObject>, messageCountBalloon: Int) {
                // The selected adapter position indexes useAbleBalloonList, so the two lists must
                // stay the same length and order. Position 0 is used when the adapter is null.
                if (useAbleBalloonList != null && useAbleBalloonList!!.isNotEmpty() && useAbleBalloonList != null) {
                    val giftFloatMessageLiveInfo: GiftFloatMessageLiveInfo? = useAbleBalloonList!![balloonAdapter?.getCurrentPosition() ?: 0]
                    if (giftFloatMessageLiveInfo != null) {
                        // Sending a balloon takes two steps: request a float message, then commit
                        // its transaction. Only a successful commit adds the message to the lists.
                        requestFloatMessage(
                            info.getMessage()?:"",
                            giftFloatMessageLiveInfo.getId(),
                            giftFloatMessageLiveInfo.getCoinPrice(),
                            info.isVip()!!
                        ) { success, vipFlag, giftSkuId, pricePerUnit, error ->
                            if (success) {
                                // The transaction id comes from the requestFloatMessageInfo field,
                                // not from the callback arguments. 0L stands in for a missing id,
                                // SKU or price.
                                commitTransaction(requestFloatMessageInfo?.getTransactionId() ?: 0L, vipFlag, giftSkuId ?: 0L, pricePerUnit ?: 0L) { result, errorInfo ->
                                    if (result) {
                                        // Two separate copies are built. This one goes to the chat
                                        // list. chatInfo1 goes to the float-message feed and also
                                        // carries the profile image, the gift SKU id and the
                                        // message count.
                                        val chatInfo = ChatModelInfo()
                                        chatInfo.setId(info.getId())
                                        chatInfo.setUserId(info.getUserId())
                                        chatInfo.setDisplayname(info.getDisplayname())
                                        chatInfo.setMessage(info.getMessage())
                                        // The sender is shown as VIP whenever the returned rank
                                        // number is above zero. Rank 3 gives VIP with rank 3, and
                                        // rank 0 gives non-VIP with rank 0. When no rank is
                                        // returned, the sender's own rank is kept and VIP is off.
                                        if(sentFloatMessageInfo?.getCurrentRankNo() != null){
                                            chatInfo.setVip(sentFloatMessageInfo?.getCurrentRankNo()!! > 0)
                                            chatInfo.setRank(sentFloatMessageInfo?.getCurrentRankNo())
                                        }else{
                                            chatInfo.setVip(false)
                                            chatInfo.setRank(info.getRank())
                                        }

                                        chatInfo.setBadgeId(info.getBadgeId())
                                        chatInfo.setBalloon(true)
                                        chatController?.setIsVip(vipFlag)
                                        chatController?.setMyRank(info.getRank() ?: -1L)
                                        chatController?.setBadgeId(info.getBadgeId() ?: -1L)
                                        messageFetching.addMessage(chatInfo)
                                        val chatInfo1 = ChatModelInfo()
                                        chatInfo1.setId(info.getId())
                                        chatInfo1.setUserId(info.getUserId())
                                        chatInfo1.setDisplayname(info.getDisplayname())
                                        chatInfo1.setMessage(info.getMessage())
                                        chatInfo1.setDisplayImageUrl(UserManager.getINSTANCE().getProfile()?.getProfileImageUrl())
                                        chatInfo1.setGiftSkuId(giftFloatMessageLiveInfo.getId())
                                        // This takes the count before the increment below, so each
                                        // balloon carries the count of balloons sent before it.
                                        chatInfo1.setMessageCount(getMessageFromSignalRCount())
                                        if(sentFloatMessageInfo?.getCurrentRankNo() != null){
                                            chatInfo1.setVip(sentFloatMessageInfo?.getCurrentRankNo()!! > 0)
                                            chatInfo1.setRank(sentFloatMessageInfo?.getCurrentRankNo())
                                        }else{
                                            chatInfo1.setVip(false)
                                            chatInfo1.setRank(info.getRank())
                                        }
                                        chatInfo1.setBadgeId(info.getBadgeId())
                                        chatInfo1.setBalloon(true)
                                        chatController?.setIsVip(vipFlag)
                                        chatController?.setMyRank(info.getRank() ?: -1L)
                                        chatController?.setBadgeId(info.getBadgeId() ?: -1L)
                                        floatMessageFetching.addMessage(chatInfo1)
                                        setMessageFromSignalRCount(getMessageFromSignalRCount() + 1)
                                    } else {
                                        // Only 4xx failures produce a dialog. A 5xx code or a null
                                        // errorInfo ends silently, because contains() is false for
                                        // a null code.
                                        if (IntRange(400, 499).contains(errorInfo?.getCode())) {
                                            // 402 is HTTP Payment Required, which here means the
                                            // balance is too low, so a top-up prompt replaces the
                                            // plain error.
                                            if (errorInfo?.getCode()==402)
                                                openConfirmDialog("Top Up Cookies","You don't have enough cookies.\nPlease top up.","Cancel","Top Up")
                                            else
                                                showDialogError(errorInfo!!.getMessage())
                                        }
                                    }
                                }
                            } else if (error != null) {
                                // A failed request with no error object shows nothing.
                                showDialogError(error.getMessage())
                            }
                        }
                    }
                }
            }
        })
        mChatView?.getShareButton()?.setOnClickListener {
        }
        mChatView?.getGiftButton()?.setOnClickListener {
        }
        mChatView?.getLikeButton()?.setOnClickListener {
        }
        binding.liveContentLayout?.setOnClickListener {
        }

         // showRoom runs 3000 ms after setup. openChatBox is posted with zero delay, so it runs on
         // a later pass of the same looper, after showRoom returns.
         Handler().postDelayed({
            showRoom()
            val openChatBoxHandler = Handler()
            openChatBoxHandler.postDelayed({ openChatBox() }, 0)
        }, 3000)
        mChatView?.getSwitchBalloonOn()?.setOnClickListener {

        }

        mChatView?.getSwapChatLayout()?.apply {
            // Clickability reflects the recycler layout's visibility at setup time only. Nothing
            // here updates it when that visibility changes.
            isClickable = mChatView?.getRecyclerViewLayout()?.visibility == View.VISIBLE
        }
        mChatView?.getSwapChatLayout()?.setOnClickListener {
        }

        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.liveContentLayout?.viewTreeObserver?.addOnGlobalLayoutListener {
            }
        }
    }

}
