/*
 * Connects the fragment and the model. In its constructor it sets up the view, takes a chat
 * controller from it and loads the comments. Messages typed by the user come back through
 * onNewMessage. Each one is posted through the model, and the whole list is then fetched again.
 * The list, the empty-state text and the count are refreshed together on every load.
 */
package com.melnevex.core.bnkcore.flow.chat.minivideo

import android.content.Context
import com.melnevex.core.bnkcore.flow.chat.models.CommentInfo
import com.melnevex.core.bnkcore.flow.live.controller.ChatController
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo

class MiniVideoChatPresenter(
    val context: Context,
    val model: MiniVideoChatModel,
    val view: MiniVideoChatView
) : ChatController.OnAddMessageListener {

    private var mListener: MiniVideoChatFragment.OnUpdateMessageCountListener? = null
    private val adapter = MinivideoChatAdapter()
    private val chatController: ChatController<MinivideoChatAdapter.ChatViewHolder>

    /**
     * Order matters: the adapter and decoration are attached before the controller is created over
     * them, and loading starts only after everything is wired.
     */
    init {
        view.initView()
        view.setChatItemDecoration(model.itemDecoration)
        view.initChatAdapter(adapter)
        chatController = view.getChatController(adapter)
        chatController.messageListener = this

        loadComments()
    }

    fun setListener(listener: MiniVideoChatFragment.OnUpdateMessageCountListener?) {
        mListener = listener
    }

    fun onDismiss() {
        // Reports the controller's current message count, widened to Long.
        mListener?.onUpdateMessageCount(chatController.messageCount.toLong())
    }

    fun onSendMessageClick(message: String) {
        chatController.onSendMessage(message)
    }

    override fun onNewMessage(info: ChatModelInfo) {
        // A successful post reloads the full list instead of appending the returned comment.
        model.addNewMessage(info) {
            loadComments()
            view.hideNoCommentText()
        }
    }

    private fun loadComments() {
        model.loadAllComments {
            // An empty list shows the no-comment text, and any other list hides it.
            it.takeIf { it.isEmpty() }
                ?.let { view.showNoCommentText() }
                ?: kotlin.run { view.hideNoCommentText() }
            showMessages(it)
            view.updateMessageCount(it.size)
        }
    }

    private fun showMessages(coments: List<CommentInfo>) {
        // Copies the text and the author's id, name and image from each comment into a
        // ChatModelInfo row.
        chatController.addAllMessage(coments.map {
            ChatModelInfo().also { model ->
                model.message = it.message
                model.userId = it.user.id
                model.displayname = it.user.displayName
                model.imageUrl = it.user.profileImageUrl
            }
        })
    }
}
