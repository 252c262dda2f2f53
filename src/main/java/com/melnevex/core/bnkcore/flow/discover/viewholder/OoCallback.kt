package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo

/**
 * A request listener that only cares about a result: onSuccess gets it, and an error is dropped.
 */
abstract class OoCallback<T> : IRequestListener<T> {

    abstract fun onSuccess(rawValue: T?)

    override fun onComplete(result: T) = onSuccess(result)

    override fun onError(errorInfo: ErrorInfo) {}
}
