/*
 * Reports only whether the wallet info request succeeded, passing true on completion and false on
 * error, without handing over the body or the error details.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class MainActivityWalletInfoListener internal constructor(private val callback: (Boolean) -> Unit) : IRequestListener<ResponseBody> {
    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false)
    }

    override fun onComplete(result: ResponseBody) {
        callback.invoke(true)
    }

}
