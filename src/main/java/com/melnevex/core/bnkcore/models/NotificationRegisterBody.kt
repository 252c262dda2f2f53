/*
 * Gson turns this into the JSON body that carries an fcmToken, empty by default.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

data class NotificationRegisterBody(
    @SerializedName("fcmToken") var fcmToken: String = ""
)
