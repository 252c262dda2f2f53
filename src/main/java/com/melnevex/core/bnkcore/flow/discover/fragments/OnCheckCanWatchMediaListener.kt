/*
 * Adapts a request listener to a three-argument callback whose Boolean tells success. On error it
 * passes false, a default SignedVideoContent and the error; on success it passes true, the result
 * and a default ErrorInfo.
 */
package com.melnevex.core.bnkcore.flow.discover.fragments

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent

class OnCheckCanWatchMediaListener internal constructor(private val callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) :
    IRequestListener<SignedVideoContent> {

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false, SignedVideoContent(), errorInfo)
    }

    override fun onComplete(result: SignedVideoContent) {
        callback.invoke(true, result, ErrorInfo())
    }
}
