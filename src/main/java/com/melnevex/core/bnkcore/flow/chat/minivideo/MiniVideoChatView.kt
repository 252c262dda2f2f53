/*
 * Lists what the presenter needs from its screen. The presenter calls these during construction to
 * build the list, and calls the visibility and count methods again after each load.
 */
package com.melnevex.core.bnkcore.flow.chat.minivideo

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.live.controller.ChatController

interface MiniVideoChatView {

    fun initView()

    fun hideNoCommentText()

    fun showNoCommentText()

    fun updateMessageCount(messageCount: Int)

    fun initChatAdapter(adapter: MinivideoChatAdapter)

    /**
     * Gives back a controller bound to the adapter the presenter created.
     */
    fun getChatController(chatAdapter: MinivideoChatAdapter): ChatController<MinivideoChatAdapter.ChatViewHolder>

    fun setChatItemDecoration(itemDecoration: RecyclerView.ItemDecoration)
}
