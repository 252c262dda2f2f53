/*
 * Serves as an IRequestListener for a ResponseBody whose outcome is not acted on, since onComplete
 * and onError are both empty.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class StopRequestListener internal constructor(): IRequestListener<ResponseBody> {
    override fun onComplete(result: ResponseBody) {}

    override fun onError(errorInfo: ErrorInfo) {}

}
