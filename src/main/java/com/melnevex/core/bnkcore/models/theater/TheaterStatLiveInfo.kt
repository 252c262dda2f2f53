/*
 * Wraps the canWatchTheaterLive JSON flag; it stays null if the key is missing.
 */
package com.melnevex.core.bnkcore.models.theater

import com.google.gson.annotations.SerializedName

class TheaterStatLiveInfo {
    @SerializedName("canWatchTheaterLive")
    var canWatchTheaterLive: Boolean? = null
}
