/*
 * Turns request outcomes into one callback, so the caller checks the Boolean first. false arrives
 * with the error and a newly constructed SignedVideoContent; true arrives with the received
 * content and a newly constructed ErrorInfo.
 */
package com.melnevex.core.bnkcore.flow.discover.fragments

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent

class OnCheckCanWatchTheaterPlaybackListener internal constructor(private val callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) :
    IRequestListener<SignedVideoContent> {

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false, SignedVideoContent(), errorInfo)
    }

    override fun onComplete(result: SignedVideoContent) {
        callback.invoke(true, result, ErrorInfo())
    }
}
