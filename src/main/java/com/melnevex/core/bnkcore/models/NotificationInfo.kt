/*
 * Holds one notification's text, read state, IDs, publish time, link and topic as parsed by Gson.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class NotificationInfo {

    @SerializedName("caption")
    var caption: String? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("isRead")
    var isRead: Boolean? = null
    @SerializedName("memberId")
    var memberId: Long? = null
    @SerializedName("notificationId")
    var notificationId: Long? = null
    @SerializedName("publishedAt")
    var publishedAt: String? = null
    @SerializedName("schemeLink")
    var schemeLink: String? = null
    @SerializedName("topic")
    var topic: String? = null

    /**
     * Has no annotation, so Gson matches it by field name. When the key is absent from JSON, it
     * keeps its empty-string default.
     */
    var imageUrl: String? = ""
    var isNew: Boolean? = false
}
