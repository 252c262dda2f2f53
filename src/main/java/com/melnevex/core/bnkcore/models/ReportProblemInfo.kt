/*
 * Gson-mapped problem report that bundles a contact, app and device details, a subject, free-text
 * detail and attached file ids. Every field is nullable and can be filled in any order before
 * serialization. Under Gson's default settings, a null field is left out of the JSON, so the
 * server only receives the keys that were set.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class ReportProblemInfo {
    @SerializedName("appCode")
    var appCode: String? = null

    @SerializedName("appVersion")
    var appVersion: String? = null

    @SerializedName("contactEmail")
    var contactEmail: String? = null

    @SerializedName("contactName")
    var contactName: String? = null

    @SerializedName("deviceModel")
    var deviceModel: String? = null

    /**
     * Serialized as a JSON array of strings, for example ["a","b"]. Null omits the key, while an
     * empty list sends [].
     */
    @SerializedName("fileId")
    var fileId: List<String>? = null

    @SerializedName("os")
    var os: String? = null

    @SerializedName("osVersion")
    var osVersion: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("problemDetail")
    var problemDetail: String? = null

    @SerializedName("subject")
    var subject: String? = null

    @SerializedName("technicalData")
    var technicalData: String? = null

    /**
     * Held as a Long, unlike the String ids used elsewhere in these models.
     */
    @SerializedName("userId")
    var userId: Long? = null
}
