package com.melnevex.core.bnkcore.flow.profile.item

/**
 * A member row clicked on a profile; the click opens the member's profile.
 */
class MemberItem
