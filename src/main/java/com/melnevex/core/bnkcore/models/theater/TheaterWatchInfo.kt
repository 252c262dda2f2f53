/*
 * Holds the response for watching a theater live as Gson maps it: a configuration object, the live
 * identifiers and start time, and a list of camera entries whose playable addresses come from
 * TheaterWatchCameraInfo.
 */
package com.melnevex.core.bnkcore.models.theater

import com.google.gson.annotations.SerializedName

class TheaterWatchInfo {
    @SerializedName("configuration")
    var configuration: TheaterConfigurationInfo? = null

    @SerializedName("liveId")
    var liveId: Long? = null

    @SerializedName("liveStartedAt")
    var liveStartedAt: String? = null

    @SerializedName("memberId")
    var memberId: List<Long>? = null

    @SerializedName("requestId")
    var requestId: String? = null

    @SerializedName("watchCameraInfoList")
    var watchCameraInfoList: List<TheaterWatchCameraInfo>? = null
}
