/*
 * Gson-mapped pair of nullable device model and device name strings.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class UserDeviceInfo {

    @SerializedName("deviceModel")
    var deviceModel: String? = null

    @SerializedName("deviceName")
    var deviceName: String? = null
}
