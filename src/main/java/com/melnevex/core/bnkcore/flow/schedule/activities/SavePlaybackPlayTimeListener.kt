/*
 * Listens to a request that returns a ResponseBody and does nothing with either outcome, so a
 * failure passes silently.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class SavePlaybackPlayTimeListener : IRequestListener<ResponseBody> {
    override fun onError(errorInfo: ErrorInfo) {}

    override fun onComplete(result: ResponseBody) {}

}
