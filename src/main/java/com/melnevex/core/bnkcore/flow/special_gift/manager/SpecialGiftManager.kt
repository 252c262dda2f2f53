/*
 * Fetches the purchase gift list from the public API through ClientService's realPublicApi and
 * passes it to a caller-supplied callback. The shared instance lets callers reuse one manager.
 */
package com.melnevex.core.bnkcore.flow.special_gift.manager

import com.melnevex.core.bnkcore.flow.addcoin.model.PurchaseGifts
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService

class SpecialGiftManager {

    companion object {
        var instance = SpecialGiftManager()
    }

    fun onLoadPurchaseGift(callback: (Boolean, List<PurchaseGifts>) -> Unit){
        ClientService.instance.realPublicApi
            .getPurchaseGifts(object : IRequestListener<List<PurchaseGifts>> {
                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onComplete(result: List<PurchaseGifts>) {
                    // The callback runs only for a non-empty result, and then always with true. An
                    // error or an empty list leaves it uncalled.
                    if (result.isNullOrEmpty().not()) {
                        callback.invoke(true, result)
                    }
                }
            })
    }

}
