/*
 * Gson model for theater settings: a SignalR URL plus chat and heart delays in seconds.
 */
package com.melnevex.core.bnkcore.models.theater

import com.google.gson.annotations.SerializedName

class TheaterConfigurationInfo {
  @SerializedName("signalRUrl")
  var signalRUrl: String? = null

  @SerializedName("chatDelaySeconds")
  var chatDelaySeconds: Long? = null

  @SerializedName("heartDelaySeconds")
  var heartDelaySeconds: Long? = null
}
