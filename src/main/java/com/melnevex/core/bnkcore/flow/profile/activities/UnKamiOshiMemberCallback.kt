/*
 * Reports the request as a Boolean: any completed response gives true whatever its body holds, and
 * any error gives false.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.ResponseBody

class UnKamiOshiMemberCallback(private val callback: (Boolean) -> Unit) :
    IRequestListener<ResponseBody> {

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false)
    }

    override fun onComplete(result: ResponseBody) {
        callback.invoke(true)
    }

}
