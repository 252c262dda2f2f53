/*
 * Reports a theater playback request to one callback, passing true, the signed content and an
 * empty ErrorInfo on success, or false, a blank SignedVideoContent and the error otherwise.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent

class MainActivityCanWatchTheaterPlaybackListener internal constructor(private val callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) :
    IRequestListener<SignedVideoContent> {

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false, SignedVideoContent(), errorInfo)
    }

    override fun onComplete(result: SignedVideoContent) {
        callback.invoke(true, result, ErrorInfo())
    }
}
