/*
 * Gson model of a notification to send: title, body, topic and a nested NotificationDataInfo
 * payload, all nullable.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class SendNotificationInfo {
    @SerializedName("body")
    var body: String? = null

    @SerializedName("data")
    var data: NotificationDataInfo? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("topic")
    var topic: String? = null
}
