/*
 * Turns a recommended-media lookup into opening that media. On success it calls openMediaa with
 * the same id and the result's view type, defaulting to "normal" when the view type is null.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineRecommendMediaModel

class OpenMediaRecommendCallback(
        private val mainActivity: MainActivity,
        private val mediaId: Long
) : IRequestListener<TimelineRecommendMediaModel>
{
    override fun onComplete(result: TimelineRecommendMediaModel)
    {
        mainActivity.openMediaa(mediaId, result.viewType ?: "normal")
    }

    /**
     * Errors are ignored, so a failed lookup opens nothing and shows nothing.
     */
    override fun onError(errorInfo: ErrorInfo)
    {
        // leave blank
    }
}
