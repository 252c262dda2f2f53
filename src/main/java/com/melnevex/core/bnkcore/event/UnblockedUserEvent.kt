/*
 * Carries one blocked-user record, nullable afterward although the constructor requires it.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.BlockedUserInfo

class UnblockedUserEvent(blockedUserInfo: BlockedUserInfo) {
    var blockedUserInfo: BlockedUserInfo? = blockedUserInfo
}
