/*
 * Adapts a lambda to IRequestListener: a completed gift-list request hands its list straight to
 * the callback, while errors reach an empty onError.
 */
package com.melnevex.core.bnkcore.flow.live.fragments

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserGiftsInfo

class GetUserGiftsListener(private val callback: (List<UserGiftsInfo>) -> Unit) : IRequestListener<List<UserGiftsInfo>> {
    override fun onComplete(result: List<UserGiftsInfo>) {
        callback.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {

    }

}
