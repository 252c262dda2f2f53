/*
 * Holds a message and its reference for Gson; each stays null when its key is absent from the
 * JSON.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class AlertMessageWithReferenceSignalRInfo {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("reference")
    var reference: String? = null

}
