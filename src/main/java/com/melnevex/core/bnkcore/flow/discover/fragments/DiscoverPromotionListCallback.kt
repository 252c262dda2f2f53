/*
 * Adapts a request listener to a function that always receives a list. A failed request and a
 * response with no body both give an empty list, so the caller cannot tell a failure from an empty
 * result.
 */
package com.melnevex.core.bnkcore.flow.discover.fragments

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import retrofit2.Response

class DiscoverPromotionListCallback internal constructor(private val callback: (List<DiscoverPromotionListItem>) -> Unit) :
    IRequestListener<Response<List<DiscoverPromotionListItem>>> {

    override fun onError(errorInfo: ErrorInfo) {
        callback.invoke(emptyList())
    }

    override fun onComplete(result: Response<List<DiscoverPromotionListItem>>) {
        callback.invoke(result.body() ?: emptyList())
    }
}
