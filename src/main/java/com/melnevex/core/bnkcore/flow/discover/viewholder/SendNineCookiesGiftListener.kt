/*
 * Adapts a lambda to IRequestListener<Skus>. A loaded Skus goes straight to the callback. An error
 * is dropped, and the callback is not called.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.share_component.models.Skus

class SendNineCookiesGiftListener(private val callback:(Skus) -> Unit): IRequestListener<Skus>{
    override fun onError(errorInfo: ErrorInfo) {

    }
    override fun onComplete(result: Skus) {
       callback(result)
    }
}
