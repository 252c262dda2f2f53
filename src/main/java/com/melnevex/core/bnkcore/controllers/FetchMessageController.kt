/*
 * Queues chat messages from users who are not blocked and picks the next one to show by priority.
 * Member messages win first, then balloon messages. Each such pick also discards every queued
 * message without that flag. Otherwise a random message is chosen, and the rest of the queue is
 * moved aside.
 */
package com.melnevex.core.bnkcore.controllers

import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.random

class FetchMessageController {

    private var messageQueue: MutableList<ChatModelInfo> = arrayListOf()
    private var tempMessagesQueue: MutableList<ChatModelInfo> = arrayListOf()
    var blockedUserList: List<BlockedUserInfo> = UserManager.instance.blockedUserList ?: emptyList()

    fun addMessage(info: ChatModelInfo) {
        val canAdd = blockedUserList.firstOrNull { it.blockedUserId == info.userId } == null
        if (canAdd) {
            messageQueue.add(info)
        }
    }

    fun getMessage(): ChatModelInfo? {

        if (messageQueue.isNotEmpty()) {
            // priority isMember
            messageQueue.firstOrNull { it.isMember == true }?.let {
                messageQueue.remove(element = it)
                // Example: [n1, m1, n2, m2] returns m1 and leaves [m2].
                messageQueue.removeAll { message -> message.isMember != true }
                return it
            }

            // priority isBalloon
            messageQueue.firstOrNull { it.isBalloon == true }?.let {
                messageQueue.remove(element = it)
                messageQueue.removeAll { message -> message.isBalloon != true }
                return it
            }

            // random then send.
            return take(messageQueue, (0 until messageQueue.size).random()).also {
                if (it != null) {
                    tempMessagesQueue = messageQueue
                    messageQueue = arrayListOf()
                }
            } ?: take(tempMessagesQueue, 0)
        }
        return null
    }

    companion object {
        /**
         * Clears the elements before index at and returns the new head without removing it from
         * the list.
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
