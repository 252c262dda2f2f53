/*
 * Declares the callbacks a live-stream screen implements to hear about SignalR connection changes,
 * viewer statistics, chat and floating messages, gifts, today's top ranks and the end of a live
 * show. Implementers receive each event as separate typed arguments, and many of them are
 * nullable.
 */
package com.melnevex.core.bnkcore.flow.signalr

interface SignalREventCallback {

    fun onSignalRConnected()

    fun onSignalRDisconnected()

    /**
     * Every statistic is nullable, so implementers must handle any one of them being absent.
     */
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
        rank: Long?,
        badgeId: Long?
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
        giftStats: Long?,
        badgeId: Long?,
    )

    /**
     * Unlike the message callbacks, giftFileName, quantity and displayPriority are non-null here,
     * while giftStats, badgeId and rankNo may be missing.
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
        giftStats: Long?,
        badgeId: Long?,
        rankNo: Long?
    )

    /**
     * Takes two separate lists, image URLs and VIP ids, rather than one list of paired records.
     */
    fun onUpdateTodayTopRanks(listImageUrl: List<String>, listVipId: List<Long>)

    fun onMemberEndLive()

}
