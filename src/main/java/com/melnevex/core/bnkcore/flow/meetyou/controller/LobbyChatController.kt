/*
 * Connects a chat input box, a send button and a message list so that typed text is added to the
 * list, and messages from elsewhere are appended through a handler on the main looper. A local
 * send, from the Enter key or the animated send button, builds a ChatModelInfo from the current
 * user profile, passes a second object to messageListener, adds the first to the adapter and posts
 * EventBus events. Other messages enter through addMessage, which packs a Bundle into a Message
 * for chatHandler. Scroll and touch listeners keep isStopContinueChat and isOnUserTouching
 * current. Both flags decide whether the list follows new messages or shows the jump button given
 * to setButton.
 */
package com.melnevex.core.bnkcore.flow.meetyou.controller

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CheckMessageEvent
import com.melnevex.core.bnkcore.event.SwitchToUserChat
import com.melnevex.core.bnkcore.share_component.adapters.BaseChatAdapter
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.EndlessRecyclerOnScrollListener
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.views.SpeedyLinearLayoutManager
import org.greenrobot.eventbus.EventBus

/**
 * Generic over the adapter's ViewHolder type so any BaseChatAdapter can be driven; the views are
 * nullable and most calls on them are safe calls, but context must be non-null when the handler is
 * built from its main looper.
 */
class LobbyChatController<T : RecyclerView.ViewHolder>(
    val context: Context?,
    val textbox: EditText?,
    val recyclerView: RecyclerView?,
    val chatAdapter: BaseChatAdapter<T>?,
    val sendTextButton: RelativeLayout?
) {

    /**
     * When true, each send or received message triggers one more scrollToEnd after the count is
     * updated, still subject to the stop and touch flags.
     */
    var scrollToEnd = false
    /**
     * Adapter item count, refreshed after each local send and each handled message.
     */
    var messageCount = 0
    var isKeyboardShowing = false

    var isReverseItem = false
    /**
     * True while the user is touching the list or has left it above the bottom; scrollToEnd and
     * fastScrollToEnd do nothing while it is set.
     */
    private var isStopContinueChat = false

    /**
     * Set from a touch-down or move until the matching up or cancel; the scroll listeners skip
     * their updates meanwhile so a drag is not overridden.
     */
    private var isOnUserTouching = false
    /**
     * Last state seen by onScrollStateChanged, read on touch release to tell whether a fling is
     * still running.
     */
    private var currentScrollState = 0
    private var linearLayoutManager: SpeedyLinearLayoutManager? =
        SpeedyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    /**
     * Gates both send paths; while false, Enter and the send button send nothing.
     */
    var canSendMessage = true
    var chatHandler: Handler
    private var mLastChatButton: AppCompatButton? = null

    /**
     * Mirrors whether the jump-to-latest button is shown.
     */
    var isScrollMoreUserVisible = false

    init {

        textbox?.setOnKeyListener { _, keyCode, keyEvent ->
            if (canSendMessage) {
                if (textbox.text.toString().isNotEmpty()) {
                    // Only the key-down of Enter sends; the key-up falls through to return false.
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Text containing either command is cleared without being sent, and
                        // returning false lets the key event carry on.
                        if (textbox.text.contains("/chatoff")
                            || textbox.text.contains("/chat off")
                        ) {
                            textbox.text.clear()
                            return@setOnKeyListener false
                        }

                        // Text such as three spaces passes the isNotEmpty check above but is not
                        // sent.
                        if (textbox.text.toString().isBlank()) return@setOnKeyListener false
                        // Falls back to id 0 when no profile is loaded.
                        val id = UserManager.instance.profile?.id ?: 0L
                        val chatModel = ChatModelInfo().apply {
                            userId = id
                            displayname = UserManager.instance.profile?.displayName
                            this.id = 0L
                            message = ""
                            messageCount = chatAdapter?.items?.size ?: 0
                            // The trimmed text is read here, before the inner object below clears
                            // the box.
                            message = textbox.text.toString().trim()
                            // A safe call skips its argument on null, so the inner object, and
                            // with it the clearing of the box, is only built when a listener is
                            // set.
                            messageListener?.onNewMessage(ChatModelInfo().apply {
                                displayname = UserManager.instance?.profile?.displayName ?: ""
                                userId = UserManager.instance?.profile?.id ?: 0L
                                message = textbox.text.toString().trim()
                                textbox.text?.clear()
                            })
                        }
                        // Local messages are always added with reverseItem false, whereas handled
                        // messages use isReverseItem.
                        chatAdapter?.addMessage(
                            chatModelInfo = chatModel,
                            reverseItem = false
                        )
                        chatAdapter?.notifyDataSetChanged()
                        // Sending clears the stop flag so the list follows the user's own message
                        // even if they had scrolled up.
                        isStopContinueChat = false
                        scrollToEnd()
                        messageCount = chatAdapter?.items?.size ?: 0
                        if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) {
                            scrollToEnd()
                        }
                        EventBus.getDefault().post(SwitchToUserChat())
                        KeyboardUtils.hideKeyboard(textbox)
                        EventBus.getDefault().post(CheckMessageEvent())
                        // Returning true consumes the Enter press so the EditText does not handle
                        // it as well.
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }

        // The send runs as the action passed to playAnimation; its steps mirror the Enter path,
        // except the two EventBus events are posted in the other order.
        sendTextButton?.setOnClickListener { view ->
            BounceAnimationController().playAnimation(
                view,
                1.2f,
                0,
                250,
                action = {
                    if (canSendMessage) {
                        if (textbox?.text.toString()
                                .isNotEmpty()
                        ) {
                            if (
                                textbox?.text!!.contains("/chatoff") ||
                                textbox.text.contains("/chat off")
                            ) {
                                textbox.text?.clear()
                                // Leaves only the action lambda, dropping the command text without
                                // sending it.
                                return@playAnimation
                            }
                            val chatModel = ChatModelInfo().apply {
                                userId = UserManager.instance?.profile?.id ?: 0L
                                displayname = UserManager.instance?.profile?.displayName
                                id = 0L
                                message = ""
                                messageCount = chatAdapter?.items?.size ?: 0
                                message = textbox.text.toString().trim()
                                messageListener?.onNewMessage(ChatModelInfo().apply {
                                    displayname = UserManager.instance?.profile?.displayName ?: ""
                                    userId = UserManager.instance?.profile?.id ?: 0L
                                    message = textbox.text.toString().trim()
                                    textbox.text?.clear()
                                })
                            }
                            chatAdapter?.addMessage(
                                chatModelInfo = chatModel,
                                reverseItem = false
                            )
                            chatAdapter?.notifyDataSetChanged()
                            isStopContinueChat = false
                            scrollToEnd()
                            messageCount = chatAdapter?.items?.size ?: 0
                            if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) {
                                scrollToEnd()
                            }

                            KeyboardUtils.hideKeyboard(textbox)
                            EventBus.getDefault().post(CheckMessageEvent())
                            EventBus.getDefault().post(SwitchToUserChat())
                        }
                    }
                }
            )
        }
        // setHasFixedSize tells RecyclerView that its own size does not depend on adapter content.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setItemViewCacheSize(20)
        recyclerView?.setDrawingCacheEnabled(true)
        recyclerView?.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        // Lays items out from the bottom edge, so a short chat sits at the bottom of the view.
        linearLayoutManager?.stackFromEnd = true
        recyclerView?.layoutManager = linearLayoutManager
        // The load-more callbacks are empty; only the scroll and state callbacks do work.
        recyclerView?.addOnScrollListener(object :
            EndlessRecyclerOnScrollListener(linearLayoutManager!!, true) {
            override fun onLoadMoreTop(totalItemsCount: Int, view: RecyclerView?) {}
            override fun onLoadMoreBottom(page: Int, totalItemsCount: Int, view: RecyclerView?) {}

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
                if (!isOnUserTouching) {
                    val childCount = recyclerView.layoutManager!!.childCount
                    val itemCount = recyclerView.layoutManager!!.itemCount
                    // True once the last item is on screen: with first visible 12, 8 children and
                    // 20 items, 12 + 8 >= 20, so the jump button is hidden.
                    if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + childCount
                        >= itemCount
                    ) {/** Condition called when user scroll to end chat **/
                        mLastChatButton?.visibility = View.GONE
                        isScrollMoreUserVisible = false
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                currentScrollState = newState
                if (!isOnUserTouching) {
                    // When the list comes to rest, auto-scroll stays stopped only if content
                    // remains below; during any scrolling it is stopped.
                    isStopContinueChat = if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.canScrollVertically(1)
                    } else {
                        true
                    }
                }
            }
        })
        // Marks the list as held on down or move, and on release decides whether auto-scroll may
        // resume.
        recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                when (e.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        isOnUserTouching = true
                        isStopContinueChat = true
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        isOnUserTouching = false
                        // The list is at rest, so the stop flag follows whether content remains
                        // below, and at the bottom the view snaps to the last message.
                        if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE/* Current recycler is not scrolling anymore*/) {
                            isStopContinueChat = recyclerView.canScrollVertically(1)
                            if (!isStopContinueChat) {
                                scrollToEnd()
                            }
                        } else {
                            // A fling is still running; the flag is cleared for now and
                            // onScrollStateChanged sets it again when the list goes idle.
                            isStopContinueChat = false
                        }
                    }
                }
                // Never intercepts, so item views still receive the touch.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })
        chatHandler = object : Handler(context?.mainLooper!!) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val bundle = msg.data
                if (null != bundle) {
                    val chatModelInfo = bundle.getParcelable<ChatModelInfo>("DATA")
                    // Read before the add; LinearLayoutManager returns -1 when no item is fully
                    // visible.
                    val lastVisiblePostion = linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                    // Throws if a message's bundle has no ChatModelInfo under DATA.
                    chatAdapter?.addMessage(chatModelInfo!!, isReverseItem)
                    chatAdapter?.notifyDataSetChanged()
                    // The jump button always shows the latest handled message text.
                    mLastChatButton?.text = chatModelInfo?.message
                    // With 10 items and position 9 fully visible, the add makes itemCount 11 and 9
                    // <= 9 takes this branch; in both branches the list scrolls when the user is
                    // neither touching nor reading back, and otherwise the button is shown.
                    if (lastVisiblePostion <= linearLayoutManager!!.itemCount - 2) {
                        if (!isStopContinueChat && !isOnUserTouching) {
                            mLastChatButton?.visibility = View.GONE
                            isScrollMoreUserVisible = false
                            scrollToEnd()
                        } else {/// Show button to scroll to the latest message
                            mLastChatButton?.visibility = View.VISIBLE
                            isScrollMoreUserVisible = true
                        }
                    } else if (!isStopContinueChat && !isOnUserTouching) {
                        mLastChatButton?.visibility = View.GONE
                        isScrollMoreUserVisible = false
                        scrollToEnd()
                    } else {/// Show button to scroll to the latest message
                        mLastChatButton?.visibility = View.VISIBLE
                        isScrollMoreUserVisible = true
                    }
                    messageCount = chatAdapter?.items?.size ?: 0
                    if (scrollToEnd && !isStopContinueChat && !isOnUserTouching) {
                        scrollToEnd()
                    }
                }
            }
        }
    }

    /**
     * Can be called from any thread, since the work is queued to chatHandler.
     */
    fun addMessage(
        displayName: String? = "Unknown",
        text: String? = "",
        reverseItem: Boolean = false,
        senderId: Long = 0L
    ) {
        // Stored on the controller and read when the handler runs, so the value from the most
        // recent call applies to every message still queued.
        isReverseItem = reverseItem
        Message().apply {
            data = Bundle().apply {
                putParcelable("DATA", ChatModelInfo().apply {
                    this.displayname = displayName
                    this.message = text
                    this.userId = senderId
                })
            }
            // Handled on the main looper, where the adapter and views are updated.
            chatHandler?.sendMessage(this)
        }
    }

    var messageListener: OnAddMessageListener? = null

    interface OnAddMessageListener {
        fun onNewMessage(info: ChatModelInfo)
    }

    private fun fastScrollToEnd() {
        if (!isStopContinueChat) {// Don't auto-scroll while the user is reading older messages
            // With a null adapter the target is -1 coerced to 0; otherwise it is the adapter's
            // item count.
            linearLayoutManager?.fastSmoothScrollToPosition(recyclerView, (chatAdapter?.itemCount ?: -1).coerceAtLeast(0))
        }
    }
    // Scroll to the end of chat view
    private fun scrollToEnd() {
        if (!isStopContinueChat) {// Don't auto-scroll while the user is reading older messages
            // Same target as fastScrollToEnd, using smoothScrollToPosition where the jump button
            // uses fastSmoothScrollToPosition.
            linearLayoutManager?.smoothScrollToPosition(recyclerView, (chatAdapter?.itemCount ?: -1).coerceAtLeast(0))
        }
    }

    /**
     * Registers the jump-to-latest button, whose visibility the scroll listener and the handler
     * toggle.
     */
    fun setButton(button: AppCompatButton?) {
        mLastChatButton = button
        mLastChatButton?.setOnClickListener {
            // Cleared first because fastScrollToEnd does nothing while the flag is set.
            isStopContinueChat = false
            fastScrollToEnd()
        }
    }
}
