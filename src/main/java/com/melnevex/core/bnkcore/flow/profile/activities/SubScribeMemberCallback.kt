/*
 * Passes the subscribe request's Boolean result straight to the callback and maps any error to
 * false, so an error and a false result look the same to the caller.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo

class SubScribeMemberCallback(private val callback: (Boolean) -> Unit) :
    IRequestListener<Boolean> {

    override fun onComplete(result: Boolean) {
        callback.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false)
    }

}
