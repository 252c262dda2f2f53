/*
 * Holds a lobby message with its sender's id and name, each read by Gson from the matching JSON
 * key and left null if missing.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class ReceiveLobbyMessageInfo {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("senderId")
    var senderId: Long? = null

    @SerializedName("senderName")
    var senderName: String? = null

}
