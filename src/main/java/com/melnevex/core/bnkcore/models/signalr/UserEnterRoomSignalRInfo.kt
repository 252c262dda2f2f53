/*
 * Holds the data sent when a user enters a room, including codes, countdown and session values,
 * and display flags. Every field is nullable, so a missing JSON key reads as null.
 */
package com.melnevex.core.bnkcore.models.signalr

import com.google.gson.annotations.SerializedName

class UserEnterRoomSignalRInfo {
  
  @SerializedName("endSessionCountdownSeconds")
  var endSessionCountdownSeconds: Int? = null
  
  /**
   * A nullable Boolean has three states: true, false, or null when the key was not sent.
   */
  @SerializedName("isDisplayCountdown")
  var isDisplayCountdown: Boolean? = null
  
  @SerializedName("isFinalCalling")
  var isFinalCalling: Boolean? = null
  
  @SerializedName("memberDisplayCode")
  var memberDisplayCode: String? = null
  
  @SerializedName("paddingSeconds")
  var paddingSeconds: Int? = null
  
  @SerializedName("prepareCountdownSeconds")
  var prepareCountdownSeconds: Int? = null
  
  @SerializedName("roomCode")
  var roomCode: String? = null
  
  @SerializedName("totalSessionSeconds")
  var totalSessionSeconds: Int? = null
  
  @SerializedName("userDisplayCode")
  var userDisplayCode: String? = null

}
