/*
 * Holds chat messages from users not in the blocked list and hands them out one at a time, in
 * arrival order.
 */
package com.melnevex.core.bnkcore.controllers

import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo

class FetchFloatMessageController {

    private var floatMessageQueue: MutableList<ChatModelInfo> = arrayListOf()
    private var tempMessagesQueue: MutableList<ChatModelInfo> = arrayListOf()
    var blockedUserList: List<BlockedUserInfo> = UserManager.instance.blockedUserList ?: emptyList()

    fun addMessage(info: ChatModelInfo) {
        val canAdd = blockedUserList.firstOrNull { it.blockedUserId == info.userId } == null
        if (canAdd) {
            floatMessageQueue.add(info)
        }
    }

    fun getMessage(): ChatModelInfo? {

        if (floatMessageQueue.isNotEmpty()) {
            // With index 0, take clears nothing and returns the head, which remove then drops from
            // the queue.
            return take(floatMessageQueue, 0).also { floatMessageQueue.remove(element = it) }
        }
        return null
    }

    companion object {
        /**
         * Clears the elements before index at and returns the new head, which stays in the list;
         * for example, [a,b,c] with at 1 leaves [b,c] and returns b.
         */
        fun take(from: MutableList<ChatModelInfo>, at: Int): ChatModelInfo? {
            if (from.isEmpty()) {
                return null
            }
            from.subList(0, at).clear()
            return from[0]
        }
    }
}
