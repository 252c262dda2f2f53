/*
 * Forwards each message added to the lobby chat to the SignalR meeting service, sending an empty
 * string when the message text is null.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import com.melnevex.core.bnkcore.flow.meetyou.controller.LobbyChatController
import com.melnevex.core.bnkcore.flow.signalr.MicrosoftSignalRForDotNetCoreServiceMeetYou
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo

class WaitingRoomActivityLobbyMessageListener : LobbyChatController.OnAddMessageListener {
    override fun onNewMessage(info: ChatModelInfo) {
        MicrosoftSignalRForDotNetCoreServiceMeetYou.sendMessage(info.message ?: "")
    }
}
