/*
 * Carries a chosen member profile and a ticket id, both taken from the constructor.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo

class GreetingChooseMemberEvent(memberInfo: MemberProfileInfo, ticketId: Long) {
    var ticketId: Long? = 0
    var memberInfo: MemberProfileInfo? = null

    /**
     * Runs after the property initializers, so the arguments replace the 0 and null defaults.
     */
    init {
        this.memberInfo = memberInfo
        this.ticketId = ticketId
    }
}
