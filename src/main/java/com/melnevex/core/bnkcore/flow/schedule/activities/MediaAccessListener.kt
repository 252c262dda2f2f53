/*
 * Accepts a ResponseBody request outcome and does nothing with it. onComplete and onError both
 * have empty bodies, so neither success nor failure has any effect.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class MediaAccessListener internal constructor(): IRequestListener<ResponseBody>{
    override fun onComplete(result: ResponseBody) {}

    override fun onError(errorInfo: ErrorInfo) {}

}
