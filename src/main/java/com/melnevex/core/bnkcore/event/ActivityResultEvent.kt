/*
 * Wraps one member profile in a nullable, reassignable field that the constructor sets.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo

class ActivityResultEvent(memberInfo: MemberProfileInfo) {
    var memberInfo: MemberProfileInfo? = memberInfo
}
