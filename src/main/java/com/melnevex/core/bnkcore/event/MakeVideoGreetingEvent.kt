/*
 * Carries a member id and redeem id as nullable mutable Longs.
 */
package com.melnevex.core.bnkcore.event

class MakeVideoGreetingEvent(memberId: Long, redeemId: Long) {
    var memberId: Long? = memberId
    var redeemId: Long? = redeemId
}
