/*
 * Carries a member id and a following flag; the empty constructor leaves the id null and the flag
 * false.
 */
package com.melnevex.core.bnkcore.event

class FollowOrUnFollowEvent {
    var memberId: Long? = null
    var isFollowing: Boolean = false

    constructor()

    constructor(memberId: Long, isFollowing: Boolean) {
        this.memberId = memberId
        this.isFollowing = isFollowing
    }

}
