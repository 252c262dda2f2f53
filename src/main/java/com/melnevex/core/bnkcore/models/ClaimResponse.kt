/*
 * Gson-mapped claim reply whose fields Gson fills by reflection; outside code can only read them.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class ClaimResponse {
    @SerializedName ("receivedAmount")
    var receivedAmount = 0
        private set
    @SerializedName("userMessage")
    var userMessage: String? = null
        private set
}
