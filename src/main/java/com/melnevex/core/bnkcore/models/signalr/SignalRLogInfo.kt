/*
 * Holds four log strings that Gson reads under their JSON keys; logDate is kept as raw text and is
 * not parsed here.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class SignalRLogInfo {

    @SerializedName("logDate")
    var logDate: String? = null

    @SerializedName("logInfo")
    var logInfo: String? = null

    @SerializedName("logName")
    var logName: String? = null

    @SerializedName("logType")
    var logType: String? = null

}
