/*
 * Consumer for an Rx error stream that maps errors the same way as RxSubscriber.onError: 401 to
 * onTokenExpired, 410 to a ForceLogoutEvent, and anything else to onError. The listener is
 * optional, so when built with the no-arg constructor only the 410 case has an effect. Only the
 * first error is handled, since isDisposed then blocks the rest.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.event.ForceLogoutEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class RxThrowable<T> : Consumer<Throwable> {

    private var isDisposed: Boolean = false
    private var listener: IRequestListener<T>? = null

    constructor()

    constructor(listener: IRequestListener<T>) {
        this.listener = listener
    }

    fun onError(throwable: Throwable?) {
        // The stack trace is printed even for errors that are ignored after disposal.
        throwable?.printStackTrace()
        if (isDisposed) return
        val errorInfo = ErrorInfo(throwable)
        when (errorInfo.code) {
            401 -> {
                listener?.onTokenExpired(errorInfo.message)
            }
            410 -> {
                EventBus.getDefault().post(ForceLogoutEvent(errorInfo.message, errorInfo.code))
            }
            else -> {
                listener?.onError(errorInfo)
            }

        }
        isDisposed = true
    }

    override fun accept(t: Throwable?) {
        onError(t)
    }
}
