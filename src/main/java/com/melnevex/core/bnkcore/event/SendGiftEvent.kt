/*
 * Wraps one MemberProfile, stored in a nullable field at construction.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.MemberProfile

class SendGiftEvent(memberProfile: MemberProfile) {
    var mMemberProfile: MemberProfile? = null

    init {
        this.mMemberProfile = memberProfile
    }


}
