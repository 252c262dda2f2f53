/*
 * Takes the first NotificationInfo from a list, whether it comes from the cached body or from the
 * completed request, and passes its notificationId and isRead to the callback. An empty list gives
 * no callback, and errors are ignored.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.NotificationInfo

class MainActivityGetNotificationListener(private val callback: (Long, Boolean) -> Unit) : IRequestListener<List<NotificationInfo>> {

    override fun onCachingBody(result: List<NotificationInfo>) {
        // An empty list is ignored. Otherwise expects the first item to have a non-null
        // notificationId and isRead; otherwise this throws.
        if (result.isEmpty()) return
        val notificationBadgeCount = result[0].notificationId!!
        val notificationInfoIsRead = result[0].isRead!!
        callback.invoke(notificationBadgeCount, notificationInfoIsRead)
    }

    /**
     * Same handling as the cached path, so if both a cached and a fresh result arrive, the
     * callback runs once for each.
     */
    override fun onComplete(result: List<NotificationInfo>) {
        if (result.isEmpty()) return
        val notificationBadgeCount = result[0].notificationId!!
        val notificationInfoIsRead = result[0].isRead!!
        callback.invoke(notificationBadgeCount, notificationInfoIsRead)
    }

    override fun onError(errorInfo: ErrorInfo) {

    }
}
