package com.melnevex.core.bnkcore.utils

/** What a gift is given for; donateType is the code the screens and the server pass. */
enum class DonateType(val donateType: Int) {
    MEMBER(1),
    MINI_VIDEO(2),
    LIVE_PLAYBACK(3),
    THEATER_LIVE(4),
    DIGITAL_STUDIO(5),
    TIMELINE(6),
    CAMPAIGN(7),
    CAMPAIGN_RESULT(8),
    THANK_YOU(9),
    MEETING_LOBBY(10),
    MEETING_THANK_YOU(11),
    MEMBER_LIVE(12),
    COMMENT_TYPE(13),
}
