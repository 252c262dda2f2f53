package com.melnevex.core.bnkcore.flow.profile.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import callback.ClickCallback2

class SubScribeMemberCallback(private val callback: ClickCallback2) :
    IRequestListener<Boolean> {

    /**
     * The server's Boolean passes straight through, so false may mean refusal or failure.
     */
    override fun onComplete(result: Boolean) {
        callback.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false)
    }

}
