/*
 * Adapts a promotion-list request to a plain list callback: a successful response hands its body
 * to the callback, and any error hands over an empty list instead.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import retrofit2.Response

class DiscoverPromotionListCallback(private val callback: (List<DiscoverPromotionListItem>) -> Unit) :
    IRequestListener<Response<List<DiscoverPromotionListItem>>> {

    override fun onComplete(result: Response<List<DiscoverPromotionListItem>>) {
        // A response whose body is null calls nothing, so the caller gets no list at all in that
        // case.
        result.body()?.let {
            callback.invoke(it)
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(emptyList())
    }

}
