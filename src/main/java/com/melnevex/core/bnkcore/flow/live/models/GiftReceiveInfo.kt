/*
 * Holds a received gift's message, sender, gift and rank details; every field is nullable and
 * mutable, and using defaults to false.
 */
package com.melnevex.core.bnkcore.flow.live.models

class GiftReceiveInfo(
    var messageId: Long?,
    var senderId: Long?,
    var senderName: String?,
    var avatarUrl: String?,
    var giftSkuId: Long?,
    var quantity: Long?,
    var using: Boolean? = false,
    var giftFileName: String?,
    var badgeId:Long?,
    var rankNo:Long?
)
