/*
 * Receives a result or an ErrorInfo. The caching hook is a no-op by default, and token expiry by
 * default posts ForceLogoutEvent with code 401, ignoring the message.
 */
package com.melnevex.core.bnkcore.interfaces

import com.melnevex.core.bnkcore.event.ForceLogoutEvent
import com.melnevex.core.bnkcore.models.ErrorInfo
import org.greenrobot.eventbus.EventBus

interface IRequestListener<T> {
    fun onComplete(result: T)
    fun onError(errorInfo: ErrorInfo)
    fun onCachingBody(result: T) {}
    fun onTokenExpired(errorInfo: String) {
        EventBus.getDefault().post(ForceLogoutEvent("", 401))
    }
}
