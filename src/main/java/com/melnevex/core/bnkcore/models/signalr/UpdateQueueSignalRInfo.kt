/*
 * Holds a queue's pending count and waiting value as nullable Ints, null when Gson finds no
 * matching key.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class UpdateQueueSignalRInfo {

    @SerializedName("queuePending")
    var queuePending: Int? = null

    @SerializedName("waitingSeconds")
    var waitingSeconds: Int? = null

}
