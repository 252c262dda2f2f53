/*
 * Bundles a live video item with three playback flags; the flags are constructor properties, while
 * the video goes into a separate nullable field.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData

class CatchupRecommendOnClickEvent(
    catchUpInfo: LiveVideoData, var isMiniVideo: Boolean, var isStandAloneMode: Boolean, var isAutoStart: Boolean
) {
    var catchUpInfo: LiveVideoData? = catchUpInfo
}
