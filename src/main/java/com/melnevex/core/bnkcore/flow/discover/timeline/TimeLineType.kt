package com.melnevex.core.bnkcore.flow.discover.timeline

/**
 * Groups four string constants, one per timeline entry kind, as compile-time values usable in when
 * branches.
 */
object TimeLineType {
    const val LIVE = "schedule-member-live"
    const val CAMPAIGN_RESULT = "content-member-campaign-result"
    const val THANK_YOU = "content-member-batch-thankyou"
    const val PLAYBACK = "content-member-live-playback"
}
