/*
 * Wraps one ChatModelInfo in a nullable, mutable property set at construction.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo

class MemberChatEvent(chatModel: ChatModelInfo) {
    var chatModel: ChatModelInfo? = chatModel
}
