/*
 * Adapts a request listener to one boolean callback: a completed response reports true and an
 * error reports false, so the response body is never read.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class CheckHasWalletListener(private val callback: (Boolean) -> Unit) : IRequestListener<ResponseBody> {
    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false)
    }

    override fun onComplete(result: ResponseBody) {
        callback.invoke(true)
    }
}
