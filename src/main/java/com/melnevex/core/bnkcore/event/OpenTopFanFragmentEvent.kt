/*
 * Carries a VIP flag and a member profile, both kept in nullable properties.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.MemberProfile

class OpenTopFanFragmentEvent(isVip: Boolean, memberProfile: MemberProfile) {
    var isVip: Boolean? = isVip
    var memberProfile: MemberProfile? = memberProfile
}
