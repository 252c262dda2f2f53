/*
 * Runs two chat lists for a live view: a general list and a member-only list, each with its own
 * RecyclerView, adapter, layout manager, touch and scroll flags, and optional jump-to-latest
 * button. Text typed in the box is sent by the Enter key, the send icon or the send text view: it
 * is built into ChatModelInfo objects, handed to messageListener and, outside balloon mode, echoed
 * into chatAdapter, while text containing "/chatoff" or "/chat off" only moves the pager. Incoming
 * messages go through addMessage, which packs them into a Bundle and posts it to chatHandler, so
 * the lists change on the main looper. The handler adds member messages to both lists and other
 * messages to the general list only. A list follows new items only while its stop and touch flags
 * are false; otherwise its jump button is shown.
 */
package com.melnevex.core.bnkcore.flow.live.controller

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CheckMessageEvent
import com.melnevex.core.bnkcore.event.MemberChatEvent
import com.melnevex.core.bnkcore.event.SwitchToUserChat
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.adapters.BaseChatAdapter
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.EndlessRecyclerOnScrollListener
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.views.SpeedyLinearLayoutManager
import org.greenrobot.eventbus.EventBus

/**
 * Every view except chatBox may be null and is used through safe calls in most places, but
 * isBalloon is asserted non-null when the object is built, and context must be non-null because
 * chatHandler is created on context's main looper.
 */
class LiveChatController<T : RecyclerView.ViewHolder>(
        val context: Context?,
        val textbox: EditText?,
        val chatBox: RelativeLayout,
        val recyclerView: RecyclerView?,
        val chatAdapter: BaseChatAdapter<T>?,
        val memberRecyclerView: RecyclerView?,
        val memberChatAdapter: BaseChatAdapter<T>?,
        val viewPager: ViewPager?,
        val sendButton: ImageView?,
        isBalloon: Boolean?,
        val sendTextButton: TextView?
) {
    /**
     * Receives messages the local user sends. onNewBalloonMessage also gets the items list and the
     * number of balloon sends made before this one, so the first balloon send reports 0.
     */
    interface OnAddMessageListener {
        fun onNewMessage(info: ChatModelInfo)
        fun onNewBalloonMessage(info: ChatModelInfo, items: List<BalloonOtherObject>, messageCountBalloon: Int)
    }

    /**
     * Counts balloon-mode sends. It is passed to the listener first and incremented afterwards,
     * and it is incremented even when no listener is set.
     */
    var messageCountBalloon = 0
    /**
     * Suffix for the display names made by addMockMessage, giving "Tester 0", "Tester 1" and so
     * on.
     */
    var mockCount: Int = 0
    /**
     * Refreshed from chatAdapter's item count after each append; it reads 0 when the adapter or
     * its item list is null.
     */
    var messageCount: Int = 0
    var messageCountMember: Int = 0

    /**
     * When true, an extra scrollToEnd runs after each append to the general list, and also to the
     * member list in chatHandler. Both still depend on the stop and touch flags.
     */
    var scrollToEnd: Boolean = false
    var scrollToEndMember: Boolean = false

    /**
     * Stamped onto every message the local user sends, through the getters below.
     */
    private var isVip: Boolean = false
    /**
     * Null until set; getMyRank and getBadgeId turn null into -1.
     */
    private var myRank: Long? = null
    private var badgeId: Long? = null

    /**
     * Last RecyclerView scroll state of each list. Touch release reads it to tell a settled list
     * from one still flinging.
     */
    private var currentScrollState: Int = 0
    private var currentScrollStateMember: Int = 0

    /**
     * Jump-to-latest buttons installed by setButton and setButtonMember. Their text mirrors the
     * newest incoming message, and they are hidden once the list reaches its end.
     */
    private var mLastChatButton: Button? = null
    private var mLastChatButtonMember: Button? = null

    /**
     * True while the matching jump button is shown. chatHandler sets it when it shows the button,
     * and the scroll listeners clear it when the last item comes into view.
     */
    var isScrollMoreUserVisible: Boolean = false
    var isScrollMoreMemberVisible: Boolean = false

    val scrollMoreUserVisible: Boolean
        get() = isScrollMoreUserVisible

    val scrollMoreMemberVisible: Boolean
        get() = isScrollMoreMemberVisible

    /**
     * While true, scrollToEnd and fastScrollToEnd do nothing for that list. A touch down or move
     * sets it, and a scroll that settles anywhere but the bottom keeps it set.
     */
    private var isStopContinueChat = false
    private var isStopContinueChatMember = false
    /**
     * True from touch down until up or cancel. While it is set, the scroll listeners leave the
     * stop flag and the jump button alone.
     */
    private var isOnUserTouching = false

    /**
     * Last reverseItem passed to addMessage. chatHandler falls back to it when a bundle has no
     * "REVERSE" entry, as with mock messages.
     */
    var isReverseItem = false

    private var isOnUserTouchingMember = false

    /**
     * Assigned at the end of init. Every message posted by addMessage and addMockMessage is
     * handled by it on the main looper.
     */
    var chatHandler: Handler

    /**
     * Created in init as vertical, non-reversed managers with stackFromEnd set, so a short list
     * sits against the bottom.
     */
    private var linearLayoutManager: SpeedyLinearLayoutManager? = null
    private var linearLayoutManagerMember: SpeedyLinearLayoutManager? = null

    /**
     * Gate for all three send paths: while it is false, pressing Enter or tapping either send
     * control does nothing. init sets it to true.
     */
    var canSendMessage: Boolean = false

    /**
     * Set through setBackgroundChatBrandApp; a showing keyboard selects the private chat
     * background.
     */
    var isKeyboardShowing: Boolean = false

    var messageListener: OnAddMessageListener? = null
    /**
     * In balloon mode a send goes only to onNewBalloonMessage and is not echoed into chatAdapter.
     * In normal mode it goes to onNewMessage and is also appended locally.
     */
    var isBalloonMessage: Boolean = isBalloon!!
    /**
     * Passed unchanged to onNewBalloonMessage with every balloon send.
     */
    var items: List<BalloonOtherObject> = emptyList()

    /**
     * Returns -1 when no badge was set, for example before the badge request answers, when it
     * fails or when the user has no active badge.
     */
    fun getBadgeId(): Long {
        return this.badgeId ?: -1L
    }

    fun setBadgeId(badgeId: Long) {
        this.badgeId = badgeId
    }

    fun getMyRank(): Long {
        return this.myRank ?: -1L
    }

    fun setMyRank(myRank: Long) {
        this.myRank = myRank
    }

    fun getIsVip(): Boolean {
        return this.isVip
    }

    fun setIsVip(isVip: Boolean) {
        this.isVip = isVip
    }

    /**
     * The order of steps matters: the layout managers must exist before the scroll listeners
     * assert them non-null and before they are attached. chatHandler must be assigned before init
     * ends, because it is a non-null property with no initializer.
     */
    init {
        canSendMessage = true

        linearLayoutManager = SpeedyLinearLayoutManager(context, 1, false)
        linearLayoutManagerMember = SpeedyLinearLayoutManager(context, 1, false)

        // The badge request runs asynchronously, so messages sent before it answers carry badgeId
        // -1.
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            getCurrentBadgePremium()
        }

        // The Enter key sends the chat message
        textbox?.setOnKeyListener { v, keyCode, event ->
            // If the event is a key-down event on the "enter" button
            if (canSendMessage && textbox.text.toString().isNotEmpty() && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // "/chatoff" switches the pager page instead of sending
                if (textbox.text.contains("/chatoff") || textbox.text.contains("/chat off")) {
                    // The command is matched as a substring, so "/chatoff" anywhere in the text
                    // moves the pager to page 1 and clears the box without sending. This path then
                    // returns false, so the key event is not consumed.
                    viewPager?.setCurrentItem(1, true)
                    textbox.text.clear()
                } else {
                    // Text made only of spaces passes the emptiness check above but stops here:
                    // nothing is sent or cleared, and the key event is passed on.
                    if (!textbox.text.toString().isBlank()) {
                        // Falls back to 0 when there is no profile. The same fallback applies to
                        // the listener copy.
                        val thisUserId = UserManager.getInstance().profile?.id ?: 0L
                        // chatModel is the local echo that is appended to chatAdapter, with id 0.
                        // chatModel2 goes to the listener; in normal mode that copy carries no
                        // imageUrl.
                        val chatModel = ChatModelInfo().apply {
                            userId = thisUserId
                            imageUrl = UserManager.getInstance().profile?.profileImageUrl
                            displayname = UserManager.getInstance().profile?.displayName
                            id = 0L
                            message = ""
                            isVip = this@LiveChatController.getIsVip()
                            rank = this@LiveChatController.getMyRank()
                            badgeId = this@LiveChatController.getBadgeId()
                        }

                        // Snapshot taken before the append; it is refreshed again after the
                        // message is added.
                        messageCount = chatAdapter?.items?.size ?: 0

                        // The text is trimmed, so "  hi  " is stored as "hi". It is read before
                        // the box is cleared below.
                        chatModel.message = textbox.text.toString().trim()
                        if (isBalloonMessage) {
                            messageListener?.let {
                                val chatModel2 = ChatModelInfo().apply {
                                    imageUrl = UserManager.getInstance().profile?.profileImageUrl
                                    displayname = UserManager.getInstance().profile?.displayName ?: ""
                                    userId = UserManager.getInstance().profile?.id ?: 0L
                                    message = textbox.text.toString().trim()
                                    isVip = this@LiveChatController.getIsVip()
                                    rank = this@LiveChatController.getMyRank()
                                    badgeId = this@LiveChatController.getBadgeId()
                                }
                                // The box is cleared only when a listener exists, so with no
                                // listener the text stays in the box.
                                textbox.text?.clear()
                                it.onNewBalloonMessage(chatModel2, items, messageCountBalloon)
                            }
                            // Incremented after the callback, so the listener saw the count from
                            // before this send.
                            messageCountBalloon++
                        } else {
                            messageListener?.let {
                                val chatModel2 = ChatModelInfo().apply {
                                    displayname = UserManager.getInstance().profile?.displayName ?: ""
                                    userId = UserManager.getInstance().profile?.id ?: 0L
                                    message = textbox.text.toString().trim()
                                    isVip = this@LiveChatController.getIsVip()
                                    rank = this@LiveChatController.getMyRank()
                                    badgeId = this@LiveChatController.getBadgeId()
                                }
                                textbox.text?.clear()
                                it.onNewMessage(chatModel2)
                            }
                            // The whole adapter is refreshed rather than one inserted item being
                            // reported; reverse is always false for the local echo.
                            chatAdapter?.addMessage(chatModel, false)
                            chatAdapter?.notifyDataSetChanged()
                        }

                        // Clearing the stop flag first makes the user's own message scroll into
                        // view even when the list had been scrolled up.
                        isStopContinueChat = false
                        scrollToEnd()
                        messageCount = chatAdapter?.items?.size ?: 0
                        // The second scroll runs only when scrollToEnd is set and no touch is in
                        // progress.
                        if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) scrollToEnd()
                        // Switches the view to the user chat and asks for a message check.
                        // Returning true below consumes this Enter key event.
                        EventBus.getDefault().post(SwitchToUserChat())
                        KeyboardUtils.hideKeyboard(textbox)
                        EventBus.getDefault().post(CheckMessageEvent())
                        return@setOnKeyListener true
                    }
                }
            }
            // Lets other handlers process any key that did not lead to a send.
            false
        }

        // Runs the same send flow as the Enter key, inside the action given to the bounce
        // animation (scale 1.2, duration 250 ms). The differences: text that is only spaces skips
        // everything, and CheckMessageEvent is posted before SwitchToUserChat.
        sendButton?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L, action = {
                if (canSendMessage) {
                    // The blank check comes before the command check here, so a blank box never
                    // reaches the pager switch.
                    if (!textbox?.text.toString().isNullOrBlank()) {
                        if (textbox?.text!!.contains("/chatoff") || textbox?.text!!.contains("/chat off")) {
                            viewPager?.setCurrentItem(1, true)
                            textbox?.text?.clear()
                        } else {
                            val thisUserId = UserManager.getInstance().profile?.id ?: 0L

                            val chatModel = ChatModelInfo().apply {
                                userId = thisUserId
                                imageUrl = UserManager.getInstance().profile?.profileImageUrl
                                displayname = UserManager.getInstance().profile?.displayName
                                id = 0L
                                message = ""
                                isVip = this@LiveChatController.getIsVip()
                                rank = this@LiveChatController.getMyRank()
                                badgeId = this@LiveChatController.getBadgeId()
                            }

                            messageCount = chatAdapter?.items?.size ?: 0
                            chatModel.message = textbox?.text.toString().trim()
                            if (isBalloonMessage) {
                                messageListener?.let {
                                    val chatModel2 = ChatModelInfo().apply {
                                        imageUrl = UserManager.getInstance().profile?.profileImageUrl
                                        displayname = UserManager.getInstance().profile?.displayName ?: ""
                                        userId = UserManager.getInstance().profile?.id ?: 0L
                                        message = textbox?.text.toString().trim()
                                        isVip = this@LiveChatController.getIsVip()
                                        rank = this@LiveChatController.getMyRank()
                                        badgeId = this@LiveChatController.getBadgeId()
                                    }
                                    textbox?.text?.clear()
                                    it.onNewBalloonMessage(chatModel2, items, messageCountBalloon)
                                }
                                // As in the Enter path, the balloon count rises even when no
                                // listener is set.
                                messageCountBalloon++
                            } else {
                                messageListener?.let {
                                    val chatModel2 = ChatModelInfo().apply {
                                        displayname = UserManager.getInstance().profile?.displayName ?: ""
                                        userId = UserManager.getInstance().profile?.id ?: 0L
                                        message = textbox?.text.toString().trim()
                                        isVip = this@LiveChatController.getIsVip()
                                        rank = this@LiveChatController.getMyRank()
                                        badgeId = this@LiveChatController.getBadgeId()
                                    }
                                    textbox?.text?.clear()
                                    it.onNewMessage(chatModel2)
                                }
                                // Outside balloon mode the local echo is appended whether or not a
                                // listener exists.
                                chatAdapter?.addMessage(chatModel, false)
                                chatAdapter?.notifyDataSetChanged()
                            }
                            isStopContinueChat = false
                            scrollToEnd()
                            messageCount = chatAdapter?.items?.size ?: 0
                            if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) scrollToEnd()
                            KeyboardUtils.hideKeyboard(textbox)
                            EventBus.getDefault().post(CheckMessageEvent())
                            EventBus.getDefault().post(SwitchToUserChat())
                        }
                    }
                }
            })

        }

        // Same flow as the send icon, bound to the text-style send control, so changes to one send
        // path usually belong in all three.
        sendTextButton?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L, action = {
                if (canSendMessage) {
                    if (!textbox?.text.toString().isNullOrBlank()) {
                        if (textbox?.text!!.contains("/chatoff") || textbox?.text!!.contains("/chat off")) {
                            viewPager?.setCurrentItem(1, true)
                            textbox?.text?.clear()
                        } else {
                            val thisUserId = UserManager.getInstance().profile?.id ?: 0L

                            val chatModel = ChatModelInfo().apply {
                                userId = thisUserId
                                imageUrl = UserManager.getInstance().profile?.profileImageUrl
                                displayname = UserManager.getInstance().profile?.displayName
                                id = 0L
                                message = ""
                                isVip = this@LiveChatController.getIsVip()
                                rank = this@LiveChatController.getMyRank()
                                badgeId = this@LiveChatController.getBadgeId()
                            }

                            messageCount = chatAdapter?.items?.size ?: 0
                            chatModel.message = textbox?.text.toString().trim()
                            if (isBalloonMessage) {
                                messageListener?.let {
                                    val chatModel2 = ChatModelInfo().apply {
                                        imageUrl = UserManager.getInstance().profile?.profileImageUrl
                                        displayname = UserManager.getInstance().profile?.displayName ?: ""
                                        userId = UserManager.getInstance().profile?.id ?: 0L
                                        message = textbox?.text.toString().trim()
                                        isVip = this@LiveChatController.getIsVip()
                                        rank = this@LiveChatController.getMyRank()
                                        badgeId = this@LiveChatController.getBadgeId()
                                    }
                                    textbox?.text?.clear()
                                    it.onNewBalloonMessage(chatModel2, items, messageCountBalloon)
                                }
                                messageCountBalloon++
                            } else {
                                messageListener?.let {
                                    val chatModel2 = ChatModelInfo().apply {
                                        displayname = UserManager.getInstance().profile?.displayName ?: ""
                                        userId = UserManager.getInstance().profile?.id ?: 0L
                                        message = textbox?.text.toString().trim()
                                        isVip = this@LiveChatController.getIsVip()
                                        rank = this@LiveChatController.getMyRank()
                                        badgeId = this@LiveChatController.getBadgeId()
                                    }
                                    textbox?.text?.clear()


                                    it.onNewMessage(chatModel2)
                                }
                                chatAdapter?.addMessage(chatModel, false)
                                chatAdapter?.notifyDataSetChanged()
                            }
                            isStopContinueChat = false
                            scrollToEnd()
                            messageCount = chatAdapter?.items?.size ?: 0
                            if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) scrollToEnd()
                            KeyboardUtils.hideKeyboard(textbox)
                            EventBus.getDefault().post(CheckMessageEvent())
                            EventBus.getDefault().post(SwitchToUserChat())
                        }
                    }
                }
            })

        }

        // Both lists are set up alike: fixed size, 20 cached item views, a high-quality drawing
        // cache, and a layout manager that stacks from the end.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setItemViewCacheSize(20)
        recyclerView?.setDrawingCacheEnabled(true)
        recyclerView?.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        linearLayoutManager?.setStackFromEnd(true)
        recyclerView?.setLayoutManager(linearLayoutManager)

        memberRecyclerView?.setHasFixedSize(true)
        memberRecyclerView?.setItemViewCacheSize(20)
        memberRecyclerView?.setDrawingCacheEnabled(true)
        memberRecyclerView?.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        linearLayoutManagerMember?.setStackFromEnd(true)
        memberRecyclerView?.setLayoutManager(linearLayoutManagerMember)

        // The load-more callbacks are empty. This listener only tracks scroll state and hides the
        // jump button at the bottom.
        recyclerView?.addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager!!, true) {
            override fun onLoadMoreTop(totalItemsCount: Int, view: RecyclerView) {

            }

            override fun onLoadMoreBottom(page: Int, totalItemsCount: Int, view: RecyclerView) {

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                currentScrollState = newState
                if (!isOnUserTouching) {
                    // When the list settles, following resumes only if it cannot scroll further
                    // down. For example, a fling that stops three items above the bottom leaves
                    // the flag true, so new messages show the jump button instead of scrolling.
                    isStopContinueChat = if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.canScrollVertically(1)
                    } else
                        true
                }
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                if (!isOnUserTouching) {
                    // This reads the recyclerView property rather than the view parameter, with
                    // non-null assertions on its layout manager.
                    val visibleItemCount = recyclerView?.getLayoutManager()!!.childCount
                    val totalItemCount = recyclerView?.getLayoutManager()!!.itemCount
                    val pastVisibleItems = (recyclerView?.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Detects that the last item is in view: first visible 40 with 10 children out
                    // of 50 items gives 50 >= 50, so the button is hidden.
                    if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                        mLastChatButton?.visibility = View.GONE
                        isScrollMoreUserVisible = false
                    }
                }
            }
        })

        // Mirror of the general-list scroll listener, driving the member flags and the member jump
        // button.
        memberRecyclerView?.addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManagerMember!!, true) {
            override fun onLoadMoreTop(totalItemsCount: Int, view: RecyclerView) {

            }

            override fun onLoadMoreBottom(page: Int, totalItemsCount: Int, view: RecyclerView) {

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                currentScrollStateMember = newState
                if (!isOnUserTouchingMember) {
                    isStopContinueChatMember = if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Same rule as the general list: a settled list that can still scroll down
                        // keeps following paused.
                        recyclerView.canScrollVertically(1)
                    } else
                        true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (!isOnUserTouchingMember) {
                    val visibleItemCount = memberRecyclerView?.getLayoutManager()!!.childCount
                    val totalItemCount = memberRecyclerView?.getLayoutManager()!!.itemCount
                    val pastVisibleItems = (memberRecyclerView?.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Same end-of-list test as the general list, applied to memberRecyclerView's
                    // layout manager.
                    if (pastVisibleItems + visibleItemCount >= totalItemCount) {
                        mLastChatButtonMember?.visibility = View.GONE
                        isScrollMoreMemberVisible = false
                    }
                }
            }

        })
        // Observes touches without taking them: it always returns false, so the RecyclerView still
        // scrolls normally.
        recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                when (action) {
                    // Any touch down or move pauses following, so incoming messages do not pull
                    // the list away from the user's finger.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        isOnUserTouching = true
                        isStopContinueChat = true
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        isOnUserTouching = false
                        // On release of a settled list, following resumes only at the bottom, and
                        // the list then snaps to the end. If the list is still moving, the flag is
                        // cleared here and onScrollStateChanged decides again once it settles.
                        if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            isStopContinueChat = recyclerView!!.canScrollVertically(1)
                            if (!isStopContinueChat) {
                                scrollToEnd()
                            }
                        } else {
                            isStopContinueChat = false
                        }
                    }
                }

                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })


        // Mirror of the general-list touch listener for the member list, using the member flags
        // and scrollToEndMember.
        memberRecyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                when (action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        isOnUserTouchingMember = true
                        isStopContinueChatMember = true
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        isOnUserTouchingMember = false
                        if (currentScrollStateMember == RecyclerView.SCROLL_STATE_IDLE) {
                            isStopContinueChatMember = memberRecyclerView!!.canScrollVertically(1)
                            if (!isStopContinueChatMember) {
                                scrollToEndMember()
                            }
                        } else {
                            isStopContinueChatMember = false
                        }
                    }
                }

                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })


        // Bound to context's main looper so the adapters are only changed on the UI thread,
        // whatever thread called addMessage.
        chatHandler = object : Handler(context?.mainLooper!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val b = msg.data
                if (b != null) {
                    // Keys "DATA" and "REVERSE" must match those written by addMessage and
                    // addMockMessage.
                    val chatModel = b.getParcelable<ChatModelInfo>("DATA")
                    val reverseItem = b.getBoolean("REVERSE", isReverseItem)

                    // Member messages are posted as MemberChatEvent, then added to the member list
                    // and also to the general list.
                    if (chatModel?.isMember == true) {

                        EventBus.getDefault().post(MemberChatEvent(chatModel))
                        // Captured before the append, so it reflects where the user was before the
                        // new item arrived.
                        val lastViewed = linearLayoutManagerMember!!.findLastCompletelyVisibleItemPosition()

                        memberChatAdapter?.addMessage(chatModel, reverseItem)
                        memberChatAdapter?.notifyDataSetChanged()

                        mLastChatButtonMember?.text = chatModel.message

                        // With 10 items after the append, position 9 counts as at the bottom
                        // because 9 > 8. Whichever way the comparison goes, the result is decided
                        // by the stop and touch flags: follow and hide the button, or show the
                        // button.
                        if (lastViewed > linearLayoutManagerMember!!.itemCount - 2) {
                            if (!isStopContinueChatMember && !isOnUserTouchingMember) {
                                mLastChatButtonMember?.visibility = View.GONE
                                isScrollMoreMemberVisible = false
                                scrollToEndMember()
                            } else {
                                mLastChatButtonMember?.visibility = View.VISIBLE
                                isScrollMoreMemberVisible = true
                            }
                        } else {
                            if (!isStopContinueChatMember && !isOnUserTouchingMember) {
                                mLastChatButtonMember?.visibility = View.GONE
                                isScrollMoreMemberVisible = false
                                scrollToEndMember()
                            } else {
                                mLastChatButtonMember?.visibility = View.VISIBLE
                                isScrollMoreMemberVisible = true
                            }
                        }

                        messageCountMember = memberChatAdapter?.items?.size ?: 0

                        // This check uses the general scrollToEnd flag to gate the member list's
                        // extra scroll.
                        if (scrollToEnd && !isStopContinueChatMember && !isOnUserTouchingMember) scrollToEndMember()

                        // The general-list pass repeats the member-list logic with the general
                        // adapter, button and flags.
                        val lastViewed2 = linearLayoutManager!!.findLastCompletelyVisibleItemPosition()

                        chatAdapter?.addMessage(chatModel, reverseItem)

                        chatAdapter?.notifyDataSetChanged()

                        mLastChatButton?.text = chatModel.message

                        if (lastViewed2 > linearLayoutManager!!.itemCount - 2) {
                            if (!isStopContinueChat && !isOnUserTouching) {
                                mLastChatButton?.visibility = View.GONE
                                isScrollMoreUserVisible = false
                                scrollToEnd()
                            } else {
                                mLastChatButton?.visibility = View.VISIBLE
                                isScrollMoreUserVisible = true
                            }
                        } else {
                            if (!isStopContinueChat && !isOnUserTouching) {
                                mLastChatButton?.visibility = View.GONE
                                isScrollMoreUserVisible = false
                                scrollToEnd()
                            } else {
                                mLastChatButton?.visibility = View.VISIBLE
                                isScrollMoreUserVisible = true
                            }
                        }

                        messageCount = chatAdapter?.items?.size ?: 0
                        if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) scrollToEnd()

                    } else {
                        // Non-member messages touch only the general list. The non-null assertion
                        // throws if the bundle had no "DATA" entry.
                        val lastViewed2 = linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                        chatAdapter?.addMessage(chatModel!!, reverseItem)
                        chatAdapter?.notifyDataSetChanged()
                        mLastChatButton?.text = chatModel?.message
                        if (lastViewed2 > linearLayoutManager!!.itemCount - 2) {
                            if (!isStopContinueChat && !isOnUserTouching) {
                                mLastChatButton?.visibility = View.GONE
                                isScrollMoreUserVisible = false
                                scrollToEnd()
                            } else {
                                mLastChatButton?.visibility = View.VISIBLE
                                isScrollMoreUserVisible = true
                            }
                        } else {
                            if (!isStopContinueChat && !isOnUserTouching) {
                                mLastChatButton?.visibility = View.GONE
                                isScrollMoreUserVisible = false
                                scrollToEnd()
                            } else {
                                mLastChatButton?.visibility = View.VISIBLE
                                isScrollMoreUserVisible = true
                            }
                        }
                        // The count is refreshed after the append, and the optional extra scroll
                        // follows the same gating as the member pass.
                        messageCount = chatAdapter?.items?.size ?: 0
                        if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) scrollToEnd()
                    }
                }
            }
        }

    }

    /**
     * Can be called from any thread, because the message only reaches the adapters through
     * chatHandler. rank must be non-null: isVip is derived as rank > 0, so rank 3 gives true and
     * rank 0 gives false.
     */
    fun addMessage(
            displayName: String? = "Unknown",
            text: String? = "",
            reverseItem: Boolean = false,
            senderId: Long = 0L,
            messageId: Long = 0L,
            isMember: Boolean,
            rank: Long?,
            badgeId: Long?
    ) {
        // The flag is also carried in the message, so the handler uses the value given to this
        // call.
        isReverseItem = reverseItem
        val msg = Message()
        val b = Bundle()
        b.putParcelable("DATA", ChatModelInfo().apply {
            this.displayname = displayName
            this.message = text
            this.userId = senderId
            this.id = messageId
            this.isMember = isMember
            this.isVip = rank!! > 0L
            this.rank = rank
            this.badgeId = badgeId
        })

        // Carried in the bundle so the handler uses this call's value even if isReverseItem
        // changes before the message is handled.
        b.putBoolean("REVERSE", reverseItem)
        msg.data = b
        chatHandler.sendMessage(msg)
    }

    /**
     * Posts a test message after 1000 ms with a numbered "Tester" name. It sets no "REVERSE"
     * entry, so the handler falls back to isReverseItem.
     */
    fun addMockMessage() {
        val msg = Message()
        val b = Bundle()
        b.putParcelable("DATA", ChatModelInfo().apply {
            displayname = "Tester " + mockCount++
            message = "โอชิเนยครับผม"
        })
        msg.data = b
        chatHandler.sendMessageDelayed(msg, 1000)
    }

    /**
     * Appends a ready-made message straight to the general list on the caller's thread. It
     * bypasses the listener, the jump button and the member list.
     */
    fun handleMyChatMessage(info: ChatModelInfo) {
        chatAdapter?.addMessage(info, false)
        chatAdapter?.notifyDataSetChanged()
        messageCount = chatAdapter?.items?.size ?: 0
        if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) scrollToEnd()
    }

    /**
     * The target is the item count, one past the last index. A missing adapter gives -1, which is
     * clamped to 0. With 50 items the target is 50.
     */
    private fun fastScrollToEnd() {
        if (!isStopContinueChat) {
            var pos = chatAdapter?.itemCount ?: -1
            if (pos < 0) pos = 0
            linearLayoutManager?.fastSmoothScrollToPosition(recyclerView, pos)
        }
    }

    private fun fastScrollToEndMember() {
        if (!isStopContinueChatMember) {
            var pos = memberChatAdapter?.itemCount ?: -1
            if (pos < 0) pos = 0
            linearLayoutManagerMember?.fastSmoothScrollToPosition(memberRecyclerView, pos)
        }
    }

    /**
     * Scrolls at the normal smooth speed, while the member list and the jump buttons use the fast
     * variant. It does nothing while following is paused.
     */
    private fun scrollToEnd() {
        if (!isStopContinueChat) {
            val handler = Handler()
            var pos = chatAdapter?.itemCount ?: -1
            if (pos < 0) pos = 0
            linearLayoutManager?.smoothScrollToPosition(recyclerView, pos)
        }
    }

    /**
     * The member list always uses the fast smooth scroll when following new messages.
     */
    private fun scrollToEndMember() {
        if (!isStopContinueChatMember) {
            var position = memberChatAdapter?.itemCount ?: -1
            if (position < 0) position = 0
            linearLayoutManagerMember?.fastSmoothScrollToPosition(memberRecyclerView, position)
        }
    }

    /**
     * A tap clears the stop flag first; otherwise fastScrollToEnd would skip the scroll while
     * following is paused.
     */
    fun setButton(button: Button?) {
        mLastChatButton = button
        mLastChatButton?.setOnClickListener {
            isStopContinueChat = false
            fastScrollToEnd()
        }
    }

    /**
     * Same as setButton, but for the member list and its flags.
     */
    fun setButtonMember(button: Button?) {
        mLastChatButtonMember = button
        mLastChatButtonMember?.setOnClickListener {
            isStopContinueChatMember = false
            fastScrollToEndMember()
        }
    }

    /**
     * Acts only in the brand app. The public background is applied first and then replaced: a
     * showing keyboard or non-empty text selects the private background, and otherwise the public
     * one stays. context and textbox must be non-null here.
     */
    private fun setBackgroundChat() {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            val chatbox = chatBox
            chatbox.background = ContextCompat.getDrawable(context!!, R.drawable.bg_public_chat_new)

            if (isKeyboardShowing) {
                chatbox.background = ContextCompat.getDrawable(context, R.drawable.bg_private_chat)
            } else {
                if (textbox?.text!!.isNotEmpty())
                    chatBox.background = ContextCompat.getDrawable(context, R.drawable.bg_private_chat)
                else
                    chatBox.background = ContextCompat.getDrawable(context, R.drawable.bg_public_chat_new)
            }
        }
    }

    /**
     * Stores the keyboard state and redraws the chat box background from it.
     */
    fun setBackgroundChatBrandApp(isKeyboardShow: Boolean) {
        isKeyboardShowing = isKeyboardShow
        setBackgroundChat()
    }

    /**
     * Asks for the current user's active premium badge, using id 0 when there is no profile. A
     * reply without an active badge leaves badgeId unset, and errors are ignored, so getBadgeId
     * keeps returning -1 in those cases.
     */
    private fun getCurrentBadgePremium() {
        ClientService.getInstance().realUserAPI.getCurrentBadgePremium(UserManager.INSTANCE.profile?.id
                ?: 0L, object : IRequestListener<BadgePremiumInfo> {

            override fun onComplete(result: BadgePremiumInfo) {
                result.currentActiveBadge?.id?.apply {
                    setBadgeId(toLong())
                }
            }

            override fun onError(errorInfo: ErrorInfo) {

            }

        })
    }
}
