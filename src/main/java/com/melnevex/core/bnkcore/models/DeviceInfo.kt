/*
 * Gson-mapped device record with id, name, type and last-seen time, all kept as nullable strings
 * as received.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class DeviceInfo {

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("lastSeenAt")
    var lastSeenAt: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null
}
