/*
 * Declares the callbacks for a one-to-one meeting session over SignalR, covering readiness,
 * connection and errors, session start and end, queue updates, member breaks, room entry, lobby
 * chat, forced exits and alerts. Each event arrives already parsed into typed data or plain
 * values.
 */
package com.melnevex.core.bnkcore.flow.signalr

import com.melnevex.core.bnkcore.models.meetyou.UpdateQueueStatusData
import com.melnevex.core.bnkcore.models.meetyou.UserEnterRoomData
import com.melnevex.core.bnkcore.models.signalr.StartSignalRInfo

interface SignalREventCallbackMeetingYou {

    fun isUserReady()

    fun onSignalRConnected()

    fun onSignalRDisconnected()

    fun onSignalRError(exception: Exception?)

    /**
     * Overrides cannot redeclare the default, so a caller that omits title always gets
     * "Disconnected", whichever class implements this.
     */
    fun onDisconnect(title: String = "Disconnected", message: String?)

    fun onStart(startInfo: StartSignalRInfo)

    fun onEndSession()

    /**
     * Queue size and wait time arrive as plain non-null Ints, while richer status comes through
     * onUpdateQueueStatus.
     */
    fun onUpdateQueue(queuePending: Int, waitingSeconds: Int)

    fun onUpdateQueueStatus(data: UpdateQueueStatusData)

    fun onUpdateCurrentSession(isMemberTakeABreak: Boolean)

    fun onMemberBeginTakeABrake()

    fun onMemberFinishTakeABrake()

    fun onUserEnterRoom(data: UserEnterRoomData)

    fun onReceiveLobbyMessage(senderId: Long, senderName: String?, message: String?)

    fun onForceLeaveRoomViaProblem()

    fun onForceLeaveRoomViaSOS()

    fun onAlertMessage(message: String?)

    fun onAlertMessageWithReference(reference: String, message: String)
}
