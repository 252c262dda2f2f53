/*
 * Gson model for version data, with a message and a force-update flag that is null rather than
 * false when absent.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class VersionInfo {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("appCode")
    var appCode: String? = null

    @SerializedName("userMessage")
    var userMessage: String? = null

    @SerializedName("isForceUpdate")
    var isForceUpdate: Boolean? = null
}
