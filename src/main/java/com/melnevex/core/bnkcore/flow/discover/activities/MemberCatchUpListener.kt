/*
 * Adapts the generic request listener to a plain callback for a list of catch-up videos, reporting
 * failure as false with an empty list.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo

class MemberCatchUpListener(private val callback: (Boolean, List<LiveVideoData>) -> Unit) :
    IRequestListener<List<LiveVideoData>> {
    override fun onError(errorInfo: ErrorInfo) = callback(false, emptyList())
    override fun onComplete(result: List<LiveVideoData>) = callback(true, result)
}
