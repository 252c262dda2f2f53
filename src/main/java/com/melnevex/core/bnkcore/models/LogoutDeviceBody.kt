/*
 * Wraps a single deviceId value as a Gson-mapped JSON body.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class LogoutDeviceBody {
    @SerializedName("deviceId")
    var deviceId: String? = null
}
