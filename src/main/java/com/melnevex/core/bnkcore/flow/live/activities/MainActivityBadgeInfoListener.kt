/*
 * Saves the currentActiveBadge of a successful BadgePremiumInfo response through the UserManager
 * singleton, and does nothing when the request fails.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BadgePremiumInfo
import com.melnevex.core.bnkcore.models.ErrorInfo

class MainActivityBadgeInfoListener : IRequestListener<BadgePremiumInfo> {

    override fun onComplete(result: BadgePremiumInfo) {
        UserManager.INSTANCE.saveBadgeInfo(result.currentActiveBadge)
    }

    override fun onError(errorInfo: ErrorInfo) {

    }
}
