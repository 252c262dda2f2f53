/*
 * Holds queue status counts and start and end times, each nullable so a key absent from the JSON
 * stays null rather than becoming zero.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class UpdateQueueStatusSignalRInfo {

    /**
     * endAt and startAt stay raw strings and are not parsed into times here.
     */
    @SerializedName("endAt")
    var endAt: String? = null

    @SerializedName("memberId")
    var memberId: Long? = null

    /**
     * The counts use Long, so values beyond the Int range still fit.
     */
    @SerializedName("queueInPrivateRoom")
    var queueInPrivateRoom: Long? = null

    @SerializedName("queueInWaitingRoom")
    var queueInWaitingRoom: Long? = null

    @SerializedName("remainingQueue")
    var remainingQueue: Long? = null

    @SerializedName("startAt")
    var startAt: String? = null

    @SerializedName("totalFinishedQueue")
    var totalFinishedQueue: Long? = null

    @SerializedName("totalProblem")
    var totalProblem: Long? = null

    @SerializedName("totalQueue")
    var totalQueue: Long? = null

    @SerializedName("totalSOS")
    var totalSOS: Long? = null

}
