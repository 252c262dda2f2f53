/*
 * Pairs a floating gift message with an integer position; both fields are nullable even though the
 * constructor requires non-null values.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo

class BalloonSelect(balloon: GiftFloatMessageLiveInfo, position: Int) {
    var mBalloon: GiftFloatMessageLiveInfo? = balloon
    var position: Int? = position
}
