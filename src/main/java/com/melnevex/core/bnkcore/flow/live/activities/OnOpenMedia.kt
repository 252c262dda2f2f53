/*
 * Suspends for 500 ms, then requests media info for mediaId through the public API.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.services.ClientService
import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenMedia(mediaId: Long) {
    delay(500)
    // The request is registered with compositeDisposable, so disposing that container also
    // disposes this request.
    compositeDisposable.add(
        ClientService.instance
            .realPublicApi
            .getMediaInfo(mediaId, OpenMediaRecommendCallback(this, mediaId))
    )
}
