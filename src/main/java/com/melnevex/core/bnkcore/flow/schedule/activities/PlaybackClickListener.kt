/*
 * Turns a click at index t into a check on whether the chosen recommended item can be watched. It
 * stores the item's media type and the player's pause position on the activity, then calls
 * onCanWatchMedia with that item's fields.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo

class PlaybackClickListener internal constructor(private val result:  List<TheaterRecommendedPlaybackInfo>,  private val activity: Schedule360Activity) : OnClickListener<Int> {
    override fun onClick (t: Int){
        // A null contentId becomes -1L. An index t outside result makes the list lookup throw.
        val contentId = result[t].contentId ?: -1L
        activity.contentType = result[t].mediaType
        // Integer division by 1000 drops the remainder, so a pausePosition of 12345 gives 12.
        activity.mLatestPosition = (activity.playerController.pausePosition / 1000).toInt()

        activity.onCanWatchMedia(
            result[t].contentId ?: -1L,
            contentId,
            result[t].subscriptionAllowance,
            result[t].viewType ?: ""
        )

    }
}
