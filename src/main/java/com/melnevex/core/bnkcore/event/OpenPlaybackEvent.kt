/*
 * Carries LiveVideoData plus a miniVideo flag whose type is inferred as non-null Boolean.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData

class OpenPlaybackEvent(liveVideoData: LiveVideoData, isMiniVideo: Boolean) {
    var mLiveVideoData: LiveVideoData? = liveVideoData
    var miniVideo = isMiniVideo
}
