/*
 * Wraps one chat model info in a nullable mutable property.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo

class OpenUserProfileLive(chatModelInfo: ChatModelInfo) {
    var mChatModelInfo: ChatModelInfo? = chatModelInfo
}
