/*
 * Turns a tap on a recommended playback row into a content switch in
 * ScheduleTheaterPlaybackActivity: it first records where the current item is paused, then asks
 * the activity to check access through the theater or the media path.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo

class TheaterPlaybackClickListener(private val result: List<TheaterRecommendedPlaybackInfo>, private val activity: ScheduleTheaterPlaybackActivity) : OnClickListener<Int> {
    override fun onClick(position: Int) {
        val contentId = result[position].contentId ?: -1L
        // The activity keeps the playing content's type until the switch, so the position left is
        // saved under that type.
        val mediaType = result[position].mediaType

        // Divides by 1000 and keeps whole seconds, so a pausePosition of 93500 becomes 93.
        activity.mLatestPosition = (activity.playerController.pausePosition / 1000).toInt()

        // Only a mediaType of exactly "theater" takes the theater path; null or any other value
        // goes to onCanWatchMedia, with a blank viewType if none is set.
        if (mediaType != "theater") activity.onCanWatchMedia(result[position].contentId ?: -1L, contentId, result[position].subscriptionAllowance, result[position].viewType ?: "") else activity.onCanWatchTheaterPlayback(result[position].contentId ?: -1L, contentId, result[position].subscriptionAllowance)
    }
}
