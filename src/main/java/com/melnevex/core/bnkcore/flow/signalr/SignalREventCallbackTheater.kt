/*
 * Declares the callbacks for a theater live stream. It mirrors SignalREventCallback's statistics,
 * message, float message and gift events, but without badge or rank-number arguments. It adds
 * connection validity, disconnect-with-message and theater end-of-live events, and has no top-rank
 * callback.
 */
package com.melnevex.core.bnkcore.flow.signalr

interface SignalREventCallbackTheater {

    fun isTheaterConnectValid()

    /**
     * The message is non-null, so callers must always supply text.
     */
    fun isDisconnectFromLive(message: String)

    fun onTheaterEndLive()

    fun onSignalRConnected()

    fun onSignalRDisconnected()

    fun onUpdateStatistics(
        totalLike: Long?,
        currentView: Long?,
        totalGift: Long?,
        interval: Long?,
        totalFavorite: Long?
    )

    fun onReceiveMessage(
        messageId: Long,
        senderId: Long,
        displayName: String?,
        message: String?,
        isMember: Boolean?,
        rank: Long?
    )

    fun onReceiveFloatMessage(
        messageId: Long,
        senderId: Long,
        senderName: String?,
        displayImageUrl: String?,
        message: String?,
        giftSkuId: Long,
        isMember: Boolean?,
        rank: Long?,
        giftStats: Long?
    )

    /**
     * Has neither the badgeId nor the rankNo that the live-stream gift callback carries.
     */
    fun onReceiveGift(
        messageId: Long,
        senderId: Long,
        senderName: String?,
        avatarUrl: String?,
        giftSkuId: Long,
        quantity: Long,
        giftFileName: String,
        displayPriority: Long,
        giftStats: Long?
    )
}
