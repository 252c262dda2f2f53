/*
 * Delivers each emitted value to an IRequestListener and turns failures into listener callbacks or
 * a forced logout event. Once onError has run, isDisposed is set, and both accept and onError then
 * ignore every later call.
 */
package com.melnevex.core.bnkcore.services

import com.melnevex.core.bnkcore.event.ForceLogoutEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class RxSubscriber<T>(private val listener: IRequestListener<T>) : Consumer<T> {


    private var isDisposed: Boolean = false

    override fun accept(t: T) {
        if (!isDisposed) {
            try {
                // For a raw Retrofit response, a 304 from the network goes to onCachingBody. A
                // response with no network part, or with any other code, goes to onComplete.
                if (t is retrofit2.Response<*>) {
                    val response1 = (t as retrofit2.Response<*>).raw().networkResponse
                    if (response1 == null) {
                        listener.onComplete(t)
                    } else {
                        val response = (t as retrofit2.Response<*>).raw().networkResponse!!
                        if (response.code == 304) {
                            listener.onCachingBody(t)
                        } else {
                            listener.onComplete(t)
                        }
                    }
                } else {
                    listener.onComplete(t)
                }
            } catch (e: Exception) {
                onError(e)
            }

        }

    }

    fun onError(throwable: Throwable?) {
        throwable?.printStackTrace()
        if (isDisposed) return
        val errorInfo = ErrorInfo(throwable)
        // 401 asks the listener to handle an expired token. 410 skips the listener and posts
        // ForceLogoutEvent on the default EventBus. Any other code goes to listener.onError.
        when (errorInfo.code) {
            401 -> listener.onTokenExpired(errorInfo.message)
            410 -> {
                EventBus.getDefault().post(ForceLogoutEvent(errorInfo.message, errorInfo.code))
            }
            else -> listener.onError(errorInfo)
        }
        isDisposed = true
    }

}
