/*
 * Reports the result of the Facebook link scope request as a flag plus a scope string: an error
 * gives false with an empty string, and a completed response gives true with its scope.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.facebook.FacebookLinkScopeResponseInfo

class ScopeCheckListener(private val callback: (Boolean, String) -> Unit) : IRequestListener<FacebookLinkScopeResponseInfo> {
    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(false, "")
    }

    override fun onComplete(result: FacebookLinkScopeResponseInfo) {
        // When a completed response has a null scope, the callback is not invoked at all.
        result.scope?.let {
            callback.invoke(true, it)
        }
    }
}
