/*
 * Turns a SignedVideoContent request into one callback: true with the result and a fresh ErrorInfo
 * on success, or false with an empty SignedVideoContent and the error.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent

class MainActivityCanWatchMediaListener internal constructor(private val callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) :
    IRequestListener<SignedVideoContent> {

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false, SignedVideoContent(), errorInfo)
    }

    override fun onComplete(result: SignedVideoContent) {
        callback.invoke(true, result, ErrorInfo())
    }
}
