/*
 * Holds the watchable playback total from JSON; it stays null when the key is absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class TheaterPlaybackLibraryCountInfo {
    @SerializedName(value = "totalWatchablePlayback")
    var totalWatchablePlayback: Int? = null
}
