/*
 * Holds one nullable message string that Gson fills from the JSON key "message".
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class AlertMessageSignalRInfo {

    @SerializedName("message")
    var message: String? = null

}
