/*
 * Runs a live chat list in a RecyclerView. It sets up a vertical layout that stacks from the end
 * and tracks touch and scroll state. After each new message it decides whether to follow the
 * newest item or to leave the user where they are and show a "last chat" button instead. Incoming
 * messages from addMessage and addMockMessage are packed into a Bundle and posted to a Handler on
 * the context's main looper, so they reach the adapter in order on the main thread. The local
 * user's own messages go straight to the adapter through onSendMessage or handleMyChatMessage. The
 * shared flags isStopContinueChat and isOnUserTouching gate every automatic scroll. Unless the app
 * is a brand app, construction also requests the user's current premium badge, whose id is
 * attached to sent messages.
 */
package com.melnevex.core.bnkcore.flow.live.controller

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CheckMessageEvent
import com.melnevex.core.bnkcore.event.MockTestTheater
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.adapters.BaseChatAdapter
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.views.SpeedyLinearLayoutManager
import org.greenrobot.eventbus.EventBus

/**
 * init installs this controller's own layout manager, scroll listener and touch listener on the
 * given view, so a second controller built for the same view adds a second pair of listeners.
 */
class ChatController<T : RecyclerView.ViewHolder>(val context: Context, val recyclerView: RecyclerView, val chatAdapter: BaseChatAdapter<T>) {

    /**
     * Stays null until the badge request completes with an id.
     */
    private var badgeIdValue: Long? = null
    /**
     * Last state reported by onScrollStateChanged; 0 is RecyclerView.SCROLL_STATE_IDLE.
     */
    private var currentScrollState: Int = 0
    /**
     * True from an intercepted DOWN or MOVE until the next UP or CANCEL; while it is set, scroll
     * callbacks leave isStopContinueChat alone and no automatic scroll runs.
     */
    private var isOnUserTouching: Boolean = false
    var isReverseItem: Boolean = false
    /**
     * While true, scrollToEnd and fastScrollToEnd do nothing. A touch or an upward scroll sets it.
     * It is cleared when the list settles at the bottom, on send, and on a button click.
     */
    private var isStopContinueChat: Boolean = false
    /**
     * Optional button showing the newest message text; shown when a message arrives while
     * following is paused, hidden once the last item is in view.
     */
    private var mLastChatButton: Button? = null
    var messageCount: Int = 0
    var messageListener: OnAddMessageListener? = null
    var mockCount: Int = 0
    /**
     * When true, the handler and handleMyChatMessage make one more scrollToEnd call after updating
     * the list.
     */
    var scrollToEnd: Boolean = false
    var isCanSendMessage = true
    private var linearLayoutManager: SpeedyLinearLayoutManager? = null
    var chatHandler: Handler
    /**
     * Reads -1 until a badge id has been stored.
     */
    var badgeId: Long
        get() = badgeIdValue ?: -1
        set(value) {
            this.badgeIdValue = value
        }

    init {

        linearLayoutManager = SpeedyLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // Brand apps skip the request, so badgeId stays -1 there.
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            getCurrentBadgePremium()
        }
        // Stacking from the end keeps a short list pinned to the bottom, next to the newest
        // message.
        this.linearLayoutManager?.setStackFromEnd(true)
        this.recyclerView.setHasFixedSize(true)
        this.recyclerView.setItemViewCacheSize(20)
        this.recyclerView.setDrawingCacheEnabled(true)
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        this.recyclerView.setLayoutManager(linearLayoutManager)
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this@ChatController.currentScrollState = newState
                if (!this@ChatController.isOnUserTouching) {
                    // State 0 is idle. Once idle, following pauses only if the list can still
                    // scroll down, meaning it is not at the bottom; while dragging or settling it
                    // always pauses. Example: a fling that stops on the last item gives
                    // canScrollVertically(1) false, so following resumes.
                    this@ChatController.isStopContinueChat = if (newState == 0) recyclerView.canScrollVertically(1) else true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!this@ChatController.isOnUserTouching) {
                    val childCount = recyclerView.layoutManager!!.childCount
                    val itemCount = recyclerView.layoutManager!!.itemCount
                    // First visible position plus visible child count reaching itemCount means the
                    // last item is on screen. Example: first 45, 5 children, 50 items gives 50 >=
                    // 50, so the button hides.
                    if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + childCount >= itemCount) {
                        if (this@ChatController.mLastChatButton != null) {
                            this@ChatController.mLastChatButton!!.visibility = View.GONE
                        }
                    }
                }
            }
        })

        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action = e.action
                when (action) {
                    // The listener only observes: it returns false, so the list still handles
                    // every gesture itself.
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                        this@ChatController.isOnUserTouching = true
                        this@ChatController.isStopContinueChat = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        this@ChatController.isOnUserTouching = false
                        // Released while idle: follow again only if at the bottom, and catch up at
                        // once. Released mid-fling: the flag is cleared here, and
                        // onScrollStateChanged sets its final value when the fling goes idle.
                        if (this@ChatController.currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            this@ChatController.isStopContinueChat = recyclerView.canScrollVertically(1)
                            if (!this@ChatController.isStopContinueChat) {
                                this@ChatController.scrollToEnd()
                            }
                        } else {
                            this@ChatController.isStopContinueChat = false
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })


        // Bound to the main looper, so adapter changes run on the UI thread whatever thread calls
        // addMessage.
        chatHandler = object : Handler(this.context.mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val mChatBundle = msg.data
                if (mChatBundle != null) {
                    val mChatModelInfo = mChatBundle.getParcelable<ChatModelInfo>("DATA")
                    // Read before the insert, so it reflects what the user was looking at.
                    val currentLastVisiblePosition = this@ChatController.linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                    if (mChatModelInfo != null) {
                        // When the bundle has no REVERSE key, as with mock messages, the current
                        // isReverseItem value is used.
                        this@ChatController.chatAdapter.addMessage(mChatModelInfo, mChatBundle.getBoolean("REVERSE", isReverseItem))
                    }
                    this@ChatController.chatAdapter.notifyDataSetChanged()
                    if (mChatModelInfo != null) {
                        if (this@ChatController.mLastChatButton != null) {
                            this@ChatController.mLastChatButton!!.text = mChatModelInfo.message
                        }
                    }
                    // Example: 10 items after the insert with last visible 8 gives 8 <= 8, so the
                    // first branch runs. In every branch, following (not paused, not touching)
                    // hides the button and scrolls to the new item; otherwise the button is
                    // revealed so the user can jump down.
                    if (currentLastVisiblePosition <= this@ChatController.linearLayoutManager!!.itemCount - 2) {
                        if (!this@ChatController.isStopContinueChat && !this@ChatController.isOnUserTouching) {
                            if (this@ChatController.mLastChatButton != null) {
                                this@ChatController.mLastChatButton!!.visibility = View.GONE
                            }
                            this@ChatController.scrollToEnd()
                        } else if (this@ChatController.mLastChatButton != null) {
                            this@ChatController.mLastChatButton!!.visibility = View.VISIBLE
                        }
                    } else if (!this@ChatController.isStopContinueChat && !this@ChatController.isOnUserTouching) {
                        if (this@ChatController.mLastChatButton != null) {
                            this@ChatController.mLastChatButton!!.visibility = View.GONE
                        }
                        this@ChatController.scrollToEnd()
                    } else if (this@ChatController.mLastChatButton != null) {
                        this@ChatController.mLastChatButton!!.visibility = View.VISIBLE
                    }
                    this@ChatController.messageCount = this@ChatController.chatAdapter.items.size
                    // Returns after the extra scroll; nothing else follows in the handler.
                    if (this@ChatController.scrollToEnd) {
                        if (!this@ChatController.isStopContinueChat && !this@ChatController.isOnUserTouching) {
                            this@ChatController.scrollToEnd()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by the button click. Like scrollToEnd, it targets position itemCount, one past the last
     * index, and it is skipped while following is paused.
     */
    private fun fastScrollToEnd() {
        if (!isStopContinueChat) {
            var n = this.chatAdapter.itemCount
            if (n < 0) n = 0
            this.linearLayoutManager?.fastSmoothScrollToPosition(this.recyclerView, n)
        }
    }

    private fun getCurrentBadgePremium() {
        // The profile is asserted non-null, so a logged-in profile must exist when the controller
        // is built. Errors are ignored and leave badgeId at -1.
        ClientService.getInstance().realUserAPI.getCurrentBadgePremium(UserManager.INSTANCE.getProfile()!!.id, object : IRequestListener<BadgePremiumInfo> {
            override fun onCachingBody(body: BadgePremiumInfo) {
                super.onCachingBody(body)
            }

            override fun onComplete(result: BadgePremiumInfo) {
                val currentActiveBadge = result.currentActiveBadge
                if (currentActiveBadge != null) {
                    val id = currentActiveBadge.id
                    if (id != null) {
                        badgeId = id.toLong()
                    }
                }
            }

            override fun onError(errorInfo: ErrorInfo) {

            }

            override fun onTokenExpired(statusText: String) {
                super.onTokenExpired(statusText)
            }

        })
    }

    /**
     * Example: 12 items gives a smooth scroll toward position 12. The clamp keeps the target at 0
     * or above.
     */
    private fun scrollToEnd() {
        if (!isStopContinueChat) {
            var n = chatAdapter.itemCount
            if (n < 0) n = 0
            linearLayoutManager?.smoothScrollToPosition(recyclerView, n)
        }
    }

    /**
     * Replaces the adapter's list wholesale. messageCount records the size before the replacement,
     * not after.
     */
    fun addAllMessage(list: List<ChatModelInfo>) {
        messageCount = chatAdapter.items.size
        chatAdapter.items = list
        chatAdapter.notifyDataSetChanged()
    }

    /**
     * Returns before the message is shown: the handler adds it later on the main thread.
     */
    fun addMessage(displayName: String? = "Unknown", text: String? = "", reverseItem: Boolean = false, senderId: Long = 0, messageId: Long = 0) {
        // The flag is also carried in the message bundle, so each queued message keeps its own
        // value.
        this.isReverseItem = reverseItem
        val msg = Message()
        val bundle = Bundle()
        val mChatModelInfo = ChatModelInfo()
        mChatModelInfo.displayname = displayName
        mChatModelInfo.message = text
        mChatModelInfo.userId = senderId
        mChatModelInfo.id = messageId
        bundle.putParcelable("DATA", mChatModelInfo)
        bundle.putBoolean("REVERSE", reverseItem)
        msg.data = bundle
        chatHandler.sendMessage(msg)
    }

    /**
     * Test message named with a rising counter and posted after 1000 ms. It has no REVERSE key, so
     * the handler uses isReverseItem.
     */
    fun addMockMessage() {
        val msg = Message()
        val bundle = Bundle()
        val mChatModelInfo = ChatModelInfo()
        mChatModelInfo.displayname = "Tester " + this.mockCount++
        mChatModelInfo.message = "โอชิเนยครับผม"
        bundle.putParcelable("DATA", mChatModelInfo)
        msg.data = bundle
        chatHandler.sendMessageDelayed(msg, 1000)
    }

    /**
     * Adds the local user's message directly and jumps to the last index, which is clamped to 0
     * for an empty list, even while following is paused.
     */
    fun handleMyChatMessage(info: ChatModelInfo) {
        this.chatAdapter.addMessage(info, false)
        this.chatAdapter.notifyDataSetChanged()
        this.recyclerView.scrollToPosition((this.chatAdapter.itemCount - 1).coerceAtLeast(0))
        this.messageCount = this.chatAdapter.items.size
        if (this.scrollToEnd) {
            if (!isStopContinueChat && !isOnUserTouching) {
                this.scrollToEnd()
            }
        }
    }

    fun onSendMessage(message: String) {
        // Blank text, or isCanSendMessage set to false, sends nothing.
        if (isCanSendMessage && !message.isBlank()) {
            // The "ktt" command posts a theater test event instead of a chat message
            val theaterMockCode = if (message == "ktt") 1 else 0
            if (theaterMockCode == 1) {
                EventBus.getDefault().post(MockTestTheater(theaterMockCode))
            } else {
                val mChatModelInfo = ChatModelInfo()
                // With no profile, userId becomes 0 and the image URL and name become null.
                mChatModelInfo.userId = UserManager.getInstance().getProfile()?.id ?: 0L
                mChatModelInfo.imageUrl = UserManager.getInstance().getProfile()?.profileImageUrl
                mChatModelInfo.displayname = UserManager.getInstance().getProfile()?.displayName
                mChatModelInfo.id = 0
                // -1 when the badge has not loaded.
                mChatModelInfo.badgeId = badgeId
                mChatModelInfo.message = ""
                messageCount = chatAdapter.items.size
                mChatModelInfo.message = message
                chatAdapter.addMessage(mChatModelInfo, false)
                chatAdapter.notifyDataSetChanged()
                // Sending clears the pause, so the list follows the user's own message even after
                // they scrolled up.
                isStopContinueChat = false
                this.scrollToEnd()
                this.messageCount = this.chatAdapter.items.size
                if (this.scrollToEnd) {
                    if (!this.isStopContinueChat && !this.isOnUserTouching) {
                        this.scrollToEnd()
                    }
                }
                if (this.messageListener != null) {
                    // The listener gets a new object carrying only the name and text, not the item
                    // added to the adapter.
                    this.messageListener!!.onNewMessage(ChatModelInfo().apply {
                        this.displayname = UserManager.getInstance().getProfile()?.displayName ?: ""
                        this.message = message
                    })
                }
                // Posted for every sent chat message, but not for the "ktt" command.
                EventBus.getDefault().post(CheckMessageEvent())
            }
        }
    }

    /**
     * Passing null stops the controller from updating any button.
     */
    fun setButton(button: Button?) {
        this.mLastChatButton = button
        if (button != null) {
            button.setOnClickListener {
                isStopContinueChat = false
                fastScrollToEnd()
            }
        }
    }

    /**
     * Called only from onSendMessage, once for each message sent by the local user.
     */
    interface OnAddMessageListener {
        fun onNewMessage(info: ChatModelInfo)
    }
}
